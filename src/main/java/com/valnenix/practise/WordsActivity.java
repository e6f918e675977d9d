/*
 * Runs a memory drill. A start dialog picks how many items, whether they show as numbered pairs or
 * as a cue word beside a word, and which pool they come from: everyday words, idioms or poem
 * lines. The run Runnable fills ll_container with random items in locked fields, while run_time
 * ticks a clock once a second through the shared handler. The one button steps through a round:
 * first it stops the clock, saves the shown words and blanks the fields; then it checks and
 * colours the typed answers; then it reopens the start dialog. Back and the up arrow pause the
 * clock and ask whether to go on or leave.
 */
package com.valnenix.practise;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;
import java.util.Random;

/**
 * Only the main button registers this listener, yet onClick still checks the view id before
 * acting.
 */
public class WordsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * tv_time shows the clock and tv_result shows the item count, then the score. The num_word and
     * word_word views are reassigned for every row built, so they only refer to the last row
     * inflated.
     */
    TextView tv_judge,tv_time,tv_result,num_word_tv_NO1,num_word_tv_NO2,num_word_tv_NO3,num_word_tv_NO4,word_word_tv;
    /**
     * et1, et2 and word_word_et are likewise reassigned per row in run and again in onClick, which
     * looks each row up by its child index.
     */
    EditText word_word_et,et1,et2,et3,et4;
    EditText et_begin_dialog;
    LinearLayout ll_container;
    Button button;
    InputMethodManager inputMethodManager;//软键盘管理类
    /**
     * Each dialog is built once in init and shown again for every round or pause, so its listeners
     * and views persist between rounds.
     */
    Dialog begin_dialog,end_dialog,exit_dialog;
    RadioGroup radioGroup_range,radioGroup_type;
    ScrollView scrollView;

    /**
     * Every pick is an independent draw, so a round can repeat a word, and both fields of one pair
     * can show the same word.
     */
    Random random;
    /**
     * It is reset to 0 when the start dialog's positive button is pressed and raised once per
     * matching field on submit, so it never exceeds the number of checked fields.
     */
    int count_right = 0;//正确的个数
    int type = 1;//类型,初始化为词语词语

    /**
     * Both Runnables are posted here, so the row building, the clock and the button handling all
     * run on the main thread and never overlap.
     */
    Handler handler;
    /**
     * It also sets the length of the four answer arrays and the loop bound in onClick, which
     * therefore visits exactly the rows run added.
     */
    int range;//范围,这里控制的是组数,一组中包含两个词语

    //词语
    String[] words1,words2,words3,words4,words5,words6,words7;
    //成语
    String[] idiom1,idiom2;
    //诗歌
    String[] shige;

    /**
     * words points at the pool for the current item. wordWords holds the shown words and
     * wordWords2 the typed answers in word-beside-word mode; tempWords1 and tempWords2 hold the
     * same for pairs, with [i][0] and [i][1] being the two fields of row i.
     */
    String[] words,wordWords,wordWords2;
    String[][] tempWords1,tempWords2;
    /**
     * run switches on the literal values 0, 1 and 2, while onClick compares against SHIGE, so the
     * constants and those literals must stay in step.
     */
    int word_type = 1;//类型0表示词语,1表示成语,2表示诗歌
    /**
     * type is compared against NUM_WORD and WORD_WORD. These share the values 0 and 1 with WORD
     * and CHENGYU but belong to a different setting.
     * NUM_WORD and WORD_WORD are compared with type; SHIGE is compared with word_type.
     */
    int NUM_WORD = 0;//数字词语
    int WORD_WORD = 1;//词语词语
    int WORD = 0;//词语
    int CHENGYU = 1;//成语
    int SHIGE = 2;//诗歌

    /**
     * run_time reads and advances these, and they are reset both by the start dialog and by the
     * 再记一次 press.
     */
    int time_hour,time_minute,time_second;//小时、分钟和秒
    /**
     * Keeps the last formatted text, which is what tv_time shows if no format branch matches.
     */
    String time_temp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);

        // The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must come first, because it builds begin_dialog and the exit dialog used below.
        init();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//获取软键盘管理类

        // The dialog is shown before handler is assigned. This works because its buttons can only
        // be pressed after onCreate returns, by which time the handler exists.
        begin_dialog.show();

        // handleMessage only defers to the superclass; the handler is used just to post and remove
        // the two Runnables.
        handler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }
        };


    }

    //控件初始化
    private void init() {
        // These views come from the activity layout and are reused by every round; only the rows
        // inside ll_container are rebuilt.
        tv_time = findViewById(R.id.words_tv_time);
        tv_result = findViewById(R.id.words_tv_result);
        button = findViewById(R.id.words_btn);
        ll_container = findViewById(R.id.words_ll);
        scrollView = findViewById(R.id.words_sv);
        button.setOnClickListener(this);
        random = new Random();

        //词语: 动物、水果、文具、自然、家居、交通、职业
        words1 = new String[]{"熊猫", "老虎", "狮子", "大象", "长颈鹿", "孔雀", "海豚", "骆驼", "松鼠",
                "蝴蝶", "企鹅", "袋鼠", "斑马", "猴子", "兔子", "燕子"};
        // The seven pools hold 16 or 17 entries each, and run picks a pool uniformly before a
        // word. Each word in a 16-entry pool therefore comes up with chance 1/112 per draw and
        // each in a 17-entry pool with 1/119. No entry is longer than the 8-character filter.
        words2 = new String[]{"苹果", "香蕉", "葡萄", "西瓜", "草莓", "橘子", "荔枝", "芒果", "菠萝",
                "樱桃", "桃子", "柠檬", "石榴", "猕猴桃", "哈密瓜", "火龙果"};
        words3 = new String[]{"铅笔", "橡皮", "书包", "尺子", "课本", "黑板", "作业本", "钢笔", "文具盒",
                "字典", "粉笔", "地球仪", "笔记本", "卷笔刀", "图书馆", "操场"};
        words4 = new String[]{"太阳", "月亮", "星星", "白云", "彩虹", "大海", "高山", "河流", "森林",
                "草原", "沙漠", "瀑布", "闪电", "雪花", "微风", "湖泊"};
        words5 = new String[]{"桌子", "椅子", "沙发", "电视机", "冰箱", "台灯", "窗户", "镜子", "衣柜",
                "洗衣机", "空调", "书架", "枕头", "被子", "雨伞", "钥匙"};
        words6 = new String[]{"汽车", "火车", "飞机", "轮船", "自行车", "地铁", "公交车", "摩托车", "出租车",
                "高铁", "卡车", "直升机", "救护车", "消防车", "帆船", "马车", "公共汽车"};
        words7 = new String[]{"医生", "老师", "警察", "厨师", "农民", "工人", "司机", "护士", "画家",
                "作家", "律师", "记者", "科学家", "飞行员", "演员", "邮递员", "消防队员"};
        //成语
        idiom1 = new String[]{"画蛇添足", "守株待兔", "亡羊补牢", "井底之蛙", "对牛弹琴", "掩耳盗铃",
                "刻舟求剑", "叶公好龙", "拔苗助长", "狐假虎威", "杯弓蛇影", "胸有成竹", "自相矛盾",
                "卧薪尝胆", "精卫填海", "愚公移山", "三心二意", "一心一意"};
        // Both idiom pools hold 18 four-character idioms and are picked with equal odds, so each
        // idiom has a 1/36 chance per draw.
        idiom2 = new String[]{"一帆风顺", "万紫千红", "春暖花开", "鸟语花香", "风和日丽", "千军万马",
                "四面八方", "五湖四海", "七上八下", "十全十美", "百发百中", "千方百计", "万众一心",
                "半途而废", "专心致志", "全神贯注", "举一反三", "持之以恒"};
        //诗歌
        shige = new String[]{"床前明月光", "疑是地上霜", "举头望明月", "低头思故乡", "白日依山尽",
                "黄河入海流", "欲穷千里目", "更上一层楼", "春眠不觉晓", "处处闻啼鸟", "夜来风雨声",
                "花落知多少", "锄禾日当午", "汗滴禾下土", "谁知盘中餐", "粒粒皆辛苦", "两个黄鹂鸣翠柳",
                "一行白鹭上青天", "窗含西岭千秋雪", "门泊东吴万里船", "朝辞白帝彩云间", "千里江陵一日还",
                "飞流直下三千尺", "疑是银河落九天"};

        // The dialog's EditText and two RadioGroups are kept in fields so the positive button can
        // read them each time the dialog closes.
        AlertDialog.Builder begin_builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.words_begin_dialog, null);
        et_begin_dialog = view.findViewById(R.id.words_dialog_et);
        radioGroup_type = view.findViewById(R.id.words_dialog_type_rg);
        radioGroup_range = view.findViewById(R.id.words_dialog_range_rg);
        begin_builder.setView(view);
        begin_builder.setPositiveButton("开始记忆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty field keeps the last count.
                if (et_begin_dialog.getText().length() > 0)
                    range = Integer.parseInt(et_begin_dialog.getText().toString());
                // An entry of 1500 becomes 1000. An entry of 0 makes empty arrays and adds no
                // rows, so the round shows nothing to recall.
                if (range > 1000) range = 1000;
                // The radio buttons stand in the order of the constants: 数字词语, 词语词语 and
                // 词语, 成语, 诗歌.
                for (int index = 0; index < radioGroup_type.getChildCount(); index++) {
                    // Every child is cast to RadioButton. If none is checked, type keeps its
                    // earlier value. For example, a checked second child (index 1) gives
                    // WORD_WORD.
                    if (((RadioButton) radioGroup_type.getChildAt(index)).isChecked())
                        type = index == 0 ? NUM_WORD : WORD_WORD;
                }
                for (int index = 0; index < radioGroup_range.getChildCount(); index++) {
                    // Index 0 gives WORD and 1 gives CHENGYU; any later index maps to SHIGE.
                    if (((RadioButton) radioGroup_range.getChildAt(index)).isChecked())
                        word_type = index == 0 ? WORD : index == 1 ? CHENGYU : SHIGE;
                }
                // run only appends rows, so the last round's rows go first.
                ll_container.removeAllViews();
                // Everything a round reads is reset here, before run is posted, so a new round
                // never sees the previous round's score or clock.
                count_right = 0;
                time_second = 0;
                time_minute = 0;
                time_hour = 0;
                // Fresh arrays sized to this round's range line up with the range rows run is
                // about to add, which onClick fills by index.
                tempWords1 = new String[range][2];
                tempWords2 = new String[range][2];
                wordWords = new String[range];
                wordWords2 = new String[range];
                // The button's text is the state that onClick and the exit dialog's 继续 button
                // test, so it must read 记完 while memorising.
                button.setText("记完");
                // Both Runnables run after this click returns. run builds all rows in one pass,
                // and run_time shows 00:00:00 and then reschedules itself each second.
                handler.post(run);
                handler.post(run_time);
            }
        }).setNegativeButton("退出记忆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        begin_dialog = begin_builder.create();
        // Together with the key listener, this means the dialog can only be closed by one of its
        // two buttons.
        begin_dialog.setCanceledOnTouchOutside(false);
        begin_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so the dialog stays open; other
                // keys get the default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // The up arrow and the back key both remove run_time before showing this dialog, so the
        // choice made here decides whether the clock resumes.
        AlertDialog.Builder exit_builder = new AlertDialog.Builder(this);
        exit_builder.setTitle("提示");
        exit_builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The clock runs again only while memorising: 记完 has stopped it for good.
                if (button.getText().toString().equals("记完")) handler.postDelayed(run_time, 500);
            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing the activity leads to onDestroy, which drops any pending clock tick.
                finish();
            }
        });
        exit_dialog = exit_builder.create();
        exit_dialog.setCanceledOnTouchOutside(false);
        exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Appends range rows to ll_container for the chosen layout and pool. It is posted once per
     * round, after the start dialog has cleared the container.
     */
    Runnable run = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Pair mode: each row carries two numbered fields, so a round holds 2 × range words.
            if(type == NUM_WORD){//数字词语的实现
                switch (word_type){
                    case 0://词语
                        for(int i=0;i<range;i++){
                            // nextInt(7) + 1 yields 1 to 7, so one of the seven cases always sets
                            // words before it is indexed.
                            switch (random.nextInt(7)+1){
                                case 1:
                                    words = words1;
                                    break;
                                case 2:
                                    words = words2;
                                    break;
                                case 3:
                                    words = words3;
                                    break;
                                case 4:
                                    words = words4;
                                    break;
                                case 5:
                                    words = words5;
                                    break;
                                case 6:
                                    words = words6;
                                    break;
                                case 7:
                                    words = words7;
                                    break;
                            }

                            // Inflated with no parent; addView below gives the row the container's
                            // default layout parameters.
                            View view = getLayoutInflater().inflate(R.layout.num_word, null);//引入view
                            num_word_tv_NO1 = view.findViewById(R.id.one_word_tv1);
                            num_word_tv_NO2 = view.findViewById(R.id.one_word_tv2);


                            et1 = view.findViewById(R.id.one_word_et1);
                            et2 = view.findViewById(R.id.one_word_et2);

                            // The fields stay disabled while memorising so they cannot be edited;
                            // onClick enables them for recall.
                            et1.setEnabled(false);
                            et2.setEnabled(false);
                            // 0xff000000 is opaque black in ARGB, set explicitly to keep the
                            // disabled text readable.
                            et1.setTextColor(0xff000000);
                            et2.setTextColor(0xff000000);

                            // The 8-character limit also applies to the setText calls below and to
                            // typed answers. The longest entry in any pool, a seven-character poem
                            // line, fits.
                            et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            tv_judge = (findViewById(R.id.one_word_tv_judge));
                            // Rows are numbered by pairs, so row i = 2 is labelled 5、 and 6、.
                            num_word_tv_NO1.setText((2*i+1)+"、");
                            num_word_tv_NO2.setText((2*i+2)+"、");
                            // The two fields draw independently from the same pool, so a pair can
                            // repeat a word.
                            et1.setText(words[random.nextInt(words.length)]);
                            et2.setText(words[random.nextInt(words.length)]);


                            et1.setTextSize(15);
                            et2.setTextSize(15);

                            ll_container.addView(view);
                        }
                        break;
                    case 1://成语
                        for(int i=0;i<range;i++){
                            // Yields 1 or 2, so both idiom pools are covered and words is always
                            // set.
                            switch (random.nextInt(2)+1){
                                case 1:
                                    words = idiom1;
                                    break;
                                case 2:
                                    words = idiom2;
                                    break;
                            }
                            View view = getLayoutInflater().inflate(R.layout.num_word, null);//引入view
                            num_word_tv_NO1 = view.findViewById(R.id.one_word_tv1);
                            num_word_tv_NO2 = view.findViewById(R.id.one_word_tv2);

                            et1 = view.findViewById(R.id.one_word_et1);
                            et2 = view.findViewById(R.id.one_word_et2);

                            et1.setEnabled(false);
                            et2.setEnabled(false);
                            et1.setTextColor(0xff000000);
                            et2.setTextColor(0xff000000);

                            et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            tv_judge = (findViewById(R.id.one_word_tv_judge));
                            num_word_tv_NO1.setText((2*i+1)+"、");
                            num_word_tv_NO2.setText((2*i+2)+"、");
                            et1.setText(words[random.nextInt(words.length)]);
                            et2.setText(words[random.nextInt(words.length)]);


                            et1.setTextSize(15);
                            et2.setTextSize(15);

                            ll_container.addView(view);
                        }
                        break;
                    case 2://诗歌
                        for(int i=0;i<range;i++){
                            // A single pool of 24 poem lines of five or seven characters is used
                            // for every draw.
                            words = shige;
                            View view = getLayoutInflater().inflate(R.layout.num_word, null);//引入view
                            num_word_tv_NO1 = view.findViewById(R.id.one_word_tv1);
                            num_word_tv_NO2 = view.findViewById(R.id.one_word_tv2);


                            et1 = view.findViewById(R.id.one_word_et1);
                            et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et1.setEnabled(false);
                            et1.setTextColor(0xff000000);

                            et2 = view.findViewById(R.id.one_word_et2);
                            et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et2.setEnabled(false);
                            et2.setTextColor(0xff000000);

                            tv_judge = (findViewById(R.id.one_word_tv_judge));
                            num_word_tv_NO1.setText((2*i+1)+"、");
                            num_word_tv_NO2.setText((2*i+2)+"、");
                            et1.setText(words[random.nextInt(words.length)]);
                            et2.setText(words[random.nextInt(words.length)]);


                            et1.setTextSize(15);
                            et2.setTextSize(15);


                            ll_container.addView(view);
                        }
                        break;
                }

                // With range 10 this reads 共10组20个词语.
                tv_result.setText("共"+range+"组"+(2*range)+"个词语");

            }else if(type == WORD_WORD){//词语词语的实现
                // Word-beside-word mode: each row shows a numbered cue word in a TextView and the
                // word to remember in a field. Only the field is saved and checked later.
                switch (word_type){
                    case 0://词语
                        for(int i1=0;i1<range;i1++) {
                            switch (random.nextInt(7)+1){
                                case 1:
                                    words = words1;
                                    break;
                                case 2:
                                    words = words2;
                                    break;
                                case 3:
                                    words = words3;
                                    break;
                                case 4:
                                    words = words4;
                                    break;
                                case 5:
                                    words = words5;
                                    break;
                                case 6:
                                    words = words6;
                                    break;
                                case 7:
                                    words = words7;
                                    break;
                            }

                            View view1 = getLayoutInflater().inflate(R.layout.word_word, null);//引入view
                            word_word_tv = view1.findViewById(R.id.word_word_tv1);


                            word_word_et = view1.findViewById(R.id.word_word_et1);


                            // For i1 = 0 with 熊猫 drawn, the label reads 1、熊猫. The field's word is
                            // a separate draw from the same pool.
                            word_word_tv.setText((i1+1)+"、"+words[random.nextInt(words.length)]);

                            word_word_et.setText(words[random.nextInt(words.length)]);

                            word_word_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            word_word_et.setEnabled(false);
                            word_word_et.setTextColor(0xff000000);

                            ll_container.addView(view1);
                            // This is set on every pass with the same text; with range 0 the loop
                            // never runs and tv_result keeps its earlier text.
                            tv_result.setText("共"+range+"个词语");
                        }
                        break;
                    case 1://成语
                        for(int i1=0;i1<range;i1++) {
                            switch (random.nextInt(2)+1){
                                case 1:
                                    words = idiom1;
                                    break;
                                case 2:
                                    words = idiom2;
                                    break;
                            }

                            View view1 = getLayoutInflater().inflate(R.layout.word_word, null);//引入view
                            word_word_tv = view1.findViewById(R.id.word_word_tv1);


                            word_word_et = view1.findViewById(R.id.word_word_et1);


                            word_word_tv.setText((i1+1)+"、"+words[random.nextInt(words.length)]);
                            word_word_et.setText(words[random.nextInt(words.length)]);

                            word_word_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            word_word_et.setEnabled(false);
                            word_word_et.setTextColor(0xff000000);

                            ll_container.addView(view1);
                            tv_result.setText("共"+range+"个词语");
                        }
                        break;
                    case 2://诗歌
                        for (int i1=0;i1<range;i1++){
                            words = shige;
                            View view1 = getLayoutInflater().inflate(R.layout.word_word, null);//引入view
                            word_word_tv = view1.findViewById(R.id.word_word_tv1);
                            word_word_et = view1.findViewById(R.id.word_word_et1);
                            word_word_tv.setText((i1+1)+"、"+words[random.nextInt(words.length)]);
                            // Poem lines are longer than the other entries, so both the label and
                            // the field use a smaller text size in this case.
                            word_word_tv.setTextSize(15);

                            word_word_et.setText(words[random.nextInt(words.length)]);
                            word_word_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            word_word_et.setEnabled(false);
                            word_word_et.setTextColor(0xff000000);
                            if(word_type == SHIGE){
                                word_word_et.setTextSize(15);
                            }

                            ll_container.addView(view1);
                            tv_result.setText("共"+range+"个词语");
                        }
                        break;
                }


            }
        }

    };


    /**
     * Formats the counters as HH:MM:SS, advances them by one second and reschedules itself one
     * second later until 24 hours have been counted.
     */
    Runnable run_time = new Runnable() {
        @Override
        public void run() {
            // Every branch requires each field to be below its limit; the carry below keeps them
            // there.
            if(time_hour<10&&time_minute<10&&time_second<10){
                // For 1 hour, 5 minutes and 42 seconds, the second branch applies and gives
                // 01:05:42; these eight branches cover each mix of one- and two-digit fields.
                time_temp = "0"+time_hour+":0"+time_minute+":0"+time_second;
            }else if(time_hour<10&&time_minute<10&&9<time_second&&time_second<60){
                time_temp = "0"+time_hour+":0"+time_minute+":"+time_second;
            }else if(time_hour<10&&9<time_minute&&time_minute<60&&time_second<10){
                time_temp = "0"+time_hour+":"+time_minute+":0"+time_second;
            }else if(time_hour<10&&9<time_minute&&time_minute<60&&9<time_second&&time_second<60){
                time_temp = "0"+time_hour+":"+time_minute+":"+time_second;
            }else if(9<time_hour&&time_hour<24&&time_minute<10&&time_second<10){
                time_temp = time_hour+":0"+time_minute+":0"+time_second;
            }else if(9<time_hour&&time_hour<24&&time_minute<10&&9<time_second&&time_second<60){
                time_temp = time_hour+":0"+time_minute+":"+time_second;
            }else if(9<time_hour&&time_hour<24&&9<time_minute&&time_minute<60&&time_second<10){
                time_temp = time_hour+":"+time_minute+":0"+time_second;
            }else if(9<time_hour&&time_hour<24&&9<time_minute&&time_minute<60&&9<time_second&&time_second<60){
                time_temp = time_hour+":"+time_minute+":"+time_second;
            }
            // The second is counted before the carry, so 00:00:59 is followed by 00:01:00.
            time_second++;
            if(time_second>=60){
                time_second = 0;
                time_minute++;
            }
            if(time_minute>=60){
                time_minute = 0;
                time_hour++;
            }
            // At 23:59:59 the carry takes the hour to 24, so no further tick is posted and the
            // display stays at 23:59:59.
            if(time_hour<24){
                handler.postDelayed(run_time,1000);
            }
            // The text is formatted before the increment, so the first tick shows 00:00:00 and the
            // display trails the counters by one second.
            tv_time.setText(time_temp);
        }
    };

    // The button cycles through three states: 记完 (hide the words and start recalling),
    // 提交 (check the answers and show the score) and 再记一次 (start over).
    @Override
    public void onClick(View v) {
        if (v.getId() == button.getId()) {
            // Each press jumps back to the first row, so checking and recall start from the top.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            if (button.getText().toString().equals("记完")){
                // Stopping the clock here leaves tv_time showing the time spent memorising, and
                // the exit dialog's 继续 button will not restart it.
                handler.removeCallbacks(run_time);
                button.setText("提交");
                if (type == NUM_WORD) {
                    for (int i=0; i<range; i++) {
                        // Row i is child i, because run added exactly range rows in order after
                        // removeAllViews.
                        View group = ll_container.getChildAt(i);
                        et1 = group.findViewById(R.id.one_word_et1);
                        et2 = group.findViewById(R.id.one_word_et2);
                        // Enabling the fields lets the user type recalls, still capped at 8
                        // characters by the filter run set.
                        et1.setEnabled(true);
                        et2.setEnabled(true);
                        if (word_type == SHIGE) {
                            et1.setTextSize(15);
                            et2.setTextSize(15);
                        }
                        // remember the words shown, then clear the fields for recall
                        tempWords1[i][0] = et1.getText().toString();
                        tempWords1[i][1] = et2.getText().toString();
                        et1.setText("");
                        et2.setText("");
                    }
                } else if (type == WORD_WORD) {
                    for (int i=0; i<range; i++) {
                        View group = ll_container.getChildAt(i);
                        word_word_et = group.findViewById(R.id.word_word_et1);
                        // Only the field's word is saved and blanked; the label keeps its cue word
                        // visible as the prompt for recall.
                        wordWords[i] = word_word_et.getText().toString();
                        word_word_et.setText("");
                        word_word_et.setEnabled(true);
                        if (word_type == SHIGE) {
                            word_word_et.setTextSize(15);
                        }
                    }
                }
            } else if (button.getText().toString().equals("提交")) {
                // Once submitted, the fields are locked again and the next press starts a new
                // round.
                button.setText("再记一次");
                if (type == NUM_WORD) {
                    for (int i=0; i<range; i++) {
                        View group = ll_container.getChildAt(i);
                        et1 = group.findViewById(R.id.one_word_et1);
                        et2 = group.findViewById(R.id.one_word_et2);
                        et1.setEnabled(false);
                        et2.setEnabled(false);
                        if (word_type == SHIGE) {
                            et1.setTextSize(15);
                            et2.setTextSize(15);
                        }
                        // Filters also apply to setText, so the limit is raised before writing the
                        // two-line result below; under the 8-character limit it would be cut
                        // short.
                        et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                        et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                        tempWords2[i][0] = et1.getText().toString();
                        tempWords2[i][1] = et2.getText().toString();
                        // The check is an exact String.equals, so a blank or differently written
                        // answer counts as wrong; a match is coloured green (0xFF00FF00) and a
                        // miss red (0xFFFF0000).
                        if (tempWords1[i][0].equals(tempWords2[i][0])) {
                            count_right++;
                            // Logs the running score at error level after each match.
                            Log.e("count1", count_right + "");
                            et1.setTextColor(0xFF00FF00);
                        } else {
                            et1.setTextColor(0xFFFF0000);
                        }
                        if (tempWords1[i][1].equals(tempWords2[i][1])) {
                            count_right++;
                            Log.e("count2", count_right + "");
                            et2.setTextColor(0xFF00FF00);
                        } else {
                            et2.setTextColor(0xFFFF0000);
                        }
                        // show the answer given above the expected word
                        et1.setText(tempWords2[i][0] + "\n" + tempWords1[i][0]);
                        et2.setText(tempWords2[i][1] + "\n" + tempWords1[i][1]);
                    }
                    // With range 5 and count_right 7 this shows 共5组10个词语, 记忆正确7个 and 记忆错误3个.
                    tv_result.setText("成绩\n共" + range + "组" + range*2 + "个词语\n记忆正确"
                            + count_right + "个\n记忆错误" + (range*2 - count_right)+ "个");
                } else if (type == WORD_WORD) {
                    for (int i=0; i<range; i++) {
                        View group = ll_container.getChildAt(i);
                        word_word_et = group.findViewById(R.id.word_word_et1);
                        // At most 8 typed characters plus a newline plus a shown word of at most 7
                        // characters makes 16, so the result text below fits this limit.
                        word_word_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                        wordWords2[i] = word_word_et.getText().toString();
                        if (word_type == SHIGE) {
                            word_word_et.setTextSize(15);
                        }
                        word_word_et.setEnabled(false);
                        // Both outcomes write the answer above the expected word; they differ only
                        // in the colour and in whether the score rises.
                        if (wordWords[i].equals(wordWords2[i])) {
                            word_word_et.setText(wordWords2[i] + "\n" + wordWords[i]);
                            word_word_et.setTextColor(0xFF00FF00);
                            count_right++;
                        } else {
                            word_word_et.setText(wordWords2[i] + "\n" + wordWords[i]);
                            word_word_et.setTextColor(0xFFFF0000);
                        }
                    }
                    // With range 8 and count_right 6 this shows 记忆正确6个 and 记忆错误2个.
                    tv_result.setText("成绩\n共" + range + "个词语\n记忆正确"
                            + count_right + "个\n记忆错误" + (range - count_right)+ "个");
                }
            } else if (button.getText().toString().equals("再记一次")){
                // The old rows stay visible behind the dialog until its positive button clears
                // them and resets the clock and score again.
                button.setText("记完");
                time_hour = 0;
                time_minute = 0;
                time_second = 0;
                begin_dialog.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow pauses the clock the same way the back key does, so the exit dialog's
            // 继续 button can decide whether to resume it.
            handler.removeCallbacks(run_time);
            exit_dialog.setCanceledOnTouchOutside(false);
            exit_dialog.show();
            // swallow the back key while the exit dialog is showing
            exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The clock is paused before the dialog appears; 继续 resumes it with a first tick 500
            // ms later, but only while the button still reads 记完.
            handler.removeCallbacks(run_time);
            exit_dialog.show();
            // Consumed here, so the back key does not also close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so run_time does not keep posting after the activity is gone;
        // run is posted once per round and is not removed here.
        handler.removeCallbacks(run_time);
    }
}
