package com.valnenix.practise;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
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

public class WordsActivity extends AppCompatActivity implements View.OnClickListener{

    String[] wordWords;
    String[] wordWords2;
    String[][] tempWords1;
    String[][] tempWords2;
    int count_right = 0;
    Handler handler ;
    int type = 1;
    int word_type = 1;
    /**
     * NUM_WORD and WORD_WORD are compared with type; SHIGE is compared with word_type.
     */
    int NUM_WORD = 0;
    int WORD_WORD = 1;
    int SHIGE = 2;
    Button button;
    Dialog exit_dialog;
    Dialog begin_dialog;
    ScrollView scrollView;
    LinearLayout ll_container;
    TextView tv_result;
    EditText word_word_et;
    EditText et1;
    EditText et2;
    int range;
    int time_hour;
    int time_minute;
    int time_second;

    // The button cycles through three states: 记完 (hide the words and start recalling),
    // 提交 (check the answers and show the score) and 再记一次 (start over).
    @Override
    public void onClick(View v) {
        if (v.getId() == button.getId()) {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            if (button.getText().toString().equals("记完")){
                // Stops pending run_time posts before the words are hidden.
                handler.removeCallbacks(run_time);
                button.setText("提交");
                // Every index below range must have a child row in ll_container and a slot in the
                // arrays, or the loop fails.
                if (type == NUM_WORD) {
                    for (int i=0; i<range; i++) {
                        View group = ll_container.getChildAt(i);
                        et1 = group.findViewById(R.id.one_word_et1);
                        et2 = group.findViewById(R.id.one_word_et2);
                        et1.setEnabled(true);
                        et2.setEnabled(true);
                        if (word_type == SHIGE) {
                            et1.setTextSize(15);
                            et2.setTextSize(15);
                        }
                        // remember the words shown, then clear the fields for recall
                        tempWords1[i][0] = et1.getText().toString();
                        tempWords1[i][1] = et2.getText().toString();
                        et1.setText("");
                        et2.setText("");
                    }
                } else if (type == WORD_WORD) {
                    for (int i=0; i<range; i++) {
                        View group = ll_container.getChildAt(i);
                        word_word_et = group.findViewById(R.id.word_word_et1);
                        wordWords[i] = word_word_et.getText().toString();
                        word_word_et.setText("");
                        word_word_et.setEnabled(true);
                        if (word_type == SHIGE) {
                            word_word_et.setTextSize(15);
                        }
                    }
                }
            } else if (button.getText().toString().equals("提交")) {
                button.setText("再记一次");
                if (type == NUM_WORD) {
                    for (int i=0; i<range; i++) {
                        View group = ll_container.getChildAt(i);
                        et1 = group.findViewById(R.id.one_word_et1);
                        et2 = group.findViewById(R.id.one_word_et2);
                        et1.setEnabled(false);
                        et2.setEnabled(false);
                        if (word_type == SHIGE) {
                            et1.setTextSize(15);
                            et2.setTextSize(15);
                        }
                        et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                        et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                        tempWords2[i][0] = et1.getText().toString();
                        tempWords2[i][1] = et2.getText().toString();
                        // The match is exact and case-sensitive, and surrounding spaces count. An
                        // empty answer matches only an empty expected word.
                        if (tempWords1[i][0].equals(tempWords2[i][0])) {
                            count_right++;
                            Log.e("count1", count_right + "");
                            et1.setTextColor(0xFF00FF00);
                        } else {
                            et1.setTextColor(0xFFFF0000);
                        }
                        if (tempWords1[i][1].equals(tempWords2[i][1])) {
                            count_right++;
                            Log.e("count2", count_right + "");
                            et2.setTextColor(0xFF00FF00);
                        } else {
                            et2.setTextColor(0xFFFF0000);
                        }
                        // show the answer given above the expected word
                        et1.setText(tempWords2[i][0] + "\n" + tempWords1[i][0]);
                        et2.setText(tempWords2[i][1] + "\n" + tempWords1[i][1]);
                    }
                    // Each row holds two words, so range 5 gives 10 words; with count_right 7 the
                    // text reports 3 wrong.
                    tv_result.setText("成绩\n共" + range + "组" + range*2 + "个词语\n记忆正确"
                            + count_right + "个\n记忆错误" + (range*2 - count_right)+ "个");
                } else if (type == WORD_WORD) {
                    for (int i=0; i<range; i++) {
                        View group = ll_container.getChildAt(i);
                        word_word_et = group.findViewById(R.id.word_word_et1);
                        // Set before the setText below, so "answer\nexpected" is cut to 16
                        // characters, newline included.
                        word_word_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                        wordWords2[i] = word_word_et.getText().toString();
                        if (word_type == SHIGE) {
                            word_word_et.setTextSize(15);
                        }
                        word_word_et.setEnabled(false);
                        if (wordWords[i].equals(wordWords2[i])) {
                            word_word_et.setText(wordWords2[i] + "\n" + wordWords[i]);
                            word_word_et.setTextColor(0xFF00FF00);
                            count_right++;
                        } else {
                            word_word_et.setText(wordWords2[i] + "\n" + wordWords[i]);
                            word_word_et.setTextColor(0xFFFF0000);
                        }
                    }
                    // One word per row here: range 8 with count_right 6 reports 2 wrong.
                    tv_result.setText("成绩\n共" + range + "个词语\n记忆正确"
                            + count_right + "个\n记忆错误" + (range - count_right)+ "个");
                }
            } else if (button.getText().toString().equals("再记一次")){
                // Zeroing the time fields and showing begin_dialog starts a new round from the 记完
                // state.
                button.setText("记完");
                time_hour = 0;
                time_minute = 0;
                time_second = 0;
                begin_dialog.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handler.removeCallbacks(run_time);
            // Touching outside the dialog can't dismiss it either.
            exit_dialog.setCanceledOnTouchOutside(false);
            exit_dialog.show();
            // swallow the back key while the exit dialog is showing
            exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so the exit dialog can't be dismissed
                    // with back. Other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        // The home item still reaches the superclass after the dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeCallbacks(run_time);
            exit_dialog.show();
        }
        // The superclass still receives the back key after the exit dialog is shown.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued run_time posts so none run after the activity is destroyed.
        handler.removeCallbacks(run_time);
    }
}
