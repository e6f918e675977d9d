/*
 * Runs a memorise-then-recall round for names and phone numbers. newPeople draws the people into
 * names and phones and lists them. onClick then steps through the round by the button text: it
 * rebuilds ll as rows of a name and an empty phone box, then grades each row against phones. The
 * grading reads the rows that the previous step built, by position, so the build order and the
 * grading order must match.
 */
package com.valnenix.practise;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnenix.R;

import java.util.Random;

/**
 * 人物信息: NumberActivity's round without its count dialog and timer. input_count people with a
 * name and an 11-digit phone are shown; after 记完 the phones are typed back and 提交 grades each row.
 */
public class PeopleInformationActivity extends ExitDialogActivity implements View.OnClickListener {
    Button btn_finish;
    LinearLayout ll;
    TextView tv_result;
    Random random = new Random();
    /**
     * Sets both the array sizes and the row count. Grading reads ll.getChildAt(i) for every i
     * below it, so ll must hold exactly this many rows.
     */
    private int input_count = 10;
    private int right_count = 0;
    private int wrong_count = 0;
    private String[] names = new String[input_count];
    private String[] phones = new String[input_count];
    private String[] surnames = {"王", "李", "张", "刘", "陈", "杨", "黄", "赵", "周", "吴", "徐", "孙", "马", "朱", "胡", "林"};
    private String[] given_names = {"伟", "芳", "敏", "静", "丽", "强", "磊", "军", "洋", "勇", "艳", "杰", "涛", "明", "超", "霞", "平", "华", "玉", "红"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_information);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        newPeople();
    }

    private void init() {
        tv_result = findViewById(R.id.people_information_tv_result);
        btn_finish = findViewById(R.id.people_information_btn);
        ll = findViewById(R.id.people_information_ll);
        btn_finish.setOnClickListener(this);

        initExitDialog("提示");
    }

    /**
     * Draws input_count new people: a surname with one or two given-name characters, and 11 digits
     * starting with 1.
     */
    private void newPeople() {
        ll.removeAllViews();
        // Counts are reset here, not in grading, so a graded round keeps its score on screen until
        // 再记一次.
        right_count = 0;
        wrong_count = 0;
        for (int i = 0; i < input_count; i++) {
            // A name is one surname and one given-name character, plus a second given-name
            // character half the time, so it has two or three characters.
            names[i] = surnames[random.nextInt(surnames.length)] + given_names[random.nextInt(given_names.length)];
            if (random.nextBoolean()) {
                names[i] += given_names[random.nextInt(given_names.length)];
            }
            // "1" followed by ten random digits gives 11 characters, the same length that the
            // LengthFilter on the answer boxes allows.
            phones[i] = "1";
            for (int j = 0; j < 10; j++) {
                phones[i] += random.nextInt(10);
            }
            TextView textView = new TextView(this);
            textView.setText("第" + (i + 1) + "位  " + names[i] + "  " + phones[i]);
            ll.addView(textView);
        }
        tv_result.setText("共" + input_count + "位");
        btn_finish.setText("记完");
    }

    @Override
    public void onClick(View v) {
        // The button text is the round's state: "记完" asks the phones, "提交" grades, and "再记一次"
        // draws new people, which sets the text back to "记完".
        if (btn_finish.getText().toString().equals("提交")) {
            btn_finish.setText("再记一次");
            for (int i = 0; i < input_count; i++) {
                LinearLayout row = (LinearLayout) ll.getChildAt(i);
                // Index 1 is the EditText because each row adds its TextView first and its
                // EditText second.
                EditText editText = (EditText) row.getChildAt(1);
                // Disabled so the answer cannot change after it has been graded.
                editText.setEnabled(false);
                TextView tv_mark = new TextView(this);
                // Exact string match, so an empty or partly typed box counts as wrong.
                if (editText.getText().toString().equals(phones[i])) {
                    right_count++;
                    tv_mark.setTextColor(Color.GREEN);
                    tv_mark.setText("  正确");
                } else {
                    wrong_count++;
                    tv_mark.setTextColor(Color.RED);
                    tv_mark.setText("  答案：" + phones[i]);
                }
                // The mark becomes the row's third child, after the name and the box.
                row.addView(tv_mark);
            }
            // With 7 rows right, this shows 成绩, 共10位, 记忆正确7位 and 记忆错误3位 on separate lines.
            tv_result.setText("成绩" + "\n共" + input_count + "位" +
                    "\n记忆正确" + right_count + "位" +
                    "\n记忆错误" + wrong_count + "位");
        } else if (btn_finish.getText().toString().equals("记完")) {
            btn_finish.setText("提交");
            // Removes the listed phones so that only the names stay visible while recalling.
            ll.removeAllViews();
            // Each row keeps its name and gets an empty box for the phone.
            for (int i = 0; i < input_count; i++) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                TextView textView = new TextView(this);
                textView.setText("第" + (i + 1) + "位  " + names[i] + "  ");
                EditText editText = new EditText(this);
                editText.setHint("电话");
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                row.addView(textView);
                row.addView(editText);
                ll.addView(row);
            }
        } else if (btn_finish.getText().toString().equals("再记一次")) {
            // Draws a new round and also sets the button back to 记完.
            newPeople();
        }
    }
}
