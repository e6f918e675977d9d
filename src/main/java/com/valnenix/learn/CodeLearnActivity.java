/*
 * Fills a vertical list at runtime with two headed sections of plain text rows: the number codes
 * from codes, then the letter codes from letters. Each entry becomes one TextView appended to the
 * layout's container in array order. The arrays are static, so every instance of the screen shows
 * exactly what they hold. The action bar's up arrow closes the activity.
 */
package com.valnenix.learn;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

public class CodeLearnActivity extends AppCompatActivity {
    /**
     * Container found in onCreate; views appear in the order they are added, so the sequence of
     * addView calls there fixes the on-screen order of headings and rows.
     */
    LinearLayout ll_parent;
    /**
     * Holds 110 entries in display order: single digits 0–9, then 00–09, then 10–99.
     */
    public static String codes[] =
            {"0——游泳圈","1——蜡烛","2——鹅","3——耳朵","4——帆船（4像帆船的帆）",
                    "5——铁钩","6——勺子","7——镰刀","8——眼镜","9——口哨",
                    "00——望远镜","01——灵药","02——铃儿","03——三角凳","04——零食",
                    "05——手套（五个手指）","06——手枪（左轮手枪六发子弹）","07——令旗",
                    "08——溜冰鞋（八个轮子的溜冰鞋）","09——菱角","10——棒球（棒是1，球是0）",
                    "11——筷子","12——椅儿（椅子）","13——医生","14——钥匙","15——鹦鹉",
                    "16——石榴（十六的谐音）","17——仪器（可想到一根试管）","18——腰包（一个挎包）","19——药酒",
                    "20——香烟（一包烟有20根）","21——鳄鱼","22——自行车（这个不太好谐音，就用自行车代替吧。想象两只鹅在骑自行车。）","23——和尚",
                    "24——时钟（24小时）","25——二胡","26——河流","27——耳机","28——荷花（谐音）",
                    "29——二球（两个篮球）","30——三轮车（三轮）","31——鲨鱼","32——扇儿（扇子）",
                    "33——钻石（闪闪发光的钻石）","34——绅士（穿着西装的绅士）","35——山虎","36——山鹿",
                    "37——山鸡","38——妇女（三八妇女节）","39——三角尺","40——司令",
                    "41——洗衣机（洗衣）","42——柿儿（柿子）","43——石山（一座大山）",
                    "44——石狮（石狮雕像）","45——师傅","46——饲料（饲料袋子）","47——司机"
                    ,"48——丝瓜","49——死狗","50——武林宝刀","51——安全帽（五一劳动节，由此想到工人戴的安全帽）",
                    "52——斧儿（一把斧头）","53——乌纱帽（古人戴的帽子）","54——武士","55——火车（火车呜呜声）",
                    "56——蜗牛","57——武器（可具体想到一枚导弹）","58——尾巴（可想到猴子）","59——蜈蚣",
                    "60——榴莲","61——儿童（六一儿童节）","62——牛儿（可想到一头奶牛）","63——硫酸（棕色瓶里装着硫酸，可想到一个棕色瓶）",
                    "64——螺丝（可想到螺丝刀）","65——尿壶","66——溜溜球","67——油漆（可想到一罐油漆）",
                    "68——喇叭","69——辣椒（可想到红色辣椒）","70——冰淇淋","71——机翼（可想到飞机）",
                    "72——企鹅","73——齐声（可想到合唱团）","74——骑士（可想到骑着马的士兵）","75——西湖（西服的话可能会与34绅士混淆）",
                    "76——汽油","77——机器人","78——青蛙","79——气球","80——巴黎铁塔（只用巴黎的话比较抽象）",
                    "81——白蚁","82——靶儿（可想到射箭的靶子）","83——白蛇","84——巴士","85——宝物（可想到金元宝）",
                    "86——白鹭（白色的鸟）","87——白棋（可想到围棋的白色棋子）","88——粑粑（糯米粑粑，也可以想到爸爸。不过爸爸比较抽象，而且有点......那个）","89——芭蕉（可想到香蕉）",
                    "90——精灵（可想到蓝精灵）","91——球衣","92——酒儿（一瓶啤酒，想到球儿的话可能会与29二球混淆）","93——旧伞（一把旧的雨伞）",
                    "94——教师（可想到拿着书，戴着眼镜的老师）","95——救护车","96——酒楼","97——酒气（可想到喜欢喝酒，一身酒气的酒鬼）",
                    "98——球拍（可想到羽毛球拍）","99——玫瑰（九十九朵玫瑰代表天长地久）"};

