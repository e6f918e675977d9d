/*
 * Runs a timed color-word quiz: each round shows a color word on a colored background, and the
 * player taps yes if the word names that background color and no otherwise. Choosing a duration in
 * the start dialog posts run_time and run_random on the shared Handler. run_time counts down once
 * a second; at zero it blocks answers and shows a score dialog whose replay button reopens the
 * start dialog. Each answer marks right or wrong, updates the tally and posts run_random 500 ms
 * later to hide the mark and draw the next pair. Back and the action-bar up button pause the
 * countdown behind an exit dialog whose continue button resumes it.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

public class ColorActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView tv_time;
    private Button btn_yes;
    private Button btn_no;
    private TextView tv_result;
    private TextView tv_color;

    /**
     * Seconds left in the round; decremented once per run_time tick and replaced by the chosen
     * entry of times when a game starts.
     */
    protected  int time=10;
    protected  int right_num=0;
    protected  int wrong_num=0;

    /**
     * Whether the drawn word index equals the color index; set by run_random and read by onClick
     * to judge the answer, and null until run_random first runs.
     */
    private  Boolean isYes;
    /**
     * False once the countdown reaches zero, so answer taps are ignored until the start button
     * sets it true again.
     */
    private  Boolean clickable=true;
    private  Boolean isFirstBegin=true;
    private  int random_num=0;
    /**
     * Period for forcing a matching pair; it is redrawn from 1 to 4 each time a match is forced,
     * so with 1 every following round matches until it changes.
     */
    private int random_num_model=2;

    private long exitTime=0;
    private Context context=this;

    private ImageView img_judge;
    /**
     * Background color resources, index-aligned with words: words[i] names colors[i], which is
     * what makes a==b the matching case.
     */
    private int[] colors=new int[]{
            R.color.red,
            R.color.orange,
            R.color.yellow,
            R.color.green,
            R.color.blue,
            R.color.purple
    };


    /**
     * Same length and order as colors; run_random draws an index into each array independently.
     */
    private String[] words=new String[]{
            "红色",
            "橙色",
            "黄色",
            "绿色",
            "蓝色",
            "紫色"
    };

    /**
     * Durations in seconds, indexed by the position of the checked radio button in the start
     * dialog, so the group must hold no more than three buttons.
     */
    private int[] times=new int[]{30,60,90};

    private  RadioGroup radioGroup_times;

    private Random random=new Random();
    Handler handler=new Handler();
    Dialog dialog_begin;
    Dialog exit_dialog;
    AlertDialog.Builder exit_builder;
    AlertDialog.Builder dialog_begin_builder;
    /**
     * Draws the next word/color pair; it runs at game start and 500 ms after each answer, hiding
     * the previous mark first.
     */
    Runnable run_random=new Runnable() {
        @Override
        public void run() {
            img_judge.setVisibility(View.INVISIBLE);
            int a=random.nextInt(words.length);
            int b=random.nextInt(colors.length);
            random_num++;
            // every random_num_model rounds the word is forced to match its color
            if (random_num%random_num_model==0){
                // Example: with random_num_model 3, random_num 5 gives 5%3=2 and the pair stays
                // random; random_num 6 gives 0, forcing a match and drawing a new period.
                a=b;
                random_num_model=random.nextInt(4)+1;
            }

            if (a==b){
                isYes=true;
            }else {
                isYes=false;
            }


            tv_color.setText(words[a]);
            tv_color.setBackgroundResource(colors[b]);
        }
    };
    /**
     * Countdown tick: shows the remaining seconds, then either reschedules itself one second later
     * or, at zero, ends the game.
     */
    Runnable run_time=new Runnable() {
        @Override
        public void run() {
            tv_time.setText(time+"s");
            if(time<=0){
                // Blocks answers and resets time to its default before the score dialog; the
                // replay path sets time again from the chosen duration.
                clickable=false;
                time=10;
                AlertDialog.Builder dialog=new AlertDialog.Builder(ColorActivity.this);
                dialog.setTitle("成绩");
                dialog.setMessage("您共点击"+(right_num+wrong_num)+"次\n正确"+right_num+"次\n错误"+wrong_num+"次");
                dialog.setPositiveButton("再来一次", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog_begin.show();
                    }
                }).setNegativeButton("退出游戏", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                Dialog dialog1=dialog.create();
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                // Swallows back presses so the score dialog can only be left through its two
                // buttons.
                dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode==KeyEvent.KEYCODE_BACK){
                            return true;
                        }
                        return false;
                    }
                });
            }else {
                time--;
                handler.postDelayed(this,1000);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color);
        tv_time=findViewById(R.id.tv_clock);
        tv_result=findViewById(R.id.color_tv_result);
        tv_color=findViewById(R.id.tv_color);
        btn_yes=findViewById(R.id.btn_yes);
        btn_no=findViewById(R.id.btn_no);
        img_judge=findViewById(R.id.color_img_judge);

        btn_yes.setOnClickListener(this);
        btn_no.setOnClickListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dialog_begin_builder=new AlertDialog.Builder(this);
        // Inflates the duration chooser; radioGroup_times is looked up in this view, not in the
        // activity layout.
        View view=getLayoutInflater().inflate(R.layout.color_dialog,null);
        dialog_begin_builder.setView(view);
        radioGroup_times=view.findViewById(R.id.color_dialog_radioGroup);
        dialog_begin_builder.setPositiveButton("开始游戏", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Takes the duration from the first checked button; if none is checked, time keeps
                // its previous value, which is 10 on first start or after a game ends.
                for (int i=0;i<radioGroup_times.getChildCount();i++){
                    RadioButton r= (RadioButton) radioGroup_times.getChildAt(i);
                    if(r.isChecked()){
                        time=times[i];
                        break;
                    }
                }
                // Both runnables run on a later pass of the main thread's queue, so the counters
                // and clickable below are reset before either of them runs.
                handler.postDelayed(run_time,0);
                handler.postDelayed(run_random,0);
                right_num=0;
                wrong_num=0;
                tv_result.setText("共:0"+"-对:"+0);
                isFirstBegin=true;
                clickable=true;
            }
        });
        dialog_begin_builder.setNegativeButton("退出游戏", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.removeCallbacks(run_time);
                finish();
            }
        });
        dialog_begin=dialog_begin_builder.create();
        dialog_begin.setCanceledOnTouchOutside(false);
        // The start dialog opens as soon as the activity is created, so no pair is drawn and no
        // countdown runs until a duration is chosen.
        dialog_begin.show();
        dialog_begin.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        exit_builder=new AlertDialog.Builder(this);
        exit_builder.setTitle("提示");
        exit_builder.setPositiveButton("继续", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resumes the countdown from the remaining seconds half a second later, since the
                // pause paths only removed run_time.
                handler.postDelayed(run_time,500);
            }
        }).setNegativeButton("退出", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        exit_dialog=exit_builder.create();
        exit_dialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onClick(View v) {
        // The mark shows from an answer until run_random draws the next pair, so a pair is
        // answered once.
        if (img_judge.getVisibility()==View.VISIBLE) return;
        switch (v.getId()){
            // Yes is right when isYes holds; the btn_no case below mirrors this with the outcomes
            // swapped.
            case R.id.btn_yes:
                if(clickable){
                    img_judge.setVisibility(View.VISIBLE);
                    // The next pair is drawn after 500 ms, so the mark stays visible meanwhile and
                    // blocks further taps.
                    handler.postDelayed(run_random,500);
                    if (isYes){
                        right_num++;
                        img_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
                    }else {
                        wrong_num++;
                        img_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
                    }
                    tv_result.setText("共:"+(right_num+wrong_num)+"-对:"+right_num);
                }
                break;
            case R.id.btn_no:
                if(clickable){
                    img_judge.setVisibility(View.VISIBLE);
                    handler.postDelayed(run_random,500);
                    if (isYes){
                        wrong_num++;
                        img_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
                    }else {
                        right_num++;
                        img_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
                    }
                    tv_result.setText("共:"+(right_num+wrong_num)+"-对:"+right_num);
                }
                break;
            default:
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Pauses the countdown before asking; the exit dialog's continue button reposts
                // it.
                handler.removeCallbacks(run_time);
                exit_dialog.show();
                // Back is ignored inside the exit dialog, so the player must pick continue or
                // exit.
                exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode==KeyEvent.KEYCODE_BACK){
                            return true;
                        }
                        return false;
                    }
                });
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true tells the framework the up press was consumed.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown tick so it no longer fires after the activity is gone.
        handler.removeCallbacks(run_time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts back with the same pause-and-ask flow as the up button; returning true keeps
        // the default back action from finishing the activity.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            handler.removeCallbacks(run_time);
            exit_dialog.show();
            exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode==KeyEvent.KEYCODE_BACK){
                        return true;
                    }
                    return false;
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
