package com.valnenix.practise;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnenix.R;
import com.valnenix.learn.CodeLearnActivity;

import java.util.Random;

/**
 * 编码认知: shows the key of a random entry of CodeLearnActivity's codes and letters and asks its
 * word.
 */
public class CodeKnowActivity extends ExitDialogActivity implements View.OnClickListener {

    TextView tv_key, tv_answer, tv_result;
    EditText et_answer;
    Button btn_ok;
    ImageView img_judge;
    Random random = new Random();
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

        initExitDialog("退出游戏？");
    }

    //随机取一个数字编码或字母编码，显示它的键
    public void nextCode() {
        int index = random.nextInt(CodeLearnActivity.codes.length + CodeLearnActivity.letters.length);
        if (index < CodeLearnActivity.codes.length) {
            entry = CodeLearnActivity.codes[index];
        } else {
            entry = CodeLearnActivity.letters[index - CodeLearnActivity.codes.length];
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
}