    /**
     * The 26 letter codes, A to Z in order.
     */
    public static String letters[] =
            {"Aa——火箭（形状）","Bb——铅笔（发音）","Cc——月亮（形状）","Dd——弓箭（形状）",
                "Ee——大象（大象单词elephant的开头为e）","Ff——风扇（风扇的单词fan的开头为f）","Gg——警卫（警卫的单词guard的开头为g）","Hh——心脏（心脏的单词heart的开头为h）",
                    "Ii——身份证（id）","Jj——果冻(果冻的单词jelly的开头为j)","Kk——风筝（风筝的单词kite的开头为k）","Ll——棍子（形状）",
                    "Mm——钱（钱的单词money的开头为m）","Nn——门(形状)","Oo——鸡蛋（形状）",
                    "Pp——猪（猪的单词pig的开头为p）","Qq——棉被（棉被的单词quilt的开头为q）","Rr——小草(形状)","Ss——蛇（形状）",
                    "Tt——澡盆（澡盆的单词tub的开头为t）","Uu——杯子（形状）","Vv——蔬菜（蔬菜的单词vegetable的开头为v）","Ww——水(水的单词water的开头为w)",
                    "Xx——剪刀（形状）","Yy——游艇（游艇的单词yacht的开头为y）","Zz——闪电（形状）"};

    /**
     * Builds the whole list at once in a fixed order: heading, 110 number rows, second heading, 26
     * letter rows. setContentView has to run before findViewById, since the container only exists
     * after the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_learn);

        // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ll_parent =(LinearLayout)findViewById(R.id.code_learn_ll);

        TextView tv_title = new TextView(this);
        LinearLayout.LayoutParams layoutParams_tv_title = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_title.setLayoutParams(layoutParams_tv_title);
        // The two leading newlines add blank lines above the heading text, giving spacing without
        // extra views or margins.
        tv_title.setText("\n\n数字编码:");
        ll_parent.addView(tv_title);

        // One new TextView and LayoutParams per entry; MATCH_PARENT width makes each row span the
        // container while WRAP_CONTENT height fits its text, so an entry with a long note, such as
        // 22, wraps onto more lines.
        for (int i=0;i<codes.length;i++){
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams layoutParams_tv = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams_tv);
            tv.setText(codes[i]);
            ll_parent.addView(tv);
        }

        TextView tv_title2 = new TextView(this);
        LinearLayout.LayoutParams layoutParams_tv_title2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_title2.setLayoutParams(layoutParams_tv_title2);
        // The same leading blank lines as the first heading separate the letter section from the
        // last number row.
        tv_title2.setText("\n\n字母编码:");
        ll_parent.addView(tv_title2);

        // Mirrors the number loop for the 26 letter entries, appended after the second heading.
        for (int i=0;i<letters.length;i++){
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams layoutParams_tv = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams_tv);
            tv.setText(letters[i]);
            ll_parent.addView(tv);
        }

    }
    /**
     * Handles the up arrow by finishing the activity, which returns to the screen beneath it in
     * the back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //获得选中item的id
        int id_MenuItem = item.getItemId();

        switch (id_MenuItem){
            case android.R.id.home://当点击ActionBar的返回箭头后
                finish();
                break;
        }

        // Super is still called for every item, including home after finish, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
