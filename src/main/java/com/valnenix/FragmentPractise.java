/*
 * Builds the practice menu of sixteen exercises. onCreateView inflates the layout and registers
 * this fragment as the click listener of every practice button, and onClick switches on the tapped
 * view's id to start the matching exercise activity. The two lists are kept by hand, so a button
 * added to the layout needs both a registration and a case. The fragment holds no state; each tap
 * creates a new explicit Intent with the host activity as Context.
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

import com.valnenix.practise.CaiQuanActivity;
import com.valnenix.practise.ClickBoxActivity;
import com.valnenix.practise.CodeKnowActivity;
import com.valnenix.practise.ColorActivity;
import com.valnenix.practise.ComputeActivity;
import com.valnenix.practise.DirectionActivity;
import com.valnenix.practise.EyeSightActivity;
import com.valnenix.practise.LetterActivity;
import com.valnenix.practise.MixActivity;
import com.valnenix.practise.NumberActivity;
import com.valnenix.practise.PeopleInformationActivity;
import com.valnenix.practise.SizeActivity;
import com.valnenix.practise.SuSuanActivity;
import com.valnenix.practise.TableActivity;
import com.valnenix.practise.WordsActivity;
import com.valnenix.practise.ZhaoCaiActivity;

public class FragmentPractise extends Fragment implements View.OnClickListener{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The false flag leaves attaching to the fragment manager; the container only lends layout
        // parameters for the inflated root.
        View view=inflater.inflate(R.layout.fragment_practise,container,false);
        // findViewById searches the freshly inflated tree, not the activity, so each id must exist
        // in fragment_practise or the call returns null and setOnClickListener throws.
        view.findViewById(R.id.practise_btn_number).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_letter).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_words).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_clickBox).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_peopleInformation).setOnClickListener(this);
        // Size is registered before color while onClick tests color first; order does not matter
        // because each case matches one id.
        view.findViewById(R.id.practise_btn_size).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_color).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_direction).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_caiQuan).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_compute).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_suSuan).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_table).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_eyeSight).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_zhaocai).setOnClickListener(this);
        view.findViewById(R.id.practise_btn_mix).setOnClickListener(this);
        // This is the last of sixteen registrations, one for each case in onClick.
        view.findViewById(R.id.practise_btn_code_know).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Ids without a case are ignored because there is no default branch.
        switch (view.getId()){
            case R.id.practise_btn_number:
                // getActivity() gives the host activity as the Context of this explicit Intent,
                // naming NumberActivity as the component to start.
                startActivity(new Intent(getActivity(), NumberActivity.class));
                break;
            case R.id.practise_btn_letter:
                startActivity(new Intent(getActivity(), LetterActivity.class));
                break;
            case R.id.practise_btn_words:
                startActivity(new Intent(getActivity(), WordsActivity.class));
                break;
            case R.id.practise_btn_clickBox:
                startActivity(new Intent(getActivity(), ClickBoxActivity.class));
                break;
            case R.id.practise_btn_peopleInformation:
                startActivity(new Intent(getActivity(), PeopleInformationActivity.class));
                break;
            case R.id.practise_btn_color:
                startActivity(new Intent(getActivity(), ColorActivity.class));
                break;
            case R.id.practise_btn_size:
                startActivity(new Intent(getActivity(), SizeActivity.class));
                break;
            case R.id.practise_btn_direction:
                startActivity(new Intent(getActivity(), DirectionActivity.class));
                break;
            case R.id.practise_btn_caiQuan:
                startActivity(new Intent(getActivity(), CaiQuanActivity.class));
                break;
            case R.id.practise_btn_compute:
                startActivity(new Intent(getActivity(), ComputeActivity.class));
                break;
            case R.id.practise_btn_suSuan:
                startActivity(new Intent(getActivity(), SuSuanActivity.class));
                break;
            case R.id.practise_btn_table:
                startActivity(new Intent(getActivity(), TableActivity.class));
                break;
            case R.id.practise_btn_eyeSight:
                startActivity(new Intent(getActivity(), EyeSightActivity.class));
                break;
            case R.id.practise_btn_zhaocai:
                startActivity(new Intent(getActivity(), ZhaoCaiActivity.class));
                break;
            case R.id.practise_btn_mix:
                startActivity(new Intent(getActivity(), MixActivity.class));
                break;
            case R.id.practise_btn_code_know:
                startActivity(new Intent(getActivity(), CodeKnowActivity.class));
                // The final case also breaks, so cases appended after it will not be reached by
                // fall-through.
                break;
        }
    }
}
