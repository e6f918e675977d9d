/*
 * Runs a timed mental-arithmetic drill screen. A start dialog picks a question type and a count,
 * then a posted Runnable fills a scrolling list with generated multiplication problems and stores
 * their correct results. A self-reposting Runnable ticks once a second to drive an elapsed-time
 * display. The single button toggles between grading (算完), which stops the timer, compares each
 * typed entry to its stored result, colours it and shows a score, and restarting (再来一次), which
 * reopens the start dialog. Tapping the explanation text, pressing Back or pressing the Up arrow
 * stops the timer and shows a dialog that restarts it on confirm while the sheet is still
 * ungraded.
 */
package com.valnenix.practise;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

/**
 * Implements View.OnClickListener so the grade/restart button and the explanation text share one
 * onClick that dispatches on the view id.
 */
public class SuSuanActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Created in onCreate on the UI thread. Both run and run_time are posted to it, and
     * removeCallbacks(run_time) on it is how every pause and stop of the timer works.
     */
    Handler handler;
    ScrollView scrollView;
    Random random;
    TextView tv_suan,tv_result,tv_time,tv_explain;
    EditText et_suan,et_range;
    Button button;
    LinearLayout ll_container;
    /**
     * Scratch values overwritten for every generated question; only answer keeps a result once the
     * loop moves on. mix_temp holds the type drawn for the current question in mixed mode.
     */
    int temp1,temp2,temp3,mix_temp;
    /**
     * Both arrays are allocated with length range when a run starts. answer[i] is filled by run
     * for the i-th row, while input[j] is filled from that row's EditText only at grading time.
     */
    String[] answer,input;
    /**
     * This default is replaced in the start dialog before run ever reads it: the entry is capped
     * at 100, and an empty field gives 1.
     */
    int range = 200;
    //判断对错所用的变量
    int count_right=0;
    //数字速算类型判断所用变量
    int type = 0;
    /**
     * Type codes whose values equal their indices in types, so the checked radio button's position
     * maps straight to one of them, and both the generators and the explanation branches compare
     * type against them.
     */
    int SUAN10_10_No1 = 0;
    int SUAN11_2_No2 = 1;
    int SUAN_GEXIAOSHI9_No3 = 2;
    int SUAN_GE5FANG_No4 = 3;
    int SUAN_SHITONGGE10_No5 = 4;
    int SUAN_10TONG_GEBUTONG_No6 = 5;
    int SUAN_HUBU_XIANGTONG_No7 = 6;
    int SUAN_21_31_No8 = 7;
    int MIX_No9 = 8;
    /**
     * Indexed by radio-button position in the start dialog. The last entry, 8, is MIX_No9, and
     * mixed mode draws only from the first eight codes.
     */
    int[] types={0,1,2,3,4,5,6,7,8};
    //时间所用变量
    int time_second,time_minute,time_hour;
    /**
     * Last formatted hh:mm:ss string, kept in a field so run_time can still display it after
     * updating the counters.
     */
    String time_temp;
    //退出对话框和开始对话框
    Dialog exit_dialog,begin_dialog;
    //选择模式对话框
    RadioGroup radioGroup_type;
    /**
     * Rebuilds the whole sheet for the current type and range. It clears the container, inflates
     * one row per question and writes the row text as a 1-based number, 、 and the expression. The
     * product is stored as a decimal string in answer at the same index as the row, and grading
     * relies on row j of ll_container matching answer[j].
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            ll_container.removeAllViews();
            tv_result.setText("共"+ range +"个算式");


            // In mixed mode the explanation line is cleared, since there is no single method to
            // explain. Every other type shows it again.
            if (type==MIX_No9){
                tv_explain.setText("");
            }else {
                tv_explain.setText("点击查看速算方法");
            }

            //11到18之间的两位数相乘
            if (type==SUAN10_10_No1){
                // Both factors come from nextInt(8)+11, so each is 11 to 18; for example 13 and 17
                // give the row 13×17= with answer 221.
                for (int i = 0; i < range; i++) {
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    temp1 = random.nextInt(8)+11;
                    temp2 = random.nextInt(8)+11;
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    // Limits typing to digits and newline, so a typed answer can be compared
                    // directly with the stored decimal string.
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    tv_suan.setText((i+1) + "、" + temp1+ "×" + temp2  + "=");
                    et_suan.setText("");
                    answer[i] = ((temp1*temp2)+"");
                    ll_container.addView(child);
                }
            }


            //11*x    范围：三位数到六位数
            else if(type==SUAN11_2_No2){
                for (int i = 0; i < range; i++) {
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    // nextInt(100000)+100 gives 100 to 100099, three to six digits. The largest
                    // product, 1101089, still fits in an int. For example 2345 gives 25795.
                    temp2 = random.nextInt(100000)+100;
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    tv_suan.setText((i+1) + "、" + "11 " + "×" + temp2 + "=");
                    et_suan.setText("");
                    answer[i] = ((temp2*11)+"");
                    ll_container.addView(child);
                }
            }

            //混合模式
            else if(type == MIX_No9){
                for (int i = 0; i < range; i++) {
                    // nextInt(types.length-1) is nextInt(8), so mix_temp is 0 to 7 and picks one
                    // of the eight single-type generators for each question; MIX_No9 itself is
                    // never drawn. The branches below repeat those generators' ranges and
                    // formulas, and exactly one of them matches each draw.
                    mix_temp = random.nextInt(types.length-1);
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    if(mix_temp == SUAN10_10_No1  ) {
                        temp1 = random.nextInt(8)+11;
                        temp2 = random.nextInt(8)+11;
                        tv_suan.setText((i+1) + "、" + temp1+ "×" + temp2  + "=");
                        et_suan.setText("");
                        answer[i] = ((temp1*temp2)+"");
                    }
                    if(mix_temp == SUAN11_2_No2){
                        temp1 = 11;
                        temp2 = random.nextInt(100000)+100;
                        tv_suan.setText((i+1) + "、" + "11 " + "×" + temp2 + "=");
                        et_suan.setText("");
                        answer[i] = ((temp2*11)+"");
                    }
                    if (mix_temp == SUAN_GEXIAOSHI9_No3){
                        temp1 = random.nextInt(8)+2;
                        temp2 = random.nextInt(temp1-1)+1;
                        tv_suan.setText((i+1) + "、" + temp1 + "" + temp2 + "×" +"9" + "=");
                        et_suan.setText("");
                        answer[i] = ((temp1*90+temp2*9 )+"");
                    }
                    if(mix_temp == SUAN_GE5FANG_No4 ){
                        temp1 = random.nextInt(9)+1;
                        tv_suan.setText((i+1) + "、" + (temp1*10 + 5)+ "×" + (temp1*10 + 5) + "=" );
                        et_suan.setText("");
                        answer[i] = ((temp1*10 + 5)*((temp1*10 + 5))+"");
                    }
                    if (mix_temp == SUAN_SHITONGGE10_No5){
                        temp1 = random.nextInt(9) + 1;
                        temp2 = random.nextInt(9) + 1;
                        tv_suan.setText((i+1) + "、" + ((temp1*10 + temp2)) + "×" + ((temp1*10+10 - temp2)) + "=");
                        et_suan.setText("");
                        answer[i] = ((temp1*10 + temp2)*((temp1*10+10 - temp2))+"");
                    }
                    if (mix_temp == SUAN_10TONG_GEBUTONG_No6){
                        temp1 = random.nextInt(9) + 1;
                        temp2 = random.nextInt(9) + 1;
                        temp3 = random.nextInt(9) + 1;
                        tv_suan.setText((i+1) + "、" + ((temp1*10 + temp2)) + "×" + ((temp1*10 + temp3)) + "=");
                        et_suan.setText("");
                        answer[i] = ((temp1*10 + temp2)*((temp1*10 + temp3))+"");
                    }
                    if (mix_temp == SUAN_HUBU_XIANGTONG_No7){
                        temp1 = random.nextInt(9) + 1;
                        temp2 = random.nextInt(9) + 1;
                        tv_suan.setText((i+1) + "、" + ((temp1*10 + 10 - temp1)) + "×" + ((temp2*10 + temp2)) + "=");
                        et_suan.setText("");
                        answer[i] = ((temp1*10 + 10 - temp1)*((temp2*10 + temp2))+"");
                    }
                    if (mix_temp == SUAN_21_31_No8){
                        temp1 = random.nextInt(9) + 1;
                        temp2 = random.nextInt(9) + 1;
                        tv_suan.setText((i+1) + "、" + (temp1*10 + 1) + "×" + (temp2*10 + 1) + "=");
                        et_suan.setText("");
                        answer[i] = ((temp1*10 + 1)*((temp2*10 + 1))+"");
                    }
                    // Added after the branches, so each question gets exactly one row whatever
                    // type was drawn.
                    ll_container.addView(child);
                }
            }


            //十位大于个位的两位数乘以9，如41×9=369
            else if (type == SUAN_GEXIAOSHI9_No3){
                for (int i = 0; i < range; i++) {
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    // temp1 is the tens digit, 2 to 9. temp2 from nextInt(temp1-1)+1 is 1 to
                    // temp1-1, so the units digit is always below the tens digit, and temp1 of at
                    // least 2 keeps the nextInt bound positive.
                    temp1 = random.nextInt(8)+2;
                    temp2 = random.nextInt(temp1-1)+1;
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    // The two digits are joined as text, while the answer uses temp1*90+temp2*9,
                    // which equals (10*temp1+temp2)*9; for 4 and 1 that is 360+9=369, matching
                    // 41×9.
                    tv_suan.setText((i+1) + "、" + temp1 + "" + temp2 + "×" +"9" + "=");
                    et_suan.setText("");
                    answer[i] = ((temp1*90+temp2*9 )+"");
                    ll_container.addView(child);
                }
            }


            //求个位是5的两位数的平方
            else if (type == SUAN_GE5FANG_No4) {
                for (int i = 0; i < range; i++) {
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    // temp1 is 1 to 9, so the number squared is one of 15, 25 … 95; for example
                    // temp1=3 gives 35×35 with answer 1225.
                    temp1 = random.nextInt(9)+1;
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    tv_suan.setText((i+1) + "、" + (temp1*10 + 5)+ "×" + (temp1*10 + 5) + "=" );
                    et_suan.setText("");
                    answer[i] = ((temp1*10 + 5)*((temp1*10 + 5))+"");
                    ll_container.addView(child);
                }
            }


            //十位相同，个位和为10的相乘运算
            else if (type == SUAN_SHITONGGE10_No5){
                for (int i = 0; i < range; i++) {
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    // Both numbers share tens digit temp1. Their units temp2 and 10-temp2 both lie
                    // in 1 to 9 and add up to 10. For example temp1=3 and temp2=4 give 34×36=1224,
                    // and temp2=5 gives a square such as 35×35.
                    temp1 = random.nextInt(9) + 1;
                    temp2 = random.nextInt(9) + 1;
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    tv_suan.setText((i+1) + "、" + ((temp1*10 + temp2)) + "×" + ((temp1*10+10 - temp2)) + "=");
                    et_suan.setText("");
                    answer[i] = ((temp1*10 + temp2)*((temp1*10+10 - temp2))+"");
                    ll_container.addView(child);
                }
            }



            //十位相同，个位任意的两位数相乘运算
            else if(type == SUAN_10TONG_GEBUTONG_No6){
                for (int i = 0; i < range; i++) {
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    // One shared tens digit and two independent units digits, each 1 to 9; for
                    // example 2, 3 and 7 give 23×27=621.
                    temp1 = random.nextInt(9) + 1;
                    temp2 = random.nextInt(9) + 1;
                    temp3 = random.nextInt(9) + 1;
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    tv_suan.setText((i+1) + "、" + ((temp1*10 + temp2)) + "×" + ((temp1*10 + temp3)) + "=");
                    et_suan.setText("");
                    answer[i] = ((temp1*10 + temp2)*((temp1*10 + temp3))+"");
                    ll_container.addView(child);
                }
            }



            //一个数十位与个位互补，另一个数两位相同的相乘运算
            else if(type == SUAN_HUBU_XIANGTONG_No7){
                for (int i = 0; i < range; i++) {
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    temp1 = random.nextInt(9) + 1;
                    temp2 = random.nextInt(9) + 1;
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    // temp1*10+10-temp1 equals 9*temp1+10, whose tens digit is temp1 and units
                    // digit 10-temp1, so its digits add to 10. temp2*10+temp2 is a repdigit from
                    // 11 to 99. For example temp1=3 and temp2=4 give 37×44=1628.
                    tv_suan.setText((i+1) + "、" + ((temp1*10 + 10 - temp1)) + "×" + ((temp2*10 + temp2)) + "=");
                    et_suan.setText("");
                    answer[i] = ((temp1*10 + 10 - temp1)*((temp2*10 + temp2))+"");
                    ll_container.addView(child);
                }
            }



            //个位是1的两位数相乘
            else if (type == SUAN_21_31_No8){
                for (int i = 0; i < range; i++) {
                    View child = getLayoutInflater().inflate(R.layout.one_suan,null);
                    temp1 = random.nextInt(9) + 1;
                    temp2 = random.nextInt(9) + 1;
                    tv_suan = (TextView)(child.findViewById(R.id.suan_tv));
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    et_suan.setKeyListener(DigitsKeyListener.getInstance("0123456789\n"));
                    // Both factors end in 1 with tens 1 to 9, so each is 11 to 91; for example
                    // temp1=2 and temp2=3 give 21×31=651.
                    tv_suan.setText((i+1) + "、" + (temp1*10 + 1) + "×" + (temp2*10 + 1) + "=");
                    et_suan.setText("");
                    answer[i] = ((temp1*10 + 1)*((temp2*10 + 1))+"");
                    ll_container.addView(child);
                }
            }
        }
    };

    /**
     * Elapsed-time tick. It formats the current counters, adds one second with carries into
     * minutes and hours, reposts itself after 1000 ms while the hour is under 24, and then shows
     * the string. Pauses remove the pending post and resumes post a new one, which keeps a single
     * chain ticking.
     */
    Runnable run_time = new Runnable() {
        @Override
        public void run() {
            // The string is built from the current counters before the increment and the rollover
            // below, so each tick shows the count as it stood before this tick added a second.
            if (time_hour<10&&time_minute<10&&time_second<10){
                time_temp = "0"+time_hour + ":" + "0"+time_minute  + ":" + "0"+time_second;
            }else if (time_hour<10&&time_minute<10&&9<time_second&&time_second<60){
                time_temp = "0"+time_hour + ":" + "0"+time_minute  + ":" + time_second;
            }else if (time_hour<10&&9<time_minute&&time_minute<60&&time_second<10){
                time_temp = "0"+time_hour + ":" + time_minute  + ":" + "0"+time_second;
            }else if (time_hour<10&&9<time_minute&&time_minute<60&&9<time_second&&time_second<60){
                time_temp = "0"+time_hour + ":" + time_minute  + ":" + time_second;
            }else if (9<time_hour&&time_hour<24&&time_minute<10&&time_second<10){
                time_temp = time_hour + ":" + "0"+time_minute  + ":" + "0"+time_second;
            }else if (9<time_hour&&time_hour<24&&time_minute<10&&9<time_second&&time_second<60){
                time_temp = time_hour + ":" + "0"+time_minute  + ":" + time_second;
            }else if (9<time_hour&&time_hour<24&&9<time_minute&&time_minute<60&&time_second<10){
                time_temp = time_hour + ":" + time_minute  + ":" + "0"+time_second;
            }else if (9<time_hour&&time_hour<24&&9<time_minute&&time_minute<60&&9<time_second&&time_second<60){
                time_temp = time_hour + ":" + time_minute  + ":" + time_second;
            }

            time_second = time_second+1;
            // Seconds roll over at 60 into minutes, and minutes at 60 into hours; 0:59:59 becomes
            // 1:00:00 in one tick.
            if (time_second>=60){
                time_second=0;
                time_minute=time_minute+1;
            }
            if (time_minute>=60){
                time_minute=0;
                time_hour = time_hour+1;
            }
            // The chain stops on the tick that carries into hour 24. That tick still shows
            // 23:59:59, so the display never goes past it.
            if (time_hour<24){
                handler.postDelayed(run_time,1000);
            }
            tv_time.setText(time_temp);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_suan);
        // Shows the Up arrow, whose press reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The no-argument Handler binds to the looper of the calling thread, here the UI thread,
        // so both Runnables can update views directly.
        handler = new Handler();
        // init ends by showing the start dialog, so nothing is generated until the user confirms
        // it.
        init();
    }

    /**
     * Looks up the views, wires the click listener and builds the start and exit dialogs once;
     * both are reused for every run.
     */
    private void init() {
        scrollView = (ScrollView)findViewById(R.id.suan_scrollView);
        ll_container = (LinearLayout)findViewById(R.id.suan_scrollView_ll);
        button = (Button)findViewById(R.id.suan_btn);
        tv_result = (TextView)findViewById(R.id.suan_tv_result);
        tv_time = (TextView)findViewById(R.id.suan_tv_time);
        tv_explain = (TextView)findViewById(R.id.suan_tv_explain);

        button.setOnClickListener(this);
        tv_explain.setOnClickListener(this);
        random = new Random();

        //初始化开始速算时所选择的模式
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.susuan_dialog,null);
        radioGroup_type = (RadioGroup)(view.findViewById(R.id.susuan_dialog_radioGroup));
        et_range = (EditText)view.findViewById(R.id.susuan_dialog_editText);
        // Limits the count field to three characters with a numeric input type, so the value
        // parsed in the start handler is short before the cap of 100 is applied.
        et_range.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        et_range.setInputType(InputType.TYPE_CLASS_NUMBER);

        builder.setView(view);
        builder.setNegativeButton("退出速算", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).setPositiveButton("开始速算", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The counters and the score are reset before each run, so a restarted sheet
                // starts at 00:00:00 and counts correct answers from zero.
                time_second = 0;
                time_minute = 0;
                time_hour = 0;
                count_right = 0;
                // Takes the position of the first checked radio button as the index into types. If
                // none is checked, type keeps its previous value, which is 0 on the first run. The
                // cast expects every child of the group to be a RadioButton.
                for (int j = 0; j < radioGroup_type.getChildCount(); j++) {
                    if (((RadioButton)radioGroup_type.getChildAt(j)).isChecked()) {
                        type = types[j];
                        break;
                    }
                }
                // An empty field gives one question and any entry above 100 is cut to 100; an
                // entry of 0 gives a sheet with no rows and a score of 0 out of 0.
                if (!et_range.getText().toString().equals("")){
                    range = Integer.parseInt(et_range.getText().toString());
                    if (range>100){
                        range = 100;
                    }
                }else {
                    range=1;
                }
                // Cleared so the dialog opens blank on the next run.
                et_range.setText("");
                // Arrays are sized after range is final and before run is posted, because run
                // writes answer[i] for every i below range.
                answer = new String[range];
                input = new String[range];
                // run is posted rather than called, so the sheet is built after this click handler
                // returns; the first timer tick follows 100 ms later.
                handler.post(run);
                handler.postDelayed(run_time,100);
            }
        });
        // Turning off outside-touch cancel, together with the key listener consuming Back, keeps
        // the dialog open until one of its two buttons is pressed.
        begin_dialog = builder.create();
        begin_dialog.setCanceledOnTouchOutside(false);
        begin_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returns true for both the down and up events of the Back key, so Back cannot
                // dismiss the dialog; every other key falls through to default handling.
                return i==keyEvent.KEYCODE_BACK;
            }
        });

        //退出速算对话框
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("提示");
        builder1.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaving here skips grading entirely; onDestroy then removes any pending tick.
                finish();
            }
        }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resumes the timer that onKeyDown or onOptionsItemSelected stopped before showing
                // this dialog, unless 算完 has already stopped it for good.
                if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
            }
        });
        exit_dialog = builder1.create();
        exit_dialog.setCanceledOnTouchOutside(false);
        exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return i==keyEvent.KEYCODE_BACK;
            }
        });

        // Shown from init, so the first run can start only through the 开始速算 button.
        begin_dialog.show();
    }


    /**
     * Handles two sources by view id. The explanation branch picks one layout per type, and the
     * button branch toggles between grading and restarting according to the button's current
     * label.
     */
    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.suan_tv_explain) {
            if(type == SUAN10_10_No1) {
                // The timer is paused while the explanation is open and restarted 300 ms after it
                // is confirmed, unless the sheet is already graded, so reading time is not counted.
                // MIX_No9 has no branch here, so a tap does nothing in that mode.
                handler.removeCallbacks(run_time);
                // Each explanation dialog is built fresh on every tap; only the inflated layout
                // differs between the branches below.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.suan10_10,null);
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return i==keyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            } else if(type == SUAN11_2_No2){
                handler.removeCallbacks(run_time);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.suan11,null);
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return i==keyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            }else if( type == SUAN_GEXIAOSHI9_No3){
                handler.removeCallbacks(run_time);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.suan_gexiaoshi9,null);
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return i==keyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            } else if (type == SUAN_GE5FANG_No4){
                handler.removeCallbacks(run_time);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.suan_ge5fang,null);
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return i==keyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            } else if (type == SUAN_SHITONGGE10_No5){
                handler.removeCallbacks(run_time);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.suan_shitongge10,null);
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return i==keyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            } else if (type==SUAN_10TONG_GEBUTONG_No6){
                handler.removeCallbacks(run_time);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.suan10tonggebutong,null);
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return i==keyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            } else if(type==SUAN_HUBU_XIANGTONG_No7){
                handler.removeCallbacks(run_time);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.suan_hubu_xiangtong,null);
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return i==keyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            } else if(type==SUAN_21_31_No8){
                handler.removeCallbacks(run_time);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.suan_21_31,null);
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.getText().toString().equals("算完")) handler.postDelayed(run_time,300);
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return i==keyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();
            }
        }
        // The button label is the only state that records whether the sheet is graded. The texts
        // 算完 and 再来一次 used here and in the resume checks must therefore stay in step.
        if(v.getId() == button.getId()){
            if(button.getText().toString().equals("算完")) {
                // Scrolls to the top so the score in tv_result is visible. Stopping run_time
                // freezes the time display, and because the label becomes 再来一次, the resume checks
                // in the dialogs no longer restart the timer.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                handler.removeCallbacks(run_time);
                button.setText("再来一次");
                // Row j is read from the j-th child of ll_container, which run added for
                // answer[j]. The match is exact string equality, so an empty field or any extra
                // character counts as wrong. Each field is rewritten as the typed text, a line
                // break and the correct answer, green when right and red otherwise.
                for (int j = 0; j < range; j++) {
                    View child = ll_container.getChildAt(j);
                    et_suan = (EditText)(child.findViewById(R.id.suan_et));
                    input[j] = et_suan.getText().toString();
                    if(answer[j].equals(input[j])){
                        et_suan.setText(input[j] + "\n" + answer[j]);
                        et_suan.setTextColor(Color.GREEN);
                        count_right++;
                    }else {
                        et_suan.setText(input[j] + "\n" + answer[j]);
                        et_suan.setTextColor(Color.RED);
                    }
                }
                // The wrong count is range minus count_right; with 10 rows and 7 matches the text
                // reports 7 correct and 3 wrong.
                tv_result.setText("成绩"+"\n"+"共"+ range +"个算式"+ "\n"+"记忆正确"+count_right+"个算式"+"\n"+"记忆错误"+(range-count_right)+"个算式");
            }else if(button.getText().toString().equals("再来一次")){
                // The label is set back first so the next grading tap is recognised; the start
                // dialog's positive button then resets the counters and rebuilds the sheet.
                button.setText("算完");
                begin_dialog.show();
            }
        }
    }

    /**
     * Back is consumed: the timer stops and the exit dialog decides between leaving and
     * continuing, so Back alone never closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            handler.removeCallbacks(run_time);
            exit_dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow does the same as Back, pausing the timer and asking first, and the event is
        // still passed on to the superclass.
        if(item.getItemId()==android.R.id.home){
            handler.removeCallbacks(run_time);
            exit_dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so run_time stops reposting itself and setting tv_time once the
        // activity is destroyed.
        handler.removeCallbacks(run_time);
    }
}
