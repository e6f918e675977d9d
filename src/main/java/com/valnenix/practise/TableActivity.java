/*
 * Runs a timed number-grid drill: a start dialog picks ascending or descending order and mixed,
 * odd or even numbers, then a 5×5 grid of buttons labelled with the numbers 1–25 in random
 * positions is built, and the player taps the required numbers in sequence while a per-second
 * timer runs. The fields are shared state: judge holds the chosen mode, the six counters hold the
 * next number each mode expects, map records numbers already placed, and one Handler drives both
 * run_table and run_time. onCreate calls init, then shows the start dialog, whose confirm button
 * posts run_table and then run_time. Back or home pauses by removing run_time and showing the
 * pause dialog, and reaching a mode's end value stops the timer and shows the end dialog.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * All game state lives in instance fields, so one activity instance plays exactly one round;
 * callbacks reach the fields from the main thread through the shared handler.
 */
public class TableActivity extends AppCompatActivity {

    /**
     * Vertical container from the layout; run_table adds one horizontal row per grid row to it.
     */
    LinearLayout ll_parent;
    /**
     * Screen size in pixels; screenWidth alone sets the button size.
     */
    private int screenWidth, screenHeight;
    /**
     * tv_top shows the chosen mode, tv_time the elapsed seconds.
     */
    TextView tv_top,tv_time;
    /**
     * Next value to display: run_time shows it and then increments it, so after "7s" is shown it
     * holds 8.
     */
    private int time_sec = 0;
    /**
     * Built by appending the selected labels, for example "升序" then "—奇数".
     */
    String top = "";

    /**
     * Grid side length, giving range * range buttons; the counters' start and finish values assume
     * 5, so changing this also means changing them.
     */
    int range = 5;//大小

    /**
     * Keys are the numbers getRandom has already handed out; only the null check on get is used to
     * reject repeats, and nothing clears it.
     */
    private Map<Integer, String> map = new HashMap<>();

    //预设各模式下相应的起始数字
    private int num00 = 1;//升序混合
    /**
     * Each counter is the next number its mode expects, advanced by 1 or 2 per correct tap; for
     * example num12 runs 24, 22, … 2 and ends at 0.
     */
    private int num01 = 1;//升序奇数
    private int num02 = 2;//升序偶数
    private int num10 = 25;//降序混合
    private int num11 = 25;//降序奇数
    private int num12 = 24;//降序偶数

    /**
     * Sized once from range when the activity is constructed.
     */
    private Button[] btn = new Button[range * range];//定长

    private int width = 0;
    private int length = 0;

    /**
     * Created with the activity, so its posts run on the main thread and can touch views.
     */
    Handler handler = new Handler();


    /**
     * The activity itself, used to build dialogs and buttons.
     */
    Context context = this;
    //dialogs
    Dialog dialog_cancel,dialog_begin,dialog_end;
    AlertDialog.Builder dialog_cancel_builder,dialog_begin_builder,end_builder;

    /**
     * Indexed by the position of the checked radio button, so child order in each RadioGroup must
     * match these arrays.
     */
    private String[] strs_order = {"升序","降序"};
    private String[] strs_num = {"混合","奇数","偶数"};
    //judge[0]=0：升序；judge[0]=1：降序
    //judge[1]=0:混合；judge[1]=1：奇数；judge[1]=2：偶数
    private int judge[] = new int[2];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//打开应用图标上的返回按钮
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the display size in pixels before init and the grid need it.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //初始化
        init();

