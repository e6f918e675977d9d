/*
 * Runs a timed grid game in which the screen fills a square grid with one character of a stored
 * pair and hides the other character of that pair in a single random cell for the player to tap.
 * onCreate reads the screen size, init wires the views and builds the start and exit dialogs, and
 * the start button posts run_xy and run_time on the main-thread handler. run_xy rebuilds the grid
 * for each round, and every cell tap posts run_xy again after a short delay. The canClick flag and
 * the current texts of btn_tip and btn_end hold the round state that all the click handlers share.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

public class ZhaoCaiActivity extends AppCompatActivity implements View.OnClickListener{
    TextView tv_time;
    TextView tv_result;
    LinearLayout ll;
    LinearLayout ll_scroll;
    Random random=new Random();
    ImageView img_judge;
    Animation anim_big;
    /**
     * Both values are read once in onCreate; only screenWidth is used, to size the grid cells.
     */
    private int screenWidth,screenHeight;
    ScrollView scrollView;
    Dialog begin_dialog;//开始游戏的对话框
    Dialog end_dialog;//结束游戏的对话框
    Dialog exit_dialog;//退出对话框
    RadioGroup radioGroup_range;//用来选择几*几
    private int range= 10;//默认范围为10
    /**
     * The start dialog maps its radio buttons by child position: the child at index i selects
     * ranges[i], so the third button gives a 6x6 grid. The radio group must have no more children
     * than this array has entries.
     */
    private int [] ranges={4,5,6,7,8,9,10};
    /**
     * Holds the row and column of the odd cell, each in [0, range).
     */
    private int [] random_xy=new int [2];
    Handler handler;
    Button btn_tip;//提示、下一个按钮
    Button btn_end;//结束、再来一次按钮
    AlertDialog.Builder exit_builder;
    Context context=this;
    /**
     * order1 picks a row of this table and order2 picks which of its two characters fills the
     * grid, while the other one (index 1-order2) goes in the odd cell. The row {"大","天"} appears
     * twice, so that pair is drawn twice as often as the others.
     */
    String[][] strings={{"拔","拨"},{"戊","戌"},{"弛","驰"},{"从","众"},
                        {"人","入"},{"治","冶"},{"咪","眯"},{"已","己"},
                        {"少","小"},{"大","天"},{"厂","广"},{"处","外"},
                        {"牛","午"},{"土","士"},{"力","为"},{"太","大"},
                        {"大","天"},{"大","犬"},{"王","主"},{"白","百"},
                        {"东","乐"},{"兔","免"},{"鸟","乌"},{"躁","噪"},
                        {"摩","靡"},{"遵","樽"},{"疆","僵"},{"籍","藉"},
                        {"赞","攒"},{"爆","瀑"},{"璧","壁"},{"辟","僻"},
                        {"掬","菊"},{"辨","辫"},{"辫","辩"},{"憔","樵"},
                        {"碎","悴"},{"附","驸"},{"附","咐"},{"缴","激"},
                        {"攀","拳"},{"湖","蝴"},{"湖","糊"},{"湘","厢"},
                        {"搏","博"},{"博","傅"},{"铺","捕"},{"捕","埔"},
                        {"满","瞒"},{"睬","踩"},
    };
    /**
     * This flag is true while a round is open. A tap on any cell, a tip or ending the game sets it
     * false, and only run_xy or the next button set it true again.
     */
    boolean canClick=true;//是否能够点得
    int count_right=0;
    int count_total=0;
    int time=0;
    int order1=0;//控制显示哪一组字符串

    int order2=0;//控制显示字符串两个中的哪个
    /**
     * Each post starts a chain that reposts itself every 1000 ms until
     * handler.removeCallbacks(run_time) stops it.
     */
    Runnable run_time=new Runnable() {
        @Override
        public void run() {
            // The value is shown before it is incremented, so the first tick shows 0s and time
            // then holds one more than the number on screen.
            tv_time.setText((time++)+"s");
            handler.postDelayed(this,1000);
        }
    };
    /**
     * Posted rather than called, so the scroll happens after the click handler that added a record
     * has returned.
     */
    Runnable run_scrollBottom=new Runnable() {//滑动到底部的线程
        @Override
        public void run() {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };
    /**
     * Starts a new round: it resets the clock, picks a pair and an odd cell, and replaces the
     * whole grid.
     */
    Runnable run_xy=new Runnable() {
        @Override
        public void run() {
            time=0;
            // Shows zero counts only before the first answered round of a game.
            if(count_total==0) {
                tv_result.setText("共:" + 0 + "-对:" + 0);
            }
            getRandom1();
            getRandom2();
            canClick=true;
            random_xy[0]=random.nextInt(range);
            random_xy[1]=random.nextInt(range);
            img_judge.setVisibility(View.INVISIBLE);
            // The previous grid is removed first; otherwise new rows would stack under the old
            // ones.
            ll.removeAllViews();
            for(int l1=0;l1<range;l1++){
                LinearLayout ll_linear=new LinearLayout(context);
                ll_linear.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_linear.setLayoutParams(params);
                for(int l2=0;l2<range;l2++){
                    TextView tv_cell=new TextView(context);
                    tv_cell.setTextSize(10);
                    tv_cell.setGravity(Gravity.CENTER);
                    // Each cell is a square of side screenWidth/(range+5). For a width of 1080 and
                    // range 10 that is 72 px, so a row is 720 px wide; for range 4 it is 120 px.
                    tv_cell.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/(range+5),screenWidth/(range+5)));
                    tv_cell.setText(strings[order1][order2]);
                    // Every cell first gets this wrong-answer listener, and the odd cell has it
                    // replaced below.
                    tv_cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(canClick){
                                canClick=false;
                                img_judge.setImageResource(R.drawable.wrong);
                                count_total++;
                                tv_result.setText("共:"+count_total+"-对:"+count_right);
                                img_judge.setVisibility(View.VISIBLE);
                                tv_cell.startAnimation(anim_big);
                                tv_cell.setBackgroundColor(getResources().getColor(R.color.wrong));
                                // After a wrong tap the next grid appears 500 ms later.
                                handler.postDelayed(run_xy,500);
                            }
                        }
                    });
                    // setOnClickListener replaces the wrong-answer listener set above, so only
                    // this cell counts as right.
                    if(l1==random_xy[0]&&l2==random_xy[1]){
                        tv_cell.setText(strings[order1][1-order2]);
                        // This id lets the tip button find the odd cell with findViewById. Only
                        // one cell holds it, because the old grid is removed before a new one is
                        // built.
                        tv_cell.setId(R.id.rightId);
                        tv_cell.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(canClick) {
                                    canClick = false;
                                    count_total++;
                                    count_right++;
                                    tv_cell.startAnimation(anim_big);
                                    tv_cell.setBackgroundColor(getResources().getColor(R.color.right));
                                    img_judge.setImageResource(R.drawable.right);
                                    //将正确信息添加到滚动界面中
                                    TextView tv_record=new TextView(ZhaoCaiActivity.this);
                                    // Because run_tick leaves time one ahead of the display,
                                    // --time brings it back to the shown value. For example, after
                                    // "4s" is shown time is 5, and the record reads "n-4s".
                                    tv_record.setText(count_right+"-"+(--time)+"s");
                                    tv_record.setTextSize(10);
                                    tv_record.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                                    tv_record.setGravity(Gravity.CENTER);
                                    ll_scroll.addView(tv_record);
                                    ll_scroll.setGravity(Gravity.CENTER);
                                    tv_result.setText("共:" + count_total + "-对:" + count_right);
                                    img_judge.setVisibility(View.VISIBLE);
                                    handler.postDelayed(run_scrollBottom, 0);
                                    // A right tap waits 1000 ms before the next grid, while a
                                    // wrong tap waits 500 ms.
                                    handler.postDelayed(run_xy, 1000);
                                }
                            }
                        });
                    }
                    ll_linear.addView(tv_cell);
                }
                ll.addView(ll_linear);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_cai);
        // The up arrow is handled in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DisplayMetrics dm=new DisplayMetrics();//获取屏幕宽度
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
        screenHeight=dm.heightPixels;
        // A no-argument Handler binds to the current thread's looper, so every posted runnable
        // runs on the UI thread and can touch the views.
        handler=new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }
        };
        // init must run before the show call because it creates begin_dialog.
        init();
        begin_dialog.show();
    }
    public void init(){
        ll=findViewById(R.id.zhaocai_ll);
        img_judge=findViewById(R.id.zhaocai_iv_judge);
        tv_time=findViewById(R.id.zhaocai_tv_time);
        tv_result=findViewById(R.id.zhaocai_tv_result);
        ll_scroll=findViewById(R.id.zhaocai_container_ll);
        scrollView=findViewById(R.id.zhaocai_scrollView);
        btn_tip=findViewById(R.id.zhaocai_btn_tip);
        btn_end=findViewById(R.id.zhaocai_btn_end);
        btn_tip.setOnClickListener(this);
        btn_end.setOnClickListener(this);
        anim_big= AnimationUtils.loadAnimation(this,R.anim.zhaocaibig);
        //设置开始游戏的对话框
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        LayoutInflater inflater=this.getLayoutInflater();
        final View view=inflater.inflate(R.layout.zhaocai_dialog,null);
        radioGroup_range=view.findViewById(R.id.zhaocai_radioGroup);
        builder.setView(view);
        builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setPositiveButton("开始游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first checked button wins. If none is checked, range keeps its previous
                // value, which is 10 on the first game.
                for(int l1=0;l1<radioGroup_range.getChildCount();l1++){
                    RadioButton rb= (RadioButton) radioGroup_range.getChildAt(l1);
                    if(rb.isChecked()){
                        range=ranges[l1];
                        break;
                    }
                }
                // The grid is built at 500 ms, when run_xy zeroes time, and the timer starts at
                // 600 ms, so its first tick shows 0s on the new grid.
                handler.postDelayed(run_xy,500);
                handler.postDelayed(run_time,600);
                // Clears the correct-answer records and the counters of the previous game.
                ll_scroll.removeAllViews();
                count_right=0;
                count_total=0;
                time=0;
                btn_tip.setText("提示");//将提示、下一个 按钮 设置为 提示
            }
        });
        begin_dialog=builder.create();
        // Together with the key listener below, this means the start dialog can only be closed
        // through one of its buttons.
        begin_dialog.setCanceledOnTouchOutside(false);//点击对话框以外的区域不可消失
        begin_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){//返回键不可消失
                    return true;
                }else return false;
            }
        });
        exit_builder=new AlertDialog.Builder(context);
        exit_builder.setTitle("提示");
        exit_builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // btn_tip is unclickable only after 结束, and reads 下一个 while a tip is shown. That
                // keeps the stopped timer from resuming while the game is ended or the round frozen.
                if(btn_tip.isClickable()&&btn_tip.getText().toString().equals("提示"))handler.postDelayed(run_time,200);
            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        exit_dialog=exit_builder.create();
        exit_dialog.setCanceledOnTouchOutside(false);
        // This listener lets the back key dismiss the dialog, but each showing from the menu or
        // the back key installs a listener that consumes back.
        exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Stops the clock while the exit dialog is open; 继续 may restart it.
        if(item.getItemId()==android.R.id.home){
            handler.removeCallbacks(run_time);//停止计时线程
            exit_dialog.setCanceledOnTouchOutside(false);
            exit_dialog.show();
            exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode==KeyEvent.KEYCODE_BACK)return true;
                    else return false;
                }
            });
        }
        // The home item still falls through to the superclass after the dialog is shown.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            handler.removeCallbacks(run_time);//停止计时线程
            exit_dialog.setCanceledOnTouchOutside(false);
            exit_dialog.show();
            exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode==KeyEvent.KEYCODE_BACK)return true;
                    else return false;
                }
            });
            // Consuming the back key keeps the default handling from finishing the activity, so
            // the exit dialog decides.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // Removes pending rounds and timer ticks so they do not run after the activity is gone.
        handler.removeCallbacks(run_xy);
        handler.removeCallbacks(run_time);
        ll.removeAllViews();
        super.onDestroy();
    }
    public int getRandom1(){
        // Replaces the shared random field on each call, and run_xy then uses the new instance for
        // the odd cell's row and column.
        random=new Random();
        order1= random.nextInt(strings.length);
        return order1;
    }
    public int getRandom2(){
        random=new Random();
        order2=random.nextInt(2);
        return order2;
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.zhaocai_btn_tip) {
            // A round already answered is waiting for its next grid and takes no tip.
            if (canClick && btn_tip.getText().toString().equals("提示")) {
                // A tip closes the round without scoring it: it highlights the odd cell, stops the
                // clock and turns the button into 下一个.
                canClick=false;
                btn_tip.setText("下一个");
                // The rightId cell exists once run_xy has built a grid, which the start dialog
                // schedules before play.
                findViewById(R.id.rightId).setBackgroundColor(getResources().getColor(R.color.right));
                handler.removeCallbacks(run_time);
            }
            else if (btn_tip.getText().toString().equals("下一个")) {
                // The round that got a tip counts toward the total but not as right. The next grid
                // is then built at once.
                canClick=true;
                count_total++;
                time=0;
                btn_tip.setText("提示");
                tv_result.setText("共:" + count_total + "/对:" + count_right);
                handler.post(run_xy);
                // The tip removed the timer chain, so posting it here restarts it.
                handler.post(run_time);
            }
        }else if(v.getId()==btn_end.getId()){
            // The button's text holds the end state: 结束 while playing and 再来一次 after the game has
            // ended.
            if(btn_end.getText().toString().equals("结束")){
                btn_end.setText("再来一次");
                // Ending stops the timer and a pending next grid, blocks grid clicks and disables
                // the tip button. 再来一次 reopens the start dialog, which resets the counters.
                handler.removeCallbacks(run_time);
                handler.removeCallbacks(run_xy);
                canClick=false;
                btn_tip.setClickable(false);
            }else if(btn_end.getText().toString().equals("再来一次")){
                // The old grid stays on screen until the start dialog's button posts run_xy.
                btn_end.setText("结束");
                btn_tip.setClickable(true);
                begin_dialog.show();
            }
        }
    }
}
