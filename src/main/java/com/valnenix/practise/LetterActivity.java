/*
 * Runs a letter memorising drill. A start dialog takes a row count and a letter case; run_letters
 * fills the screen with that many rows of eight random letters; run_time shows an elapsed clock
 * while the user memorises. btn_finish's label drives a three-step cycle in onClick: 记完 stops the
 * clock and swaps the rows for empty input fields, 提交 compares each input with right_letters and
 * lists the results, and 再记一次 reopens the start dialog. The handler, input_count, judge and both
 * letter arrays are shared by these steps, and the start dialog must be confirmed first because it
 * allocates the arrays.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

public class LetterActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_time, tv_result;
    Button btn_finish;
    LinearLayout ll;
    ScrollView scrollView;
    Dialog dialog_begin, dialog_cancel;
    AlertDialog.Builder dialog_begin_builder, dialog_cancel_builder;

    Random random = new Random();
    Handler handler = new Handler();
    /**
     * right_letters holds each row's answer as two groups of four letters separated by a space,
     * e.g. "ABCD EFGH"; input_letters holds the typed rows, reshaped to the same form in onClick.
     */
    private String[] input_letters, right_letters;
    /**
     * input_count is the number of rows, 10 until the start dialog changes it; right_count and
     * wrong_count are reset by that dialog and counted on 提交.
     */
    private int input_count = 10, right_count = 0, wrong_count = 0;
    //判定随机标志
    private int judge;
    //26个大写字母
    private String[] upper_letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    Context context = this;
    //时间
    private String time_temp;
    /**
     * Elapsed clock parts advanced by run_time and reset to zero by the start dialog.
     */
    private int time_hour, time_minute, time_second;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    //设定点击了返回键后的操作
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            case android.R.id.home://标题栏返回键
                // Pauses the clock before the dialog opens, as onKeyDown does for the hardware
                // back key.
                handler.removeCallbacks(run_time);
                dialog_cancel.show();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //控件初始化
    private void init() {
        tv_time = (TextView) findViewById(R.id.letter_tv_time);
        tv_result = (TextView) findViewById(R.id.letter_tv_result);
        btn_finish = (Button) findViewById(R.id.letter_btn);
        ll = (LinearLayout) findViewById(R.id.letter_ll);
        scrollView = (ScrollView) findViewById(R.id.letter_sv);
        // The activity handles the button itself, branching on the button's current label in
        // onClick.
        btn_finish.setOnClickListener(this);

        dialog_begin_builder = new AlertDialog.Builder(context);
        // The dialog view is inflated once and reused, so the count field and radio choice keep
        // their earlier values when 再记一次 shows the dialog again.
        View view = View.inflate(context, R.layout.letter_dialog_begin, null);
        final EditText editText = (EditText) view.findViewById(R.id.letter_dialog_et);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.letter_dialog_rg);
        dialog_begin_builder.setView(view);
        dialog_begin_builder.setPositiveButton("开始记忆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty field keeps the last count, 10 at first; the field takes digits only.
                // Counts above 1000 are capped, so at most 1000 rows are built.
                if (editText.getText().length() > 0)
                    input_count = Integer.parseInt(editText.getText().toString());
                if(input_count > 1000)input_count=1000;
                input_letters = new String[input_count];
                right_letters = new String[input_count];
                // run_letters appends letters with +=, so every answer slot has to start as an
                // empty string each round.
                for (int index = 0; index < input_count; index++) {
                    input_letters[index] = "";
                    right_letters[index] = "";
                }
                // The index of the checked child becomes judge: 0 mixed case, 1 upper case, 2
                // lower case. If none is checked, judge keeps its earlier value, 0 at first.
                for (int index = 0; index < radioGroup.getChildCount(); index++) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(index);
                    if (rb.isChecked())
                        judge = index;
                }
                // The clock and both counts restart for each round, so the result covers only this
                // round.
                time_second = 0;
                time_minute = 0;
                time_hour = 0;
                right_count = 0;
                wrong_count = 0;
                // The clock starts at once, and run_letters runs on a later handler turn, after
                // this click has returned.
                handler.post(run_time);
                handler.postDelayed(run_letters, 0);
                // This label arms the first step of the onClick cycle.
                btn_finish.setText("记完");
            }
        }).setNegativeButton("退出记忆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });

        dialog_begin = dialog_begin_builder.create();
        dialog_begin.setCanceledOnTouchOutside(false);
        // Shown from init, so the drill opens with this dialog and no rows are drawn until 开始记忆 is
        // pressed.
        dialog_begin.show();

        //屏蔽系统返回键退出本页面时的对话框
        dialog_begin.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == event.KEYCODE_BACK){
                    return true;
                }else {
                    return false;
                }
            }
        });

        dialog_cancel_builder = new AlertDialog.Builder(context);
        dialog_cancel_builder.setTitle("提示");
        dialog_cancel_builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Resumes the clock that onKeyDown removed, unless 记完 has ended the memorising.
                if (btn_finish.getText().toString().equals("记完"))
                    handler.postDelayed(run_time,500);
            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        // Created once and reused; onKeyDown and the home item only show it.
        dialog_cancel = dialog_cancel_builder.create();
        dialog_cancel.setCanceledOnTouchOutside(false);

        //屏蔽系统返回键退出本页面时的对话框
        dialog_cancel.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    return true;
                }else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        //提交部分
        if (v.getId() == R.id.letter_btn) {
            // At this step ll holds exactly input_count input fields, added in the 记完 step, so
            // getChildAt(index) finds them in row order.
            if (btn_finish.getText().toString().equals("提交")) {
                btn_finish.setText("再记一次");
                for (int index = 0; index < input_count; index++) {
                    EditText editText = (EditText) ll.getChildAt(index);
                    editText.setGravity(Gravity.LEFT);
                    input_letters[index] = editText.getText().toString();
                    StringBuffer buffer = new StringBuffer(input_letters[index]);
                    // Answers carry a space after four letters, so one is inserted at index 4:
                    // "ABCDEFGH" becomes "ABCD EFGH". Inputs shorter than eight letters cannot
                    // match, and the comparison is case sensitive.
                    if (buffer.length() >= 4)buffer.insert(4," ");

                    input_letters[index] = String.valueOf(buffer);
                }

                // The input fields are replaced by read-only result rows, green where the row
                // matches and red where it does not.
                ll.removeAllViews();
                for (int index = 0; index < input_count; index++) {
                    Boolean judge_right = input_letters[index].equals(right_letters[index]);
                    EditText editText = new EditText(context);
                    editText.setFocusable(false);
                    editText.setGravity(Gravity.LEFT);

                    if (judge_right) {
                        right_count++;
                        editText.setTextColor(Color.GREEN);
                        editText.setText("第" + (index + 1) + "组  你的：" + input_letters[index] + "\n" +
                                "第" + (index + 1) + "组  答案：" + right_letters[index] + "  记忆正确"
                        );
                    } else {
                        wrong_count++;
                        editText.setTextColor(Color.RED);
                        editText.setText("第" + (index + 1) + "组  你的：" + input_letters[index] + "\n" +
                                "第" + (index + 1) + "组  答案：" + right_letters[index] + "  记忆错误"
                        );
                    }
                    ll.addView(editText);
                }
                // Each row holds 8 letters, so letter totals are row counts times 8: 10 rows with
                // 7 right gives 80 letters, 56 right and 24 wrong.
                tv_result.setText(
                        "成绩\n共" + (right_count + wrong_count) + "组" + input_count * 8 + "个字母\n"
                                + "记忆正确" + right_count + "组" + right_count * 8 + "个字母\n"
                                + "记忆错误" + wrong_count + "组" + wrong_count * 8 + "个字母"
                );
                scrollView.scrollTo(0,0);
            }
            //记完部分
            else if (btn_finish.getText().toString().equals("记完")){
                // The clock stops here, so tv_time keeps the time spent memorising, and the shown
                // rows are removed before input begins.
                handler.removeCallbacks(run_time);
                ll.removeAllViews();
                btn_finish.setText("提交");
                for (int index = 0; index < input_count; index++) {
                    EditText editText = new EditText(context);
                    editText.setGravity(Gravity.CENTER);
                    editText.setHint("第" + (index + 1) + "组");
                    // The key listener limits the characters a field accepts to the case chosen by
                    // judge, and the length filter caps the field at 8, the letters of a row
                    // without the space.
                    if(judge == 0)editText.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
                    else if(judge == 1) editText.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                    else if(judge == 2) editText.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyz"));
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    ll.addView(editText);
                }
                scrollView.scrollTo(0,0);
            }
            //再记一次
            else if(btn_finish.getText().toString().equals("再记一次")){
                // The start dialog resets the arrays, clock and counts only when 开始记忆 is pressed.
                dialog_begin.show();
            }
        }
    }
    //点击实体返回键后暂停计时并弹出提示对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The clock is paused before the dialog opens, and 继续 restarts it 500 ms later while
        // memorising.
        if (keyCode == event.KEYCODE_BACK) {
            handler.removeCallbacks(run_time);
            dialog_cancel.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //记住要关闭定时器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the clock from reposting itself once the activity is gone.
        handler.removeCallbacks(run_time);
    }


    //时间方法
    Runnable run_time = new Runnable() {
        @Override
        public void run() {
            // Each branch pads any part below 10 with a leading zero; together they cover hours 0
            // to 23 and minutes and seconds 0 to 59. For example, 1 h 5 min 30 s takes the second
            // branch and gives "01:05:30".
            if (time_hour < 10 && time_minute < 10 && time_second < 10) {
                time_temp = "0" + time_hour + ":0" + time_minute + ":0" + time_second;
            }
            else if (time_hour < 10 && time_minute < 10 && 9 < time_second && time_second < 60){
                time_temp = "0" + time_hour + ":0" + time_minute + ":" + time_second;
            }
            else if(time_hour < 10 && 9 < time_minute && time_minute < 60 && time_second < 10){
                time_temp = "0" + time_hour + ":" + time_minute + ":0" + time_second;
            }
            else if (time_hour < 10 && 9 < time_minute && time_minute < 60 && 9 < time_second && time_second < 60){
                time_temp = "0" + time_hour + ":" + time_minute + ":" + time_second;
            }
            else if (9 < time_hour && time_hour < 24 && time_minute < 10 && time_second < 10){
                time_temp = time_hour + ":0" + time_minute + ":0" + time_second;
            }
            else if (9 < time_hour && time_hour < 24 && time_minute < 10 && 9 < time_second && time_second < 60){
                time_temp = time_hour + ":0" + time_minute + ":" + time_second;
            }
            else if (9 < time_hour && time_hour < 24 && 9 < time_minute && time_minute < 60 && time_second < 10){
                time_temp = time_hour + ":" + time_minute + ":0" + time_second;
            }
            else if (9 < time_hour && time_hour < 24 && 9 < time_minute && time_minute < 60 && 9 < time_second && time_second < 60){
                time_temp = time_hour + ":" + time_minute + ":" + time_second;
            }

            // The time is formatted before the increment and the rollover, so the text shows the
            // count from before this tick's increment. The first tick shows 00:00:00.
            time_second = time_second + 1;
            // Carries cascade within one tick: from 0:59:59 the second wraps to 0, the minute
            // reaches 60 and wraps, and the hour becomes 1.
            if (time_second >= 60) {
                time_second = 0;
                time_minute = time_minute + 1;
            }
            if (time_minute >= 60) {
                time_minute = 0;
                time_hour = time_hour + 1;
            }
            //不足24小时则一秒后继续计时
            if (time_hour < 24)
                handler.postDelayed(run_time,1000);

            // Set after the repost is scheduled; when the hour reaches 24 nothing is reposted, and
            // the last text shown stays 23:59:59.
            tv_time.setText(time_temp);
        }
    };
    //生成字母方法
    Runnable run_letters = new Runnable() {
        @Override
        public void run() {
            // right_letters must already hold empty strings, set by the start dialog, since
            // letters are appended to each slot.
            ll.removeAllViews();
            for (int index = 0; index < input_count; index++) {
                EditText editText = new EditText(context);
                // Rows are read-only, so the letters can be seen but not edited.
                editText.setFocusable(false);
                editText.setGravity(Gravity.CENTER);
                String shown_letters = "";
                for (int index_two = 1; index_two <= 8; index_two++) {

                    // nextInt(26) indexes upper_letters, 0 for A up to 25 for Z.
                    int random_int = random.nextInt(26);
                    //判定方法为： 大小写混合为0、为大写时为1、为小写时为2
                    if (judge == 0) {
                        // In mixed mode each letter's case is drawn separately: upper case for 0,
                        // lower case for 1.
                        int is_judge = random.nextInt(2);
                        if (is_judge == 0) {
                            shown_letters += upper_letters[random_int];
                            right_letters[index] += upper_letters[random_int];
                        } else if (is_judge == 1) {
                            // Lower-case letters come from the same table through toLowerCase.
                            shown_letters += upper_letters[random_int].toLowerCase();
                            right_letters[index] += upper_letters[random_int].toLowerCase();
                        }
                    }
                    else if(judge == 1){
                        shown_letters += upper_letters[random_int];
                        right_letters[index] += upper_letters[random_int];
                    }
                    else if(judge == 2){
                        shown_letters += upper_letters[random_int].toLowerCase();
                        right_letters[index] += upper_letters[random_int].toLowerCase();
                    }
                    // After the fourth letter a space splits the row into two groups of four,
                    // giving 9 characters, e.g. "abcd efgh".
                    if (index_two == 4) {
                        shown_letters += " ";
                        right_letters[index] += " ";
                    }
                    // shown_letters and right_letters[index] receive the same letters, so the text
                    // shown here is the answer.
                    editText.setText("第" + (index + 1) + "组" +"   "+ shown_letters);
                }
                ll.addView(editText);
            }
            // Shows the row and letter totals, e.g. 10 rows gives 共10组80个字母.
            tv_result.setText("\n" + "共" + input_count + "组" + input_count * 8 + "个字母");
        }
    };

}
