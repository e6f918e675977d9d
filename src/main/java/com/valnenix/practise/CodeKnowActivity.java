package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;
import com.valnenix.learn.CodeLearnActivity;

import java.util.Random;

/**
 * 编码认知: shows the key of a random entry of CodeLearnActivity's codes and digits and asks its
 * word.
 */
public class CodeKnowActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_key, tv_answer, tv_result;
    EditText et_answer;
    Button btn_ok;
    ImageView img_judge;
    AlertDialog.Builder exit_builder;
    Dialog exit_dialog;
    Random random = new Random();
    Context context = this;
    /**
     * The entry asked now, such as "37——山鸡": the key before "——" is shown, the word after it is
     * the answer.
     */
    String entry;
    private int count_total = 0;
    private int count_right = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_know);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        nextCode();
    }

    //控件初始化
    public void init() {
        tv_key = findViewById(R.id.code_know_tv_key);
        tv_answer = findViewById(R.id.code_know_tv_answer);
        tv_result = findViewById(R.id.code_know_tv_result);
        et_answer = findViewById(R.id.code_know_et);
        btn_ok = findViewById(R.id.code_know_btn);
        img_judge = findViewById(R.id.code_know_iv_judge);
        btn_ok.setOnClickListener(this);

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

    //随机取一个数字编码或字母编码，显示它的键
    public void nextCode() {
        int index = random.nextInt(CodeLearnActivity.codes.length + CodeLearnActivity.digits.length);
        if (index < CodeLearnActivity.codes.length) {
            entry = CodeLearnActivity.codes[index];
        } else {
            entry = CodeLearnActivity.digits[index - CodeLearnActivity.codes.length];
        }
        tv_key.setText(entry.split("——")[0]);
        et_answer.setText("");
    }

    @Override
    public void onClick(View v) {
        String answer = et_answer.getText().toString();
        if (answer.equals("")) {
            Toast.makeText(CodeKnowActivity.this, "请输入编码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The word ends at the first bracket of either kind: 4——帆船（4像帆船的帆） asks 帆船 and
        // Jj——果冻(果冻的单词jelly的开头为j) asks 果冻.
        String word = entry.split("——")[1].split("[（(]")[0];
        count_total++;
        if (answer.equals(word)) {
            count_right++;
            img_judge.setImageResource(R.drawable.right);
        } else {
            img_judge.setImageResource(R.drawable.wrong);
        }
        img_judge.setVisibility(View.VISIBLE);
        tv_answer.setText(entry);
        tv_result.setText("共:" + count_total + "-对:" + count_right);
        nextCode();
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
}
