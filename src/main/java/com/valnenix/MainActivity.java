/*
 * Hosts a three-button bottom bar. onCreate fills a container with FragmentLearn. Each tap on a
 * button first restyles the bar so only the tapped button shows its highlighted icon and text
 * color, then replaces the container's fragment with a new instance for that button. The fragment
 * manager and button fields are shared by these methods.
 */
package com.valnenix;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Fetched once when the activity is constructed and reused for every transaction below.
     */
    FragmentManager fm=getSupportFragmentManager();
    Button btn1,btn2,btn3;
    Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        btn1=(Button)findViewById(R.id.main_btn1);
        btn2=(Button)findViewById(R.id.main_btn2);
        btn3=(Button)findViewById(R.id.main_btn3);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        animation= AnimationUtils.loadAnimation(this,R.anim.button);
        // The first fragment is shown at start without calling setButtonColor, so the bar's
        // initial look comes from the layout alone.
        fm.beginTransaction().replace(R.id.container,new FragmentLearn()).commit();
    }

    @Override
    public void onClick(View view) {
        // Restyling comes before the switch, so the bar updates even when the tapped button's
        // fragment is already showing.
        setButtonColor(view);
        Fragment fragment=null;
        switch (view.getId()){
            case R.id.main_btn1:
                // A new fragment is created on every tap, so switching discards the previous
                // fragment's state.
                fragment=new FragmentLearn();
                break;
            case R.id.main_btn2:
                fragment=new FragmentPractise();
                break;
            case R.id.main_btn3:
                fragment=new FragmentAbout();
                break;
        }
        // replace removes whatever fragment is in the container, and with no back stack entry,
        // back leaves the activity instead of returning to the earlier fragment.
        fm.beginTransaction().replace(R.id.container,fragment).commit();
    }

    private void setButtonColor(View view) {
        // All three buttons are reset to their plain icon and first text color, then the switch
        // lifts only the tapped one; tapping main_btn2 leaves learn1 and more1 and sets practise2
        // with textColor2.
        btn1.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.learn1),null,null);
        btn2.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.practise1),null,null);
        btn3.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.more1),null,null);
        btn1.setTextColor(getResources().getColor(R.color.textColor1));
        btn2.setTextColor(getResources().getColor(R.color.textColor1));
        btn3.setTextColor(getResources().getColor(R.color.textColor1));
        switch (view.getId()){
            case R.id.main_btn1:
                btn1.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.learn2),null,null);
                btn1.setTextColor(getResources().getColor(R.color.textColor2));
                break;
            case R.id.main_btn2:
                btn2.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.practise2),null,null);
                btn2.setTextColor(getResources().getColor(R.color.textColor2));
                break;
            case R.id.main_btn3:
                btn3.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.more2),null,null);
                btn3.setTextColor(getResources().getColor(R.color.textColor2));
                break;
        }
    }
}
