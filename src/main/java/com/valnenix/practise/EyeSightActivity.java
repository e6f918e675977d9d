/*
 * Runs a colour-spotting game. A grid of buttons is filled with one shade of a colour, except one
 * randomly placed cell in the other shade of the same colour, and a tap on that cell scores a
 * point. onCreate measures the screen, wires the views through init and schedules the run_xy
 * runnable on the shared handler. run_xy rebuilds the grid, and each tap schedules it again 500 ms
 * later. img_judge doubles as the round lock: run_xy hides it, a tap shows it, and taps are
 * ignored while it is visible. The title-bar and hardware back keys both open an exit dialog built
 * from the same builder.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

public class EyeSightActivity extends AppCompatActivity {

    /**
     * Container from the layout that run_xy empties and refills with one row layout per grid row.
     */
    LinearLayout ll;
    /**
     * Shows the right or wrong mark after a tap; its visibility is the flag that blocks further
     * taps until run_xy hides it again.
     */
    ImageView img_judge;
    TextView tv_num;
    Animation animation_big;
    /**
     * Built once in init; exit_dialog is created afresh from it each time a back key is pressed.
     */
    AlertDialog.Builder exit_builder;
    Dialog exit_dialog;
    Random random = new Random();
    /**
     * Grid side length: run_xy builds range rows of range cells, 10 x 10 = 100 cells, and draws
     * the odd cell's row and column from 0 to range - 1.
     */
    private int range = 10;
    /**
     * Count of correct taps, kept across rounds for the activity's lifetime and shown in tv_num.
     */
    private int num_right = 0;
    /**
     * Row and column of the odd cell: [0] is compared with the row index i and [1] with the column
     * index j in run_xy.
     */
    private int[] random_xy = new int[2];
    /**
     * [0] picks a row of colors, [1] the shade used by most cells and [2] the other shade, which
     * only the odd cell gets.
     */
    private int[] random_color_123 = new int[3];
    /**
     * Captured once in onCreate; each cell is one fifteenth of the screen width and height.
     */
    private int screenWidth;
    private int screenHeight;
    Handler handler = new Handler();
    Context context = this;
    /**
     * Each row is one colour as a pair of ARGB ints; the odd cell uses the partner entry from the
     * same row, so only the shade differs from the rest, not the hue.
     */
    private int[][] colors={
            {0xffed0c0c,0xc8ed0c0c},
            {0xffed9c08,0xd0ed9c08},
            {0xfff0ff00,0x8df0ff00},
            {0xff006c00,0xe8006c00},
            {0xff0e0ec6,0xd80e0ec6},
            {0xff800080,0xe4800080}

    };//colors[x][x]：x为种类、x为亮暗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_sight);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        animation_big = AnimationUtils.loadAnimation(this,R.anim.color_big);

        // The display size in pixels is read once here and used to size every cell in run_xy.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // init must run before run_xy fires, since run_xy writes into ll and img_judge; the first
        // grid appears 500 ms after creation.
        init();
        //延时启动命令
        handler.postDelayed(run_xy, 500);
    }

    //控件初始化
    public void init(){
        ll = (LinearLayout) findViewById(R.id.eye_ll);
        img_judge = (ImageView) findViewById(R.id.eye_img_judge);
        tv_num = (TextView) findViewById(R.id.eye_tv_num);

        exit_builder = new AlertDialog.Builder(context);
        exit_builder.setTitle("退出游戏？");
        // A null listener makes 继续 just close the dialog; no callback is removed, so rounds keep
        // running while the dialog is open.
        exit_builder.setPositiveButton("继续", null)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    //设定点击了返回键后的操作
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home://标题栏返回键
                // A new dialog is created from the shared builder on each press, and outside
                // touches are ignored so only a button closes it.
                exit_dialog = exit_builder.create();
                exit_dialog.setCanceledOnTouchOutside(false);
                exit_dialog.show();

                //屏蔽系统返回键退出对话框
                exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if(keyCode==KeyEvent.KEYCODE_BACK){
                            return true;
                        }else {
                            return false;
                        }
                    }
                });
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //设定点击实体返回键后触发退出对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // event.KEYCODE_BACK reads the static KeyEvent constant through the instance. Returning
        // true consumes the key, so back alone never finishes the activity; only 退出 does.
        if (keyCode == event.KEYCODE_BACK) {
            exit_dialog = exit_builder.create();
            exit_dialog.setCanceledOnTouchOutside(false);
            exit_dialog.show();

            //屏蔽系统返回键退出对话框
            exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode==KeyEvent.KEYCODE_BACK){
                        return true;
                    }else {
                        return false;
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //设定关闭Activity时的操作
    @Override
    protected void onDestroy() {
        // Drops any pending run_xy so no round rebuilds views after the activity is gone.
        handler.removeCallbacks(run_xy);
        ll.removeAllViews();
        super.onDestroy();
    }

    //随机生成一轮色块，其中一块颜色不同
    Runnable run_xy = new Runnable() {
        @Override
        public void run() {
            // With range 10, nextInt gives 0 to 9, a valid row and column index.
            random_xy[0] = random.nextInt(range);
            random_xy[1] = random.nextInt(range);
            random_color_123[0] = random.nextInt(colors.length);
            random_color_123[1] = random.nextInt(2);
            // The odd shade is the opposite index of the common one: 0 becomes 1 and 1 becomes 0.
            random_color_123[2] = (random_color_123[1] == 0) ? 1 : 0;
            // Hiding the mark reopens the new round to taps.
            img_judge.setVisibility(View.INVISIBLE);

            // Clears the previous round's rows and their listeners before building the new grid.
            ll.removeAllViews();

            for(int i=0; i<range; i++){
                LinearLayout linearLayout= new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                for(int j=0; j<range; j++){
                    final ImageButton imageButton = new ImageButton(context);
                    // Each cell is sized from the screen, e.g. 1080 x 1920 pixels gives 72 x 128
                    // pixel cells, with a 2 pixel margin on every side.
                    LinearLayout.LayoutParams margin_lp = new LinearLayout.LayoutParams(screenWidth / 15, screenHeight / 15);
                    margin_lp.setMargins(2, 2, 2, 2);

                    imageButton.setLayoutParams(margin_lp);
                    imageButton.setBackgroundColor(colors[random_color_123[0]][random_color_123[1]]);
                    // Every cell first gets the wrong-answer handler. The first click of a round,
                    // right or wrong, schedules the next round after 500 ms.
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The mark shows from a tap until the next grid, so a round takes one tap.
                            if (img_judge.getVisibility() == View.VISIBLE) return;
                            imageButton.startAnimation(animation_big);
                            img_judge.setImageResource(R.drawable.wrong);
                            img_judge.setVisibility(View.VISIBLE);
                            //延迟时间为500ms
                            handler.postDelayed(run_xy, 500);
                        }
                    });

                    // The odd cell's colour and listener are set after the defaults, so
                    // setBackgroundColor and setOnClickListener replace them for that one cell
                    // only.
                    if (i == random_xy[0] && j == random_xy[1]) {
                        imageButton.setBackgroundColor(colors[random_color_123[0]][random_color_123[2]]);
                        imageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (img_judge.getVisibility() == View.VISIBLE) return;
                                imageButton.startAnimation(animation_big);
                                // num_right is never reset in this class, so the score accumulates
                                // for as long as the activity lives.
                                num_right += 1;
                                tv_num.setText(num_right + "");
                                img_judge.setImageResource(R.drawable.right);
                                img_judge.setVisibility(View.VISIBLE);
                                //延迟时间为500ms
                                handler.postDelayed(run_xy, 500);
                            }
                        });
                    }

                    linearLayout.addView(imageButton);

                }
                ll.addView(linearLayout);
            }
        }
    };
}
