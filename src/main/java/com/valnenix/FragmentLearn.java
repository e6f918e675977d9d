/*
 * Builds the learning menu of eight buttons. onCreateView inflates the layout and makes this
 * fragment the click listener of each button, and onClick maps the tapped button's id to one
 * learning activity and starts it. Nothing is kept between clicks, so every tap builds a fresh
 * Intent with the host activity as Context.
 */
package com.valnenix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valnenix.learn.ArgunmentActivity;
import com.valnenix.learn.CodeLearnActivity;
import com.valnenix.learn.CurveActivity;
import com.valnenix.learn.ExampleActivity;
import com.valnenix.learn.MethodActivity;
import com.valnenix.learn.PsychologyActivity;
import com.valnenix.learn.ThinkActivity;
import com.valnenix.learn.WechatViewsActivity;

public class FragmentLearn extends Fragment implements View.OnClickListener{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is returned unattached; the container is passed only so the layout's own
        // parameters are resolved against it.
        View view = inflater.inflate(R.layout.fragment_learn,container,false);
        // Each button registered here needs a matching case in onClick, and each case needs a
        // registration here, or that button's taps do nothing.
        view.findViewById(R.id.learn_btn_method).setOnClickListener(this);
        view.findViewById(R.id.learn_btn_code_learn).setOnClickListener(this);
        view.findViewById(R.id.learn_btn_curve).setOnClickListener(this);
        view.findViewById(R.id.learn_btn_think).setOnClickListener(this);
        view.findViewById(R.id.learn_btn_psychology).setOnClickListener(this);
        view.findViewById(R.id.learn_btn_example).setOnClickListener(this);
        view.findViewById(R.id.learn_btn_argument).setOnClickListener(this);
        view.findViewById(R.id.learn_btn_views).setOnClickListener(this);
        return view;

    }

    @Override
    public void onClick(View view) {
        // With no default branch, an id not listed below starts nothing.
        switch (view.getId()){
            case R.id.learn_btn_method:
                // getActivity() supplies the Context that the explicit Intent needs, and
                // startActivity is the fragment's own, which goes through its host.
                startActivity(new Intent(getActivity(),MethodActivity.class));
                break;
            case R.id.learn_btn_code_learn:
                startActivity(new Intent(getActivity(),CodeLearnActivity.class));
                break;
            case R.id.learn_btn_curve:
                startActivity(new Intent(getActivity(),CurveActivity.class));
                break;
            case R.id.learn_btn_think:
                startActivity(new Intent(getActivity(),ThinkActivity.class));
                break;
            case R.id.learn_btn_psychology:
                startActivity(new Intent(getActivity(),PsychologyActivity.class));
                break;
            case R.id.learn_btn_example:
                startActivity(new Intent(getActivity(),ExampleActivity.class));
                break;
            case R.id.learn_btn_argument:
                startActivity(new Intent(getActivity(),ArgunmentActivity.class));
                break;
            case R.id.learn_btn_views:
                // The switch matches on id alone, so the cases need not follow the order in which
                // the buttons were registered.
                startActivity(new Intent(getActivity(), WechatViewsActivity.class));
                break;
        }
    }
}
