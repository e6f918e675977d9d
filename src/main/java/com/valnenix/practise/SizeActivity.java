/*
 * Runs a repeating comparison game. run_random shows two distinct numbers and opens input. onClick
 * judges the first tap, closes input and posts run_random again after 500 ms. The canClick flag is
 * the shared state that keeps exactly one judged tap per pair.
 */
package com.valnenix.practise;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenix.R;

import java.util.Random;

/**
 * 比大小: two different numbers from 1 to 999; a tap on the larger one is right.
 */
public class SizeActivity extends ExitDialogActivity implements View.OnClickListener {

    Button btn1, btn2;
    ImageView img_judge;
    TextView tv_result;
    Random random = new Random();
    Handler handler = new Handler();
    private int[] nums = new int[2];
    private int count_total = 0;
    private int count_right = 0;
    // Only the first tap on a pair counts; the next pair sets it again.
    private boolean canClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        handler.post(run_random);
    }

    //控件初始化
    public void init() {
        btn1 = findViewById(R.id.size_btn1);
        btn2 = findViewById(R.id.size_btn2);
        img_judge = findViewById(R.id.size_iv_judge);
        tv_result = findViewById(R.id.size_tv_result);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        initExitDialog("退出游戏？");
    }

    @Override
    public void onClick(View v) {
        if (!canClick) {
            return;
        }
        // Cleared before the 500 ms delay, so taps during that wait do nothing.
        canClick = false;
        // btn1 compares nums[0] and any other view compares nums[1], each against the other slot
        // through 1 - i.
        int i = (v.getId() == R.id.size_btn1) ? 0 : 1;
        count_total++;
        // With nums {412, 87}, tapping btn2 gives i = 1; 87 > 412 is false, so the tap is wrong.
        if (nums[i] > nums[1 - i]) {
            count_right++;
            img_judge.setImageResource(R.drawable.right);
        } else {
            img_judge.setImageResource(R.drawable.wrong);
        }
        img_judge.setVisibility(View.VISIBLE);
        tv_result.setText("共:" + count_total + "-对:" + count_right);
        //延迟时间为500ms
        handler.postDelayed(run_random, 500);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending pair from being drawn into the views after destruction.
        handler.removeCallbacks(run_random);
        super.onDestroy();
    }

    //随机生成两个不同的数
    Runnable run_random = new Runnable() {
        @Override
        public void run() {
            // nextInt(999) + 1 gives 1 to 999. The loop redraws until the two numbers differ, so
            // the comparison never meets a tie.
            nums[0] = random.nextInt(999) + 1;
            do {
                nums[1] = random.nextInt(999) + 1;
            } while (nums[1] == nums[0]);
            btn1.setText(nums[0] + "");
            btn2.setText(nums[1] + "");
            img_judge.setVisibility(View.INVISIBLE);
            canClick = true;
        }
    };
}
