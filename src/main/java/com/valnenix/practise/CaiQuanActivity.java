/*
 * Runs a timed rock-paper-scissors drill. Each prompt shows a random instruction word (win, lose
 * or draw) with a random hand, and the player taps the stone, clipper or cloth button that gives
 * that result against the shown hand. A main-thread Handler ties it together: the run task picks a
 * prompt and sends CHANGE, the run_time task sends TIME once a second until time drops below zero,
 * and handleMessage updates the views. The shared time field gates prompts, answers and the end
 * dialog, and count_right and count_total feed the score line; the start dialog must set time and
 * post both tasks before play begins.
 */
package com.valnenix.practise;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

/**
 * 石头剪刀布
 */
public class CaiQuanActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tv_time;
    TextView tv_result;
    TextView tv_lead;
    ImageView iv_show;
    ImageView iv_stone;
    ImageView iv_clipper;
    ImageView iv_cloth;
    ImageView iv_judge;
    RadioGroup radioGroup;
    Dialog begin_dialog;
    Dialog stop_dialog;

    AlertDialog.Builder begin_builder;
    AlertDialog.Builder stop_buidler;


    /**
     * Score counters. count_total goes up once per prompt shown, not per tap, so the first prompt
     * already reads 共:1/对:0; both are reset when a game is started from the start dialog.
     */
    int count_right = 0;
    int count_total = 0;
    /**
     * Index order matters: int_lead indexes this array, and getRightNumber treats 0 as win, 1 as
     * lose and 2 as draw.
     */
    String[] str_lead = new String[]{"赢", "输", "平"};
    int[] times = new int[]{30, 60, 90};
    /**
     * Index 0 stone, 1 clipper, 2 cloth; int_show indexes this array, and the same numbering
     * identifies the button the player must tap.
     */
    int[] ints_shows = new int[]{R.drawable.stone, R.drawable.clipper, R.drawable.cloth};
    Animation anim_big;
    Animation anim_rotate;
    /**
     * Message codes for the handler: CHANGE shows a new prompt, TIME shows and counts down the
     * clock.
     */
    int CHANGE = 0;
    int TIME = 1;
    /**
     * Remaining seconds. It is shown and then decremented, so -1 means the game is over; every
     * handler and click path checks time >= 0.
     */
    int time = 30;
    int int_lead;
    int int_show;
    Handler handler;
    Random random;
    /**
     * Picks a fresh prompt into the shared int_lead and int_show fields, then lets the handler
     * display it. onClick posts it after each answer and the start button posts it once.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            random = new Random();
            int_lead = random.nextInt(str_lead.length);
            int_show = random.nextInt(ints_shows.length);
            Message message = handler.obtainMessage();
            message.what = CHANGE;
            handler.sendMessage(message);
        }
    };
    Runnable run_time = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every second while time is non-negative. Starting from 30, the clock
            // shows 30s down to 0s, time becomes -1, and the next run opens the game-over dialog
            // and stops rescheduling.
            if (time >= 0) {
                Message message = handler.obtainMessage();
                message.what = TIME;
                handler.sendMessage(message);
                handler.postDelayed(this, 1000);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(CaiQuanActivity.this);
                builder.setTitle("时间到，游戏结束！");
                builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).setPositiveButton("再来一次", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Shows the same start dialog again; its start button resets the counters
                        // and restarts both tasks.
                        begin_dialog.show();
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        // Returning true for the back key consumes it, so the dialog cannot be
                        // dismissed without choosing a button; touches outside are blocked just
                        // above.
                        return i == KeyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_quan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Handles messages on the main thread, so view updates from posted tasks happen here. It
        // must exist before initView shows the start dialog, because the dialog's buttons post to
        // it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Once time is negative, CHANGE messages are ignored. The last judge icon stays
                // visible, so onClick keeps returning early and no answer counts after the end.
                if (time >= 0) {
                    if (msg.what == CHANGE) {
                        //猜拳的过程
                        iv_judge.setVisibility(View.INVISIBLE);
                        count_total++;
                        tv_lead.setText(str_lead[int_lead]);
                        iv_show.setImageResource(ints_shows[int_show]);
                        tv_lead.startAnimation(anim_big);
                        iv_show.startAnimation(anim_big);
                        tv_result.setText("共:" + count_total + "/对:" + count_right);
                    }
                    if (msg.what == TIME) {
                        //显示时间
                        tv_time.setText(time-- + "s");
                        Log.e("time", time + "s");
                    }
                }
            }
        };
        initView();
    }


    /**
     * Returns the index of the hand that satisfies the prompt against the shown hand, using the
     * numbering of ints_shows. Example: shown cloth (2) with lead 1 (lose) gives 0, since stone
     * loses to cloth; draw always returns the shown index. The chained ternaries keep the last
     * match, and only one of them can match because int_lead is 0 to 2.
     */
    public int getRightNumber() {
        int right_number = 0;
        switch (int_show) {
            case 0: //石头
                //赢
                right_number = int_lead == 0 ? 2 : right_number;
                //输
                right_number = int_lead == 1 ? 1 : right_number;
                //平
                right_number = int_lead == 2 ? 0 : right_number;
                break;
            case 1: //剪刀
                //赢
                right_number = int_lead == 0 ? 0 : right_number;
                //输
                right_number = int_lead == 1 ? 2 : right_number;
                //平
                right_number = int_lead == 2 ? 1 : right_number;
                break;
            case 2: //布
                //赢
                right_number = int_lead == 0 ? 1 : right_number;
                //输
                right_number = int_lead == 1 ? 0 : right_number;
                //平
                right_number = int_lead == 2 ? 2 : right_number;
                break;

        }
        return right_number;
    }

    private void initView() {
        //各种初始化
        tv_time = (TextView) findViewById(R.id.caiquan_tv_time);
        tv_result = (TextView) findViewById(R.id.caiquan_tv_result);
        tv_lead = (TextView) findViewById(R.id.caiquan_tv_lead);
        iv_show = (ImageView) findViewById(R.id.caiquan_iv_show);
        iv_stone = (ImageView) findViewById(R.id.caiquan_iv_stone);
        iv_clipper = (ImageView) findViewById(R.id.caiquan_iv_clipper);
        iv_cloth = (ImageView) findViewById(R.id.caiquan_iv_clothe);
        iv_judge = (ImageView) findViewById(R.id.caiquan_iv_judge);
        iv_stone.setOnClickListener(this);
        iv_clipper.setOnClickListener(this);
        iv_cloth.setOnClickListener(this);
        anim_big = AnimationUtils.loadAnimation(this, R.anim.directionbig);
        anim_rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        //设置开始对话框
        begin_builder = new AlertDialog.Builder(this);
        begin_builder.setTitle("请选择时间");
        View view = getLayoutInflater().inflate(R.layout.caiquan_begin_dialog, null);
        begin_builder.setView(view);
        begin_builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).setPositiveButton("开始游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //开始游戏并得到设置的时间
                count_right = count_total = 0;
                // The radio buttons' child order must match times, so the j-th checked button
                // selects times[j]. If none is checked, nothing is posted and no round starts.
                radioGroup = (RadioGroup) view.findViewById(R.id.caiquan_dialog_radioGroup);
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    if (((RadioButton) radioGroup.getChildAt(j)).isChecked()) {
                        time = times[j];
                        // The first prompt is posted before the clock so it appears near the start
                        // of the first second.
                        handler.postDelayed(run, 100);
                        handler.postDelayed(run_time, 300);
                        break;
                    }
                }

            }
        });
        begin_dialog = begin_builder.create();
        begin_dialog.setCanceledOnTouchOutside(false);
        begin_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return i == KeyEvent.KEYCODE_BACK;
            }
        });
        // The game waits on this dialog; no task is posted until its start button is pressed.
        begin_dialog.show();

        //设置暂停对话框
        stop_buidler = new AlertDialog.Builder(this);
        stop_buidler.setTitle("提示");
        stop_buidler.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Restarts only the clock. The remaining time was kept in time while the dialog
                // was open.
                handler.postDelayed(run_time, 200);
            }
        });
        stop_dialog = stop_buidler.create();
        stop_dialog.setCanceledOnTouchOutside(false);
        stop_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return i == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The judge icon shows from an answer until the next prompt: until then the prompt is
        // answered and further taps are ignored.
        if (iv_judge.getVisibility() == View.VISIBLE) return;
        // Each branch compares getRightNumber with that button's index (stone 0, cloth 2, clipper
        // 1), updates the judge icon and score, then posts run for the next prompt after 200 ms.
        switch (view.getId()) {
            case R.id.caiquan_iv_stone:
                if (time >= 0) {
                    if (getRightNumber() == 0) {
                        iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
                        count_right++;
                    } else {
                        iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
                    }
                    iv_stone.startAnimation(anim_rotate);
                    iv_judge.setVisibility(View.VISIBLE);
                    handler.postDelayed(run, 200);
                } else {
                    iv_judge.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.caiquan_iv_clothe:
                if (time >= 0) {
                    if (getRightNumber() == 2) {
                        iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
                        count_right++;
                    } else {
                        iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
                    }
                    iv_cloth.startAnimation(anim_rotate);
                    iv_judge.setVisibility(View.VISIBLE);
                    handler.postDelayed(run, 200);
                } else {
                    iv_judge.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.caiquan_iv_clipper:
                if (time >= 0) {
                    if (getRightNumber() == 1) {
                        iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
                        count_right++;
                    } else {
                        iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
                    }
                    iv_clipper.startAnimation(anim_rotate);
                    iv_judge.setVisibility(View.VISIBLE);
                    handler.postDelayed(run, 200);
                } else {
                    iv_judge.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pauses the game by removing the pending clock tick and shows the pause dialog.
        // Returning true keeps the activity from closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //游戏暂停
            handler.removeCallbacks(run_time);
            stop_dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow pauses the game the same way as the back key, then falls through to the
            // default handling.
            handler.removeCallbacks(run_time);
            stop_dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting clock so it cannot tick or open the game-over dialog after the
        // activity is gone.
        handler.removeCallbacks(run_time);
    }
}