        //初始化开始游戏dialog
        dialog_begin_builder = new AlertDialog.Builder(context);
        // Inflated once; the click listeners read rg1 and rg2 from this view when confirm is
        // pressed.
        View view = View.inflate(context, R.layout.table_begin_dialog,null);
        RadioGroup rg1 = (RadioGroup)view.findViewById(R.id.table_begin1_rg);
        RadioGroup rg2 = (RadioGroup)view.findViewById(R.id.table_begin2_rg);
        RadioGroup rg3 = (RadioGroup)view.findViewById(R.id.table_begin3_rg);
        dialog_begin_builder.setView(view);
        dialog_begin_builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.removeCallbacks(run_time);//移除计时器
                finish();
            }
        });
        // Reads the checked child of each group; if none is checked, judge keeps its default 0 and
        // no label is appended for that group.
        dialog_begin_builder.setPositiveButton("开始游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //获取rg1内选项
                for (int i = 0; i < rg1.getChildCount(); i++) {
                    RadioButton rb1 = (RadioButton) rg1.getChildAt(i);
                    if (rb1.isChecked()) {
                        judge[0] = i;
                        top += strs_order[i];
                        break;
                    }
                }
                //获取rg2内选项
                for (int i = 0; i < rg2.getChildCount(); i++) {
                    RadioButton rb2 = (RadioButton) rg2.getChildAt(i);
                    if (rb2.isChecked()) {
                        judge[1] = i;
                        top += "—" + strs_num[i];
                        break;
                    }
                }
                tv_top.setText(top);
                // run_table is posted first so the grid is built before the first timer tick; that
                // tick comes 200 ms later and shows "0s".
                handler.post(run_table);//开始游戏
                handler.postDelayed(run_time, 200);//开始计时
            }
        });
        dialog_begin = dialog_begin_builder.create();
        // With outside touches ignored and back swallowed by the key listener below, the player
        // can only leave this dialog through its two buttons.
        dialog_begin.setCanceledOnTouchOutside(false);
        dialog_begin.show();
        dialog_begin.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //点击返回键，不执行操作（无效）
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        //初始化结束游戏dialog
        end_builder = new AlertDialog.Builder(context).setTitle("完成！").setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    //初始化设置
    private void init() {
        // Looks up the views and prepares the pause dialog, which must exist before any back or
        // home press can show it.
        ll_parent = (LinearLayout) findViewById(R.id.table_ll);
        tv_top = (TextView)findViewById(R.id.table_tv_top1);
        tv_time = (TextView)findViewById(R.id.table_tv_time);
        //初始化游戏暂停dialog
        dialog_cancel_builder = new AlertDialog.Builder(context);
        dialog_cancel_builder.setTitle("提示");
        dialog_cancel_builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resumes counting from the unchanged time_sec after a 500 ms delay, so the pause
                // itself is not counted.
                handler.postDelayed(run_time,500);//继续游戏
            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog_cancel = dialog_cancel_builder.create();
        dialog_cancel.setCanceledOnTouchOutside(false);
        dialog_cancel.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //点击返回键，不执行操作（无效）
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    //重写actionbar返回操作
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the action bar up arrow) pauses exactly like the back key, then still passes the
        // item to the superclass.
        switch(item.getItemId()){
            case android.R.id.home:
                handler.removeCallbacks(run_time);//暂停游戏
                dialog_cancel.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //点击退出键，执行相应操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back so the activity is not closed directly; the pause dialog decides between
        // continuing and quitting.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            handler.removeCallbacks(run_time);//暂停游戏
            dialog_cancel.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    //生成一次随机数列
    private void findViews() {
        // Builds the same grid as run_table, drawing fresh numbers through getRandom and the
        // shared map.
        Log.i("111", "1111111111");
        for (int i = 0; i < range * range; i++) {
            btn[i] = new Button(context);
            int id = getRandom();
            btn[i].setText(id + "");
            btn[i].setId(id);
            btn[i].setTextSize(15);
            btn[i].setGravity(Gravity.CENTER);
            btn[i].setBackgroundColor(0xFFA3A6AA);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (screenWidth / (range + 2), screenWidth / (range + 2));
            lp.setMargins(1, 1, 1, 1);
            btn[i].setLayoutParams(lp);
        }
        setListener();//为所有控件添加对应的监听事件
        // Row i takes buttons i*range through i*range+range-1, so row 0 holds btn[0..4].
        for (int i = 0; i < range; i++) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < range; j++) {
                ll.addView(btn[i * range + j]);
            }
            ll_parent.addView(ll);
        }
    }

    //为所有控件添加对应的监听事件
    private void setListener() {
        for (int i = 0; i < range * range; i++) {
            // The tag, the view id and the label all equal the button's number, which the click
            // handler relies on.
            btn[i].setTag(btn[i].getId());
            btn[i].setOnClickListener(ifEqu);
        }
    }

    //按键判断
    private View.OnClickListener ifEqu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The number on the tapped button; taps that do not match the expected number change
            // nothing.
            int m = (Integer) v.getTag();
            switch (judge[0]) {
                case 0://升序
                    switch (judge[1]) {
                        case 0://混合升序
                            // A match advances the counter, greys the previously correct button
                            // and marks this one green.
                            if (m == num00) {//判断被按按钮是否符合当前要求的按键
                                num00++;
                                // Since ids equal numbers, id - 1 finds the button tapped just
                                // before; number 1 has no predecessor.
                                if (m != 1)//判断被按按钮是否为第一个，如果不是，则修改前一个按钮颜色
                                    ((Button) findViewById(v.getId() - 1)).setBackgroundColor(0xFFA3A6AA);
                                ((Button) v).setBackgroundColor(Color.GREEN);
                            }
                            // Tested on every tap, so a tap after completion reaches here again;
                            // the counter no longer matches any button and stays at the end value.
                            if (num00 == 26) {//判断是否完成
                                handler.removeCallbacks(run_time);//结束计时
                                // time_sec is one past the last shown value, so subtracting 1
                                // reports the seconds on screen.
                                end_builder.setMessage("用时" + (time_sec - 1) + "秒");
                                dialog_end = end_builder.create();
                                dialog_end.setCanceledOnTouchOutside(false);
                                dialog_end.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        //点击返回键，不执行操作（无效）
                                        return keyCode == KeyEvent.KEYCODE_BACK;
                                    }
                                });
                                dialog_end.show();
                            }
                            break;
                        case 1://奇数升序
                            // Odd ascending expects 1, 3, … 25 and steps by 2.
                            if (m == num01) {
                                num01 += 2;
                                // From 3 upward the previous odd number, id - 2, is greyed again.
                                if (m >= 3)
                                    ((Button) findViewById(v.getId() - 2)).setBackgroundColor(0xFFA3A6AA);
                                ((Button) v).setBackgroundColor(Color.GREEN);
                            }
                            // After 25 the counter becomes 27, one step past the last odd number.
                            if (num01 == 27) {
                                handler.removeCallbacks(run_time);//结束计时
                                end_builder.setMessage("用时" + (time_sec - 1) + "秒");
                                dialog_end = end_builder.create();
                                dialog_end.setCanceledOnTouchOutside(false);
                                dialog_end.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        //点击返回键，不执行操作（无效）
                                        return keyCode == KeyEvent.KEYCODE_BACK;
                                    }
                                });
                                dialog_end.show();
                            }
                            break;
                        case 2://偶数升序
                            // Even ascending expects 2, 4, … 24; 2 has no predecessor, hence the m
                            // >= 4 check, and after 24 the counter reaches 26.
                            if (m == num02) {
                                num02 += 2;
                                if (m >= 4)
                                    ((Button) findViewById(v.getId() - 2)).setBackgroundColor(0xFFA3A6AA);
                                ((Button) v).setBackgroundColor(Color.GREEN);
                            }
                            if (num02 == 26) {
                                handler.removeCallbacks(run_time);//结束计时
                                end_builder.setMessage("用时" + (time_sec - 1) + "秒");
                                dialog_end = end_builder.create();
                                dialog_end.setCanceledOnTouchOutside(false);
                                dialog_end.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        //点击返回键，不执行操作（无效）
                                        return keyCode == KeyEvent.KEYCODE_BACK;
                                    }
                                });
                                dialog_end.show();
                            }
                            break;
                    }
                    break;
                case 1://降序
                    switch (judge[1]) {
                        case 0://混合降序
                            // Mixed descending runs 25 down to 1; the previously tapped button has
                            // id + 1, and the counter ends at 0.
                            if (m == num10) {
                                num10--;
                                if (m != 25)
                                    ((Button) findViewById(v.getId() + 1)).setBackgroundColor(0xFFA3A6AA);
                                ((Button) v).setBackgroundColor(Color.GREEN);
                            }
                            if (num10 == 0) {
                                handler.removeCallbacks(run_time);//结束计时
                                end_builder.setMessage("用时" + (time_sec - 1) + "秒");
                                dialog_end = end_builder.create();
                                dialog_end.setCanceledOnTouchOutside(false);
                                dialog_end.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        //点击返回键，不执行操作（无效）
                                        return keyCode == KeyEvent.KEYCODE_BACK;
                                    }
                                });
                                dialog_end.show();
                            }
                            break;
                        case 1://奇数降序
                            if (m == num11) {
                                num11 -= 2;
                                // Odd descending starts at 25; every later tap, 23 or below, greys
                                // id + 2, and after 1 the counter becomes -1.
                                if (m <= 23)
                                    ((Button) findViewById(v.getId() + 2)).setBackgroundColor(0xFFA3A6AA);
                                ((Button) v).setBackgroundColor(Color.GREEN);
                            }
                            if (num11 == -1) {
                                handler.removeCallbacks(run_time);//结束计时
                                end_builder.setMessage("用时" + (time_sec - 1) + "秒");
                                dialog_end = end_builder.create();
                                dialog_end.setCanceledOnTouchOutside(false);
                                dialog_end.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        //点击返回键，不执行操作（无效）
                                        return keyCode == KeyEvent.KEYCODE_BACK;
                                    }
                                });
                                dialog_end.show();
                            }
                            break;
                        case 2://偶数降序
                            if (m == num12) {
                                num12 -= 2;
                                // Even descending starts at 24, greys id + 2 from 22 down, and
                                // after 2 the counter reaches 0.
                                if (m <= 22)
                                    ((Button) findViewById(v.getId() + 2)).setBackgroundColor(0xFFA3A6AA);
                                ((Button) v).setBackgroundColor(Color.GREEN);
                            }
                            if (num12 == 0) {
                                handler.removeCallbacks(run_time);//结束计时
                                end_builder.setMessage("用时" + (time_sec - 1) + "秒");
                                dialog_end = end_builder.create();
                                dialog_end.setCanceledOnTouchOutside(false);
                                dialog_end.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        //点击返回键，不执行操作（无效）
                                        return keyCode == KeyEvent.KEYCODE_BACK;
                                    }
                                });
                                dialog_end.show();
                            }
                            break;
                    }
                    break;
            }
        }
    };


    private Integer getRandom() {
        // A new generator seeded with the current milliseconds is created on every call.
        Random rm = new Random(System.currentTimeMillis());
        int num;
        // Draws from 1 to range*range until it finds a number not yet in map; the later calls
        // reject more draws because fewer free numbers remain.
        do {            //循环读取指定随机数量的不重复的随机数
            num = rm.nextInt(range * range) + 1;
        } while (map.get(num) != null);
        // Recording the number before returning is what keeps the 25 calls of one grid distinct.
        map.put(num, num + "");
        return num;
    }

    //计时器：每隔一秒加一
    Runnable run_time = new Runnable() {
        @Override
        public void run() {
            // Shows the current value first, then counts up, so the display starts at 0s.
            tv_time.setText(time_sec + "s");
            time_sec++;
            Log.e("2222222222222222","22222222222");
            // Reposts itself every second; only removeCallbacks on pause, finish, quit or destroy
            // stops the chain.
            handler.postDelayed(this, 1000);
        }
    };

    //生成一个随机数字表
    Runnable run_table = new Runnable() {
        @Override
        public void run() {
            // Runs once when the game starts and fills btn with new buttons whose numbers come
            // from getRandom.
            for (int i = 0; i < range * range; i++) {
                btn[i] = new Button(context);
                int id = getRandom();
                btn[i].setText(id + "");
                btn[i].setId(id);
                btn[i].setTextSize(15);
                btn[i].setGravity(Gravity.CENTER);
                btn[i].setBackgroundColor(0xFFA3A6AA);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                        (screenWidth / (range + 2), screenWidth / (range + 2));
                lp.setMargins(1, 1, 1, 1);
                btn[i].setLayoutParams(lp);
            }
            setListener();//为所有控件添加对应的监听事件
            for (int i = 0; i < range; i++) {
                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.HORIZONTAL);//横向
                for (int j = 0; j < range; j++) {
                    ll.addView(btn[i * range + j]);
                }
                // Rows stack in ll_parent's order, giving the 5×5 grid.
                ll_parent.addView(ll);//将横向LinearLayout，加入到竖向LinearLayout
            }
        }
    };

    //当退出页面时，执行销毁计时器的操作
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the self-reposting timer does not keep running after the
        // activity is gone.
        handler.removeCallbacks(run_time);
    }
}
