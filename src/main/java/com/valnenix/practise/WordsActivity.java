package com.valnenix.practise;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;
import java.util.Random;

/**
 * Practice screen that shows random words, idioms or poem lines in read-only fields, along with an
 * elapsed-time counter.
 */
public class WordsActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_judge,tv_time,tv_result,num_word_tv_NO1,num_word_tv_NO2,num_word_tv_NO3,num_word_tv_NO4,word_word_tv;
    EditText word_word_et,et1,et2,et3,et4;
    EditText et_begin_dialog;
    LinearLayout ll_container;
    Button button;
    InputMethodManager inputMethodManager;//软键盘管理类
    Dialog begin_dialog,end_dialog,exit_dialog;
    RadioGroup radioGroup_range,radioGroup_type;
    ScrollView scrollView;

    Random random;
    int count_right = 0;//正确的个数
    int type = 1;//类型,初始化为词语词语

    Handler handler;
    /**
     * Used both as the loop count and in the result text. A negative value skips the loops, and
     * the NUM_WORD text then shows negative counts.
     */
    int range;//范围,这里控制的是组数,一组中包含两个词语

    //词语
    String[] words1,words2,words3,words4,words5,words6,words7;
    //成语
    String[] idiom1,idiom2;
    //诗歌
    String[] shige;

    String[] words,wordWords,wordWords2;
    String[][] tempWords1,tempWords2;
    /**
     * The switch cases 0, 1 and 2 correspond to WORD, CHENGYU and SHIGE. The initial value 1
     * selects idioms.
     */
    int word_type = 1;//类型0表示词语,1表示成语,2表示诗歌
    /**
     * type is compared against NUM_WORD and WORD_WORD. These share the values 0 and 1 with WORD
     * and CHENGYU but belong to a different setting.
     */
    int NUM_WORD = 0;//数字词语
    int WORD_WORD = 1;//词语词语
    int WORD = 0;//词语
    int CHENGYU = 1;//成语
    int SHIGE = 2;//诗歌

    int time_hour,time_minute,time_second;//小时、分钟和秒
    String time_temp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//获取软键盘管理类

        begin_dialog.show();

        // The no-argument Handler binds to the Looper of the thread running onCreate (the main
        // thread). Runnables posted to it can therefore update views. It must exist before
        // run_time is posted.
        handler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }
        };


    }

    /**
     * Builds the exercise rows into ll_container according to type and word_type. Views are only
     * appended and never removed, so running it again adds more rows after the existing ones.
     */
    Runnable run = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if(type == NUM_WORD){//数字词语的实现
                switch (word_type){
                    case 0://词语
                        for(int i=0;i<range;i++){
                            // nextInt(7)+1 yields 1..7, so every case is reachable and words is
                            // always assigned before use.
                            switch (random.nextInt(7)+1){
                                case 1:
                                    words = words1;
                                    break;
                                case 2:
                                    words = words2;
                                    break;
                                case 3:
                                    words = words3;
                                    break;
                                case 4:
                                    words = words4;
                                    break;
                                case 5:
                                    words = words5;
                                    break;
                                case 6:
                                    words = words6;
                                    break;
                                case 7:
                                    words = words7;
                                    break;
                            }

                            View view = getLayoutInflater().inflate(R.layout.num_word, null);//引入view
                            // These fields are overwritten on every iteration and end up pointing
                            // at the last group's views.
                            num_word_tv_NO1 = view.findViewById(R.id.one_word_tv1);
                            num_word_tv_NO2 = view.findViewById(R.id.one_word_tv2);


                            et1 = view.findViewById(R.id.one_word_et1);
                            et2 = view.findViewById(R.id.one_word_et2);

                            et1.setEnabled(false);
                            et2.setEnabled(false);
                            // setTextColor with a single int replaces the whole color state list.
                            // The disabled field therefore still draws in opaque black.
                            et1.setTextColor(0xff000000);
                            et2.setTextColor(0xff000000);

                            // The filter is attached before setText, so a picked entry longer than
                            // 8 characters is truncated when shown.
                            et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            tv_judge = (findViewById(R.id.one_word_tv_judge));
                            // Each group holds two numbered entries. For example, group i=2 is
                            // labelled 5 and 6.
                            num_word_tv_NO1.setText((2*i+1)+"、");
                            num_word_tv_NO2.setText((2*i+2)+"、");
                            // Both picks are independent, so the two entries in a group can be the
                            // same string. random.nextInt throws if the chosen array is empty.
                            et1.setText(words[random.nextInt(words.length)]);
                            et2.setText(words[random.nextInt(words.length)]);


                            et1.setTextSize(15);
                            et2.setTextSize(15);

                            ll_container.addView(view);
                        }
                        break;
                    case 1://成语
                        for(int i=0;i<range;i++){
                            // nextInt(2)+1 yields 1 or 2, selecting idiom1 or idiom2.
                            int tem = random.nextInt(2)+1;
                            switch (tem){
                                case 1:
                                    words = idiom1;
                                    break;
                                case 2:
                                    words = idiom2;
                                    break;
                            }
                            View view = getLayoutInflater().inflate(R.layout.num_word, null);//引入view
                            num_word_tv_NO1 = view.findViewById(R.id.one_word_tv1);
                            num_word_tv_NO2 = view.findViewById(R.id.one_word_tv2);

                            et1 = view.findViewById(R.id.one_word_et1);
                            et2 = view.findViewById(R.id.one_word_et2);

                            et1.setEnabled(false);
                            et2.setEnabled(false);
                            et1.setTextColor(0xff000000);
                            et2.setTextColor(0xff000000);

                            et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            tv_judge = (findViewById(R.id.one_word_tv_judge));
                            num_word_tv_NO1.setText((2*i+1)+"、");
                            num_word_tv_NO2.setText((2*i+2)+"、");
                            et1.setText(words[random.nextInt(words.length)]);
                            et2.setText(words[random.nextInt(words.length)]);


                            et1.setTextSize(15);
                            et2.setTextSize(15);

                            ll_container.addView(view);
                        }
                        break;
                    case 2://诗歌
                        for(int i=0;i<range;i++){
                            words = shige;
                            View view = getLayoutInflater().inflate(R.layout.num_word, null);//引入view
                            num_word_tv_NO1 = view.findViewById(R.id.one_word_tv1);
                            num_word_tv_NO2 = view.findViewById(R.id.one_word_tv2);


                            et1 = view.findViewById(R.id.one_word_et1);
                            et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et1.setEnabled(false);
                            et1.setTextColor(0xff000000);

                            et2 = view.findViewById(R.id.one_word_et2);
                            et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et2.setEnabled(false);
                            et2.setTextColor(0xff000000);

                            tv_judge = (findViewById(R.id.one_word_tv_judge));
                            num_word_tv_NO1.setText((2*i+1)+"、");
                            num_word_tv_NO2.setText((2*i+2)+"、");
                            et1.setText(words[random.nextInt(words.length)]);
                            et2.setText(words[random.nextInt(words.length)]);


                            et1.setTextSize(15);
                            et2.setTextSize(15);


                            ll_container.addView(view);
                        }
                        break;
                }

                // Shows range groups and twice as many words. For example, range 5 gives 5 groups
                // and 10 words. With range 0 nothing is added and this reads 0 and 0.
                tv_result.setText("共"+range+"组"+(2*range)+"个词语");

            }else if(type == WORD_WORD){//词语词语的实现
                switch (word_type){
                    case 0://词语
                        for(int i1=0;i1<range;i1++) {
                            switch (random.nextInt(7)+1){
                                case 1:
                                    words = words1;
                                    break;
                                case 2:
                                    words = words2;
                                    break;
                                case 3:
                                    words = words3;
                                    break;
                                case 4:
                                    words = words4;
                                    break;
                                case 5:
                                    words = words5;
                                    break;
                                case 6:
                                    words = words6;
                                    break;
                                case 7:
                                    words = words7;
                                    break;
                            }

                            View view1 = getLayoutInflater().inflate(R.layout.word_word, null);//引入view
                            word_word_tv = view1.findViewById(R.id.word_word_tv1);


                            word_word_et = view1.findViewById(R.id.word_word_et1);


                            word_word_tv.setText((i1+1)+"、"+words[random.nextInt(words.length)]);

                            // The text is set before the LengthFilter is attached, so it is not
                            // cut to 8 characters. Only later edits are limited.
                            word_word_et.setText(words[random.nextInt(words.length)]);

                            word_word_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            word_word_et.setEnabled(false);
                            word_word_et.setTextColor(0xff000000);

                            ll_container.addView(view1);
                            // Set inside the loop, so with range 0 the result text is not updated
                            // in this mode.
                            tv_result.setText("共"+range+"个词语");
                        }
                        break;
                    case 1://成语
                        for(int i1=0;i1<range;i1++) {
                            int tem = random.nextInt(2)+1;
                            switch (tem){
                                case 1:
                                    words = idiom1;
                                    break;
                                case 2:
                                    words = idiom2;
                                    break;
                            }

                            View view1 = getLayoutInflater().inflate(R.layout.word_word, null);//引入view
                            word_word_tv = view1.findViewById(R.id.word_word_tv1);


                            word_word_et = view1.findViewById(R.id.word_word_et1);


                            word_word_tv.setText((i1+1)+"、"+words[random.nextInt(words.length)]);
                            word_word_et.setText(words[random.nextInt(words.length)]);

                            word_word_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            word_word_et.setEnabled(false);
                            word_word_et.setTextColor(0xff000000);

                            ll_container.addView(view1);
                            tv_result.setText("共"+range+"个词语");
                        }
                        break;
                    case 2://诗歌
                        for (int i1=0;i1<range;i1++){
                            words = shige;
                            View view1 = getLayoutInflater().inflate(R.layout.word_word, null);//引入view
                            word_word_tv = view1.findViewById(R.id.word_word_tv1);
                            word_word_et = view1.findViewById(R.id.word_word_et1);
                            word_word_tv.setText((i1+1)+"、"+words[random.nextInt(words.length)]);
                            word_word_tv.setTextSize(15);

                            word_word_et.setText(words[random.nextInt(words.length)]);
                            word_word_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

                            word_word_et.setEnabled(false);
                            word_word_et.setTextColor(0xff000000);
                            // Always true here, since this case is only reached when word_type is
                            // 2.
                            if(word_type == SHIGE){
                                word_word_et.setTextSize(15);
                            }

                            ll_container.addView(view1);
                            tv_result.setText("共"+range+"个词语");
                        }
                        break;
                }


            }
        }

    };


    /**
     * Runs once per second on handler and counts up from whatever time_hour, time_minute and
     * time_second hold (all 0 by default, so 00:00:00). The text shown is built before the seconds
     * are incremented.
     */
    Runnable run_time = new Runnable() {
        @Override
        public void run() {
            // Every branch requires each field to be below its limit. On a tick where time_second
            // has reached 60, no branch matches and time_temp keeps the previous tick's text. For
            // example, after 00:00:59 the next tick shows 00:00:59 again, then carries to
            // 00:01:01.
            if(time_hour<10&&time_minute<10&&time_second<10){
                time_temp = "0"+time_hour+":0"+time_minute+":0"+time_second;
            }else if(time_hour<10&&time_minute<10&&9<time_second&&time_second<60){
                time_temp = "0"+time_hour+":0"+time_minute+":"+time_second;
            }else if(time_hour<10&&9<time_minute&&time_minute<60&&time_second<10){
                time_temp = "0"+time_hour+":"+time_minute+":0"+time_second;
            }else if(time_hour<10&&9<time_minute&&time_minute<60&&9<time_second&&time_second<60){
                time_temp = "0"+time_hour+":"+time_minute+":"+time_second;
            }else if(9<time_hour&&time_hour<24&&time_minute<10&&time_second<10){
                time_temp = time_hour+":0"+time_minute+":0"+time_second;
            }else if(9<time_hour&&time_hour<24&&time_minute<10&&9<time_second&&time_second<60){
                time_temp = time_hour+":0"+time_minute+":"+time_second;
            }else if(9<time_hour&&time_hour<24&&9<time_minute&&time_minute<60&&time_second<10){
                time_temp = time_hour+":"+time_minute+":0"+time_second;
            }else if(9<time_hour&&time_hour<24&&9<time_minute&&time_minute<60&&9<time_second&&time_second<60){
                time_temp = time_hour+":"+time_minute+":"+time_second;
            }
            // The carry is applied after formatting, so a value of 60 is only ever used to format
            // for one tick before it wraps.
            if(time_second>=60){
                time_second = 0;
                time_minute++;
            }
            if(time_minute>=60){
                time_minute = 0;
                time_hour++;
            }
            // Rescheduling stops once time_hour reaches 24, so the clock freezes after that point.
            if(time_hour<24){
                handler.postDelayed(run_time,1000);
            }
            // Incremented after rescheduling, so the next run formats this new value.
            time_second++;
            tv_time.setText(time_temp);
        }
    };

}
