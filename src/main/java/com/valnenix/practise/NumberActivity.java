/*
 * A number-memorising drill. A start dialog asks how many groups to show, then run_number fills
 * the layout with read-only rows of eight random digits while run_time drives an elapsed clock on
 * the main-thread handler. The button's label holds the phase: "记完" swaps the numbers for blank
 * entry fields and stops the clock, "提交" checks each entry against the stored answer and shows
 * coloured results with totals, and "再记一次" reopens the start dialog. The back key and the up arrow
 * stop the clock and open a dialog that either resumes it or closes the activity. input_nums and
 * right_nums are rebuilt by the start dialog and must be sized before run_number fills them.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

public class NumberActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_finish;
    Dialog dialog_begin, dialog_cancel;
    AlertDialog.Builder dialog_begin_builder, dialog_cancel_builder;
    LinearLayout ll;
    ScrollView scrollView;
    TextView tv_time, tv_result;
    Random random = new Random();
    Handler handler = new Handler();
    /**
     * Group count for a round. It carries over between rounds when the start dialog's field is
     * left empty.
     */
    private int input_count = 10;
    private int right_count = 0;
    private int wrong_count = 0;
    /**
     * Both arrays are indexed by group. right_nums holds each shown number as "dddd dddd", and
     * input_nums holds the typed answers reformatted the same way so the two compare with equals.
     */
    private String[] input_nums, right_nums;
    Context context = this;
    private int time_hour, time_minute, time_second;
    private String time_temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Pauses the clock like the back key.
            handler.removeCallbacks(run_time);
            dialog_cancel.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        tv_time = findViewById(R.id.number_tv_time);
        tv_result = findViewById(R.id.number_tv_result);
        btn_finish = findViewById(R.id.number_btn);
        ll = findViewById(R.id.number_ll);
        scrollView = findViewById(R.id.number_sv);
        btn_finish.setOnClickListener(this);

        dialog_begin_builder = new AlertDialog.Builder(context);
        View v = View.inflate(context, R.layout.number_dialog_begin, null);
        final EditText editText_inputNumber = v.findViewById(R.id.number_dialog_et);
        dialog_begin_builder.setView(v);
        dialog_begin_builder.setPositiveButton("开始记忆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty field keeps the last count, 10 at first.
                if (editText_inputNumber.getText().length() > 0)
                    input_count = Integer.parseInt(editText_inputNumber.getText().toString());
                // Caps the count at 1000 groups, so an entry of 5000 shows 1000 rows.
                if (input_count > 1000) {
                    input_count = 1000;
                }
                // Fresh arrays each round, filled with "" so that run_number's += builds each
                // number from an empty string rather than from "null".
                input_nums = new String[input_count];
                right_nums = new String[input_count];
                for (int j = 0; j < input_count; j++) {
                    input_nums[j] = "";
                    right_nums[j] = "";
                }
                // Resets the clock and the tallies so a new round does not add onto the previous
                // round's time or scores.
                time_second = 0;
                time_minute = 0;
                time_hour = 0;
                right_count = 0;
                wrong_count = 0;
                handler.post(run_time);
                // Queued after run_time on the same handler, so the first clock tick runs before
                // the numbers are drawn; both run on the main thread after input_count and the
                // arrays are set.
                handler.postDelayed(run_number, 0);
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
        dialog_begin.show();
        // Swallowing the back key keeps this dialog open, and together with the outside-touch
        // setting only its two buttons can close it.
        dialog_begin.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });

        dialog_cancel_builder = new AlertDialog.Builder(context);
        dialog_cancel_builder.setTitle("提示");
        dialog_cancel_builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resumes the clock that the back key stopped, unless 记完 has ended the memorising;
                // the first tick after resuming comes 500 ms later.
                if (btn_finish.getText().toString().equals("记完"))
                    handler.postDelayed(run_time, 500);
            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog_cancel = dialog_cancel_builder.create();
        dialog_cancel.setCanceledOnTouchOutside(false);
        // As with the start dialog, back is swallowed so the pause dialog closes only through 继续
        // or 退出.
        dialog_cancel.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.number_btn) {
            // The button's own text is the state machine, and each branch sets the text for the
            // next phase before building its views.
            if (btn_finish.getText().toString().equals("提交")) {
                btn_finish.setText("再记一次");
                for (int i = 0; i < input_count; i++) {
                    // Relies on ll holding exactly input_count EditTexts, as added by the 记完
                    // branch.
                    EditText editText = (EditText) ll.getChildAt(i);
                    editText.setGravity(Gravity.LEFT);
                    input_nums[i] = editText.getText().toString();
                    StringBuffer input_nums_buffer = new StringBuffer(input_nums[i]);
                    // Puts a space after the fourth digit to match the answer format; "12345678"
                    // becomes "1234 5678". Entries shorter than four digits stay as typed and
                    // cannot match.
                    if (input_nums_buffer.length() >= 4) {
                        input_nums_buffer.insert(4, " ");
                    }
                    input_nums[i] = String.valueOf(input_nums_buffer);
                }

                ll.removeAllViews();
                for (int i = 0; i < input_count; i++) {
                    // A group counts as right only if the whole formatted string matches, so one
                    // wrong digit makes the whole group wrong.
                    Boolean right_or_wrong = input_nums[i].equals(right_nums[i]);
                    EditText editText = new EditText(this);
                    editText.setFocusable(false);
                    editText.setGravity(Gravity.LEFT);
                    if (right_or_wrong) {
                        right_count++;
                        editText.setTextColor(Color.GREEN);
                        editText.setText("第" + (i + 1) + "组  你的：" + input_nums[i] + "\n第" + (i + 1) + "组  答案：" + right_nums[i] + "  记忆正确");
                    } else {
                        wrong_count++;
                        editText.setTextColor(Color.RED);
                        editText.setText("第" + (i + 1) + "组  你的：" + input_nums[i] + "\n第" + (i + 1) + "组  答案：" + right_nums[i] + "  记忆错误");
                    }
                    ll.addView(editText);
                }
                // Every group has eight digits, so 10 groups with 7 right reads 80 digits, 56
                // right and 24 wrong.
                tv_result.setText("成绩" + "\n共" + input_count + "组" + (input_count * 8) + "个数字" +
                        "\n记忆正确" + right_count + "组" + (right_count * 8) + "个数字" +
                        "\n记忆错误" + wrong_count + "组" + (wrong_count * 8) + "个数字");
                // Results replace a possibly long list, so the view jumps back to the first group.
                scrollView.scrollTo(0, 0);
            } else if (btn_finish.getText().toString().equals("记完")) {
                // Stops the clock at the moment memorising ends, so the shown time is the
                // memorising time.
                handler.removeCallbacks(run_time);
                ll.removeAllViews();
                btn_finish.setText("提交");
                for (int i = 0; i < input_count; i++) {
                    EditText editText = new EditText(this);
                    editText.setGravity(Gravity.CENTER);
                    editText.setHint("第" + (i + 1) + "组");
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Limits each field to eight characters, one group; the space is added only at
                    // submit.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    ll.addView(editText);
                }
                scrollView.scrollTo(0, 0);
            } else if (btn_finish.getText().toString().equals("再记一次")) {
                // Reopening the start dialog begins a new round, which rebuilds the arrays and
                // restarts the clock from zero.
                dialog_begin.show();
            }
        }
    }

    /**
     * Builds one read-only row per group, generating eight random digits 0–9 per row and appending
     * each to both the row text and right_nums[i].
     */
    Runnable run_number = new Runnable() {
        @Override
        public void run() {
            ll.removeAllViews();
            for (int i = 0; i < input_count; i++) {
                EditText editText = new EditText(NumberActivity.this);
                editText.setFocusable(false);
                editText.setGravity(Gravity.CENTER);
                String show_number_rand = "";
                for (int j = 1; j <= 8; j++) {
                    int rand = random.nextInt(10);
                    show_number_rand = show_number_rand + rand;
                    right_nums[i] += rand;
                    // After the fourth digit a space is added to both strings, giving forms such
                    // as "3071 9428".
                    if (j == 4) {
                        show_number_rand += " ";
                        right_nums[i] += " ";
                    }
                    // Sets the text on every digit, so the row ends with the full eight digits
                    // after the last pass.
                    editText.setText("第" + (i + 1) + "组" + "   " + show_number_rand);
                }
                ll.addView(editText);
            }
            // Until submit, the result area shows only the totals, for example 10 groups as 80
            // digits.
            tv_result.setText("\n共" + input_count + "组" + (input_count * 8) + "个数字");
        }
    };

    /**
     * Each tick formats the current hours, minutes and seconds as zero-padded HH:MM:SS, advances
     * one second and reschedules itself one second later. The first display of a round is
     * therefore 00:00:00.
     */
    Runnable run_time = new Runnable() {
        @Override
        public void run() {
            // The branches cover hours 0–23 with minutes and seconds 0–59; each pads any field
            // below 10 with a leading zero, so 1 h 5 min 30 s shows as 01:05:30. If no branch
            // matches, time_temp keeps its previous text.
            if (time_hour < 10 && time_minute < 10 && time_second < 10) {            //0<= hour <10, 0<= minute <10, 0<= second <10
                time_temp = "0" + time_hour + ":0" + time_minute + ":0" + time_second;
            } else if (time_hour < 10 && time_minute < 10 && 9 < time_second && time_second < 60) {  //0<= hour <10, 0<= minute <10, 10<= second <60
                time_temp = "0" + time_hour + ":0" + time_minute + ":" + time_second;
            } else if (time_hour < 10 && 9 < time_minute && time_minute < 60 && time_second < 10) {  //0<= hour <10, 10<= minute <60, 0<= second <10
                time_temp = "0" + time_hour + ":" + time_minute + ":0" + time_second;
            } else if (time_hour < 10 && 9 < time_minute && time_minute < 60 && 9 < time_second && time_second < 60) {  //0<= hour <10, 10<= minute <60, 10<= second <60
                time_temp = "0" + time_hour + ":" + time_minute + ":" + time_second;
            } else if (9 < time_hour && time_hour < 24 && time_minute < 10 && time_second < 10) {        //10<= hour <24, 0<= minute <10,   0<= second <10
                time_temp = time_hour + ":0" + time_minute + ":0" + time_second;
            } else if (9 < time_hour && time_hour < 24 && time_minute < 10 && 9 < time_second && time_second < 60) {      //10<= hour <24, 0<= minute <10,   10<= second <60
                time_temp = time_hour + ":0" + time_minute + ":" + time_second;
            } else if (9 < time_hour && time_hour < 24 && 9 < time_minute && time_minute < 60 && time_second < 10) {        //10<= hour <24, 10<= minute <60,  0<= second <10
                time_temp = time_hour + ":" + time_minute + ":0" + time_second;
            } else if (9 < time_hour && time_hour < 24 && 9 < time_minute && time_minute < 60 && 9 < time_second && time_second < 60) {//time_hour >= 10
                time_temp = time_hour + ":" + time_minute + ":" + time_second;
            }

            // Advances one second, then carries seconds into minutes and minutes into hours. For
            // example, 0:59:59 becomes 1:00:00.
            time_second++;
            if (time_second >= 60) {
                time_second = 0;
                time_minute++;
            }
            if (time_minute >= 60) {
                time_minute = 0;
                time_hour++;
            }
            // The clock stops rescheduling once hours reach 24, so the last time shown is
            // 23:59:59.
            if (time_hour < 24) {
                handler.postDelayed(run_time, 1000);
            }
            // The text shown is the one formatted before the increment, so the display lags the
            // counters by one second.
            tv_time.setText(time_temp);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back so the activity is not closed directly; the clock pauses and the dialog
        // decides whether to resume or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            handler.removeCallbacks(run_time);
            dialog_cancel.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued clock tick so run_time does not run again after the activity is
        // destroyed.
        handler.removeCallbacks(run_time);
        super.onDestroy();
    }

    private class Watcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
