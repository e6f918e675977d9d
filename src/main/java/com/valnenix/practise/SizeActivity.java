package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

/**
 * 比大小: two different numbers from 1 to 999; a tap on the larger one is right.
 */
public class SizeActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn1, btn2;
    ImageView img_judge;
    TextView tv_result;
    AlertDialog.Builder exit_builder;
    Dialog exit_dialog;
    Random random = new Random();
    Handler handler = new Handler();
    Context context = this;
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

        exit_builder = new AlertDialog.Builder(context);
        exit_builder.setTitle("退出游戏？");
        exit_builder.setPositiveButton("继续", null)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        exit_dialog = exit_builder.create();
        // Neither the back key nor a touch outside closes it: only its two buttons do.
        exit_dialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if (!canClick) {
            return;
        }
        canClick = false;
        int i = (v.getId() == R.id.size_btn1) ? 0 : 1;
        count_total++;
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

    //设定点击了返回键后的操作
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit_dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //设定点击实体返回键后触发退出对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumed here, so the back key does not also close the activity.
            exit_dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(run_random);
        super.onDestroy();
    }

    //随机生成两个不同的数
    Runnable run_random = new Runnable() {
        @Override
        public void run() {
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
