/*
 * Runs a timed arithmetic quiz: each question shows two operands and a result, and the player taps
 * the operator that produces it. The start dialog's duration choice resets the score and posts
 * run_time and run_random on the shared Handler. run_time ticks once a second and, at zero, shows
 * a score dialog whose continue button reopens the start dialog. onClick judges a tap with gives,
 * shows the tapped operator and a mark, and posts run_random 500 ms later to hide the marks and
 * draw the next question. Back and the up button pause the countdown behind a dialog whose
 * continue button resumes it.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

public class ComputeActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView tv1,tv2,tv3,tv_time,tv_result;
    private ImageView img_jia,img_jian,img_chen,img_chu,compute_img_change1,compute_img_change2;
    private int right_img;
    /**
     * Seconds left; replaced by the chosen entry of times when a game starts and decremented once
     * per run_time tick.
     */
    private int time=30;
    private int num_right=0;
    private int num_wrong=0;

    Random random=new Random();
    /**
     * Durations in seconds, indexed by the checked radio button's position in the time dialog, so
     * the group must hold no more than three buttons.
     */
    private int[] times=new int[]{60,120,180};
    /**
     * Index i holds the image for run_random's op i; onClick and gives use the same index order.
     */
    private int[] img_four=new int[]{
            R.drawable.jia,
            R.drawable.jian,
            R.drawable.chen,
            R.drawable.chu
    };

    /**
     * Mark images: index 0 is shown for a right answer and index 1 for a wrong one.
     */
    private int[] true_false=new int[]{
            R.drawable.right,
            R.drawable.wrong
    };

    private RadioGroup radioGroup_time;


    Handler handler=new Handler();

    /**
     * Draws the next question, hiding the previous marks first; it runs at game start and 500 ms
     * after each tap.
     */
    Runnable run_random=new Runnable() {
        @Override
        public void run() {
            compute_img_change1.setVisibility(View.INVISIBLE);
            compute_img_change2.setVisibility(View.INVISIBLE);
            // sec is never 0, so the % and / below cannot divide by zero. Results range from -9
            // (1-10) to 1000 (100×10).
            int fir=random.nextInt(100)+1;
            int sec=random.nextInt(10)+1;
            // Example: fir 12, sec 5, op 3 gives 12%5=2, so the draw is retried; fir 15, sec 5, op
            // 3 shows 15, 5 and 3.
            int op=random.nextInt(4);
            int result=0;
            switch (op){
                case 0:
                    result=fir+sec;
                    break;
                case 1:
                    result=fir-sec;
                    break;
                case 2:
                    result=fir*sec;
                    break;
                case 3:
                    // draw a new question when the division isn't exact
                    if(fir%sec!=0){
                        // The retry is posted rather than looped, so it runs as a separate message
                        // after this pass finishes.
                        handler.post(this);
                        break;
                    }
                    result=fir/sec;
                    break;
                default:
            }
            right_img=op;
            tv1.setText(String.valueOf(fir));
            tv2.setText(String.valueOf(sec));
            tv3.setText(String.valueOf(result));
        }
    };
    Runnable run_time=new Runnable() {
        @Override
        public void run() {
            // Countdown tick: shows the remaining seconds, then either reschedules itself a second
            // later or, at zero, builds and shows the score dialog.
            tv_time.setText(time+"s");
            if (time<=0){
                // The score dialog is rebuilt at each game end, so its message carries the current
                // counts.
                dialog_end_builder=new AlertDialog.Builder(ComputeActivity.this);
                dialog_end_builder.setTitle("成绩");
                dialog_end_builder.setMessage("共计算"+(num_right+num_wrong)+"次\n正确"+num_right+"次\n错误"+num_wrong+"次");
                dialog_end_builder.setPositiveButton("继续玩", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Returns to the duration choice; the start button clears the score counters.
                        dialog_begin.show();
                    }
                }).setNegativeButton("不玩了", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog_end=dialog_end_builder.create();
                dialog_end.setCanceledOnTouchOutside(false);
                dialog_end.show();

                // Back is swallowed, so the score dialog closes only through its buttons.
                dialog_end.setOnKeyListener(new DialogInterface.OnKeyListener() {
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
Dialog dialog_begin,dialog_cancel,dialog_end;
Builder dialog_begin_builder,dialog_cancel_builder,dialog_end_builder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compute);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            case android.R.id.home:
                // Up pauses the countdown and asks whether to continue or leave; dialog_cancel is
                // rebuilt from its builder on each press.
                handler.removeCallbacks(run_time);
                dialog_cancel=dialog_cancel_builder.create();
                dialog_cancel.setCanceledOnTouchOutside(false);
                dialog_cancel.show();
                dialog_cancel.setOnKeyListener(new DialogInterface.OnKeyListener() {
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


        return false;
    }

    /**
     * Called once from onCreate to bind views and build the start and pause dialogs; the start
     * dialog opens at once, so no question or countdown runs until a duration is chosen.
     */
    public void init(){
        tv1=findViewById(R.id.compute_tv1);
        tv2=findViewById(R.id.compute_tv2);
        tv3=findViewById(R.id.compute_tv3);
        tv_time=findViewById(R.id.compute_tv_time);
        tv_result=findViewById(R.id.compute_tv_result);
        compute_img_change1=findViewById(R.id.compute_img_change1);
        compute_img_change2=findViewById(R.id.compute_img_change2);

        img_jia=findViewById(R.id.compute_img_jia);
        img_jian=findViewById(R.id.compute_img_jian);
        img_chen=findViewById(R.id.compute_img_chen);
        img_chu=findViewById(R.id.compute_img_chu);

        img_jia.setOnClickListener(this);
        img_jian.setOnClickListener(this);
        img_chen.setOnClickListener(this);
        img_chu.setOnClickListener(this);

        dialog_begin_builder=new Builder(this);
        dialog_begin_builder.setTitle("请选择时间");
        View view1=View.inflate(this,R.layout.compute_dialog_choose_time,null);
        radioGroup_time=view1.findViewById(R.id.compute_radioGroup);
        dialog_begin_builder.setPositiveButton("开始游戏", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The score is reset before the duration is read, so a replay starts from zero.
                tv_result.setText("共:0/对:0");
                num_right=0;
                num_wrong=0;
                // Both runnables start only when a button is checked; with none checked the dialog
                // closes and no game starts.
                for (int i=0;i<radioGroup_time.getChildCount();i++){
                    RadioButton radioButton= (RadioButton) radioGroup_time.getChildAt(i);
                    if(radioButton.isChecked()){
                        time=times[i];
                        handler.post(run_time);
                        handler.post(run_random);
                        break;
                    }
                }
            }
        });
        dialog_begin_builder.setNegativeButton("退出游戏", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.removeCallbacks(run_time);
                finish();
            }
        });
        dialog_begin_builder.setView(view1);
        dialog_begin=dialog_begin_builder.create();
        dialog_begin.setCanceledOnTouchOutside(false);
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

        dialog_cancel_builder=new Builder(this);
        dialog_cancel_builder.setTitle("提示");
        dialog_cancel_builder.setPositiveButton("继续", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resumes the countdown from the remaining seconds half a second after continuing,
                // since the pause paths only removed run_time.
                handler.postDelayed(run_time,500);
            }
        }).setNegativeButton("退出", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }


    /**
     * Each tap is judged by whether the tapped operator gives the shown result, so 2+2 and 2×2 are
     * both right for 4; it shows the tapped operator and a right/wrong mark, and requests a new
     * question.
     */
    @Override
    public void onClick(View v) {
        // The marks show from an answer until run_random draws the next question, so a question
        // is answered once.
        if (compute_img_change2.getVisibility()==View.VISIBLE) return;
        switch (v.getId()){
            case R.id.compute_img_jia:
                compute_img_change1.setImageResource(img_four[0]);
                if(gives(0)){
                    compute_img_change2.setImageResource(true_false[0]);
                    num_right++;
                }else {
                    compute_img_change2.setImageResource(true_false[1]);
                    num_wrong++;
                }
                break;
            case R.id.compute_img_jian:
                compute_img_change1.setImageResource(img_four[1]);
                if(gives(1)){
                    compute_img_change2.setImageResource(true_false[0]);
                    num_right++;
                }else {
                    compute_img_change2.setImageResource(true_false[1]);
                    num_wrong++;
                }
                break;
            case R.id.compute_img_chen:
                compute_img_change1.setImageResource(img_four[2]);
                if(gives(2)){
                    compute_img_change2.setImageResource(true_false[0]);
                    num_right++;
                }else {
                    compute_img_change2.setImageResource(true_false[1]);
                    num_wrong++;
                }
                break;
            case R.id.compute_img_chu:
                compute_img_change1.setImageResource(img_four[3]);
                if(gives(3)){
                    compute_img_change2.setImageResource(true_false[0]);
                    num_right++;
                }else {
                    compute_img_change2.setImageResource(true_false[1]);
                    num_wrong++;
                }
                break;
            default:
        }
        // The marks are shown for every tap, and their visibility is what blocks further taps
        // until run_random hides them.
        compute_img_change1.setVisibility(View.VISIBLE);
        compute_img_change2.setVisibility(View.VISIBLE);
        tv_result.setText("共:"+(num_right+num_wrong)+"对:"+num_right);
        // The next question follows after 500 ms, keeping the marks visible meanwhile.
        handler.postDelayed(run_random,500);
    }

    /** Whether operator op, in the order of img_four, gives the shown result from the shown operands. */
    private boolean gives(int op){
        // Reads the operands and result back from the text views, so it judges whatever run_random
        // last displayed.
        int fir=Integer.parseInt(tv1.getText().toString());
        int sec=Integer.parseInt(tv2.getText().toString());
        int result=Integer.parseInt(tv3.getText().toString());
        switch (op){
            case 0: return fir+sec==result;
            case 1: return fir-sec==result;
            case 2: return fir*sec==result;
            // Division counts only when exact: fir 7, sec 2, result 3 fails because 7%2 is 1, even
            // though 7/2 truncates to 3; fir 12, sec 3, result 4 passes.
            default: return fir%sec==0&&fir/sec==result;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // Back follows the up button's pause-and-ask flow; returning true keeps the default
            // back action from finishing the activity.
            handler.removeCallbacks(run_time);
                dialog_cancel=dialog_cancel_builder.create();
                dialog_cancel.setCanceledOnTouchOutside(false);
                dialog_cancel.show();
                dialog_cancel.setOnKeyListener(new DialogInterface.OnKeyListener() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown tick so it does not fire after the activity is gone.
        handler.removeCallbacks(run_time);
    }
}
