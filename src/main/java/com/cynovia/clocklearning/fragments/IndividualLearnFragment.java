/*
 * Shows one lecture page. It reads a string resource id under LECTURE and a drawable id under
 * LECTURE_IMAGE from the arguments that LearnAdapter sets, and puts them into the text and image
 * views.
 */
package com.cynovia.clocklearning.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.clocklearning.R;

public class IndividualLearnFragment extends Fragment {


    public IndividualLearnFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_individual_learn, container, false);
        // Needs the arguments bundle from LearnAdapter.getItem. A missing key makes getInt return
        // 0, which is no valid resource id.
        int res = getArguments().getInt("LECTURE");
        int im_res = getArguments().getInt("LECTURE_IMAGE");
        ((TextView)view.findViewById(R.id.textView)).setText(getString(res));
        ((ImageView)view.findViewById(R.id.image)).setImageResource(im_res);
        return view;
    }
}
