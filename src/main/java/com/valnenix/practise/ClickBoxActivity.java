/*
 * Runs a repeating grid memory game in which three steps share the states array. run_show resets
 * every box to 0 and lights num_lit boxes as 1. run_hide greys them and opens input. clickBox
 * turns lit boxes to 2, or ends the round on a box still at 0. Each judged round posts run_show
 * again after 500 ms, so rounds loop until the activity is destroyed.
 */
package com.valnenix.practise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnenix.R;

import java.util.Random;

/**
 * 方块记忆: each round lights num_lit boxes of the range × range grid for 1.5 s; the user then taps
 * them all. A tap on any other box ends the round as wrong.
 */
public class ClickBoxActivity extends ExitDialogActivity {

    LinearLayout ll;
    ImageView img_judge;
    TextView tv_result;
    Random random = new Random();
    Handler handler = new Handler();
    Context context = this;
    /**
     * Grid side. boxes and states are sized from it when the fields initialise, so it must stay
     * declared above them.
     */
    private int range = 4;
    /**
     * Must not exceed range * range, or run_show's lighting loop can never find enough distinct
     * boxes and never ends.
     */
    private int num_lit = 4;
    private ImageButton[] boxes = new ImageButton[range * range];
    /**
     * One state a box: 0 plain, 1 lit in this round and not yet found, 2 found.
     */
    private int[] states = new int[range * range];
    private int num_found = 0;
    private int count_total = 0;
    private int count_right = 0;
    // False while the lit boxes show and after a round is judged, so those taps do nothing.
    private boolean canClick = false;
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_box);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The width must be read before init, because init sizes every box from screenWidth.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        init();
        handler.post(run_show);
    }

    //控件初始化，方格只建一次，每轮只改颜色
    public void init() {
        ll = (LinearLayout) findViewById(R.id.click_box_ll);
        img_judge = (ImageView) findViewById(R.id.click_box_iv_judge);
        tv_result = (TextView) findViewById(R.id.click_box_tv_result);

        for (int i = 0; i < range; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < range; j++) {
                final int index = i * range + j;
                boxes[index] = new ImageButton(context);
                // Each box is a square of screenWidth / (range + 1). On a 1080-pixel-wide screen
                // with range 4, that is 216 pixels, so the four boxes of a row take four fifths of
                // the width.
                LinearLayout.LayoutParams margin_lp = new LinearLayout.LayoutParams(screenWidth / (range + 1), screenWidth / (range + 1));
                margin_lp.setMargins(2, 2, 2, 2);
                boxes[index].setLayoutParams(margin_lp);
                boxes[index].setBackgroundColor(Color.LTGRAY);
                boxes[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickBox(index);
                    }
                });
                linearLayout.addView(boxes[index]);
            }
            ll.addView(linearLayout);
        }

        initExitDialog("退出游戏？");
    }

    public void clickBox(int index) {
        // A found box ignores further taps, so tapping it twice neither counts again nor ends the
        // round.
        if (!canClick || states[index] == 2) {
            return;
        }
        if (states[index] == 1) {
            states[index] = 2;
            boxes[index].setBackgroundColor(getResources().getColor(R.color.right));
            num_found++;
            // The round is right only once every lit box is found.
            if (num_found < num_lit) {
                return;
            }
            count_right++;
            img_judge.setImageResource(R.drawable.right);
        } else {
            // A box at state 0 was never lit. One such tap ends the round as wrong, however many
            // lit boxes were already found.
            boxes[index].setBackgroundColor(getResources().getColor(R.color.wrong));
            img_judge.setImageResource(R.drawable.wrong);
        }
        // Reached only when a round is judged, so count_total grows once per round and later taps
        // wait for the next run_show.
        canClick = false;
        count_total++;
        tv_result.setText("共:" + count_total + "-对:" + count_right);
        img_judge.setVisibility(View.VISIBLE);
        //延迟时间为500ms
        handler.postDelayed(run_show, 500);
    }

    @Override
    protected void onDestroy() {
        // Drops pending runnables so neither touches the views after the activity is gone.
        handler.removeCallbacks(run_show);
        handler.removeCallbacks(run_hide);
        super.onDestroy();
    }

    //点亮num_lit个不同的随机方块，1.5秒后熄灭
    Runnable run_show = new Runnable() {
        @Override
        public void run() {
            canClick = false;
            num_found = 0;
            img_judge.setVisibility(View.INVISIBLE);
            // Clearing the 1s and 2s left by the last round lets the loop below treat state 0 as a
            // free box.
            for (int i = 0; i < boxes.length; i++) {
                states[i] = 0;
                boxes[i].setBackgroundColor(Color.LTGRAY);
            }
            // Draws again whenever it hits a box already lit, so exactly num_lit different boxes
            // end in state 1.
            for (int lit = 0; lit < num_lit; ) {
                int index = random.nextInt(boxes.length);
                if (states[index] == 0) {
                    states[index] = 1;
                    boxes[index].setBackgroundColor(getResources().getColor(R.color.blue));
                    lit++;
                }
            }
            handler.postDelayed(run_hide, 1500);
        }
    };

    Runnable run_hide = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < boxes.length; i++) {
                boxes[i].setBackgroundColor(Color.LTGRAY);
            }
            // Taps count only from here on, once the lit boxes are hidden.
            canClick = true;
        }
    };
}
