/*
 * Shows a page with one button that opens AboutActivity; the fragment registers itself as that
 * button's click listener when its view is built, and onClick starts the activity when the click
 * comes from that button's id.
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

import com.valnenix.about.AboutActivity;

public class FragmentAbout extends Fragment implements View.OnClickListener{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false attaches nothing here; the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_about,container,false);
        view.findViewById(R.id.about_btn_about).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.about_btn_about:
                startActivity(new Intent(getActivity(),AboutActivity.class));
                break;
            default:
                break;
        }
    }


}
