/*
 * Lets the user enlarge pictures: four clickable views each load one drawable from imgs into a
 * single dialog's ImageView and show that dialog. The dialog and its ImageView are built once in
 * init, which must run before any click listener is attached because onClick uses both fields. The
 * up arrow finishes the activity.
 */
package com.valnenix.learn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

public class CurveActivity extends AppCompatActivity implements View.OnClickListener {
    Intent intent;
    ImageView img_big;
    Dialog dialog_big;
    int[] imgs = new int[]{
            R.drawable.qu1,R.drawable.qu2,R.drawable.qu3,R.drawable.qu4,R.drawable.qu5
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curve);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();

        intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        findViewById(R.id.learn_curve_img1_qu2).setOnClickListener(this);
        findViewById(R.id.learn_curve_img2_qu4).setOnClickListener(this);
        findViewById(R.id.learn_curve_img3_qu1).setOnClickListener(this);
        findViewById(R.id.learn_curve_img4_qu3).setOnClickListener(this);
    }

    /**
     * Inflates curve_img once and keeps references to the dialog and to its curve_showBig
     * ImageView, so every click reuses the same dialog and only swaps its picture.
     */
    private void init(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View layout_img = inflater.inflate(R.layout.curve_img,null);
        builder.setView(layout_img);
        dialog_big = builder.create();
        img_big = (ImageView)layout_img.findViewById(R.id.curve_showBig);

        builder.setView(layout_img);
    }

    @Override
    public void onClick(View view) {
        // Each case picks from imgs by index, where index n holds qu(n+1); for example the view
        // learn_curve_img1_qu2 loads imgs[1], which is R.drawable.qu2. Unmatched ids are ignored.
        switch (view.getId()){
            case R.id.learn_curve_img1_qu2:
                img_big.setImageResource(imgs[1]);
                dialog_big.show();
                break;
            case R.id.learn_curve_img2_qu4:
                img_big.setImageResource(imgs[3]);
                dialog_big.show();
                break;
            case R.id.learn_curve_img3_qu1:
                img_big.setImageResource(imgs[0]);
                dialog_big.show();
                break;
            case R.id.learn_curve_img4_qu3:
                img_big.setImageResource(imgs[2]);
                dialog_big.show();
                break;
            default:break;
        }
    }
    /**
     * Finishes on the up arrow, then lets super handle the item as well and returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //获得选中item的id
        int id_MenuItem = item.getItemId();

        switch (id_MenuItem){
            case android.R.id.home://当点击ActionBar的返回箭头后
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
