/*
 * Learning screen. A ViewPager holds three lecture pages, each built by LearnAdapter from the
 * matching entries of lectures and lectures_pic. Pages turn with a zoom-out transition, and a
 * circle indicator is bound to the pager.
 */
package com.cynovia.clocklearning.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.clocklearning.LearnAdapter;
import com.cynovia.clocklearning.R;
import com.cynovia.clocklearning.ZoomOutPageTransformer;
import com.viewpagerindicator.CirclePageIndicator;

public class LearnFragment extends BaseFragment  {

    /**
     * Parallel arrays: index i gives page i's text and its picture, so both must keep the same
     * length and order.
     */
    int[] lectures = {R.string.lecture1,R.string.lecture2,R.string.lecture3};
    int[] lectures_pic = {R.drawable.l1,R.drawable.l2,R.drawable.l3};

    public LearnFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, container, false);
        addLayoutChangeListener(view);

        ViewPager slidePager = (ViewPager)view.findViewById(R.id.slideViewPager);
        // Uses the child fragment manager because the pages are fragments nested inside this
        // fragment.
        LearnAdapter learnAdapter = new LearnAdapter(getChildFragmentManager(),getActivity(),lectures,lectures_pic);
        slidePager.setAdapter(learnAdapter);
        slidePager.setPageTransformer(true, new ZoomOutPageTransformer());
        CirclePageIndicator circleIndicator = (CirclePageIndicator)view.findViewById(R.id.circleindicator);
        assert circleIndicator != null;
        // Bound after setAdapter so the indicator can read the pager's page count.
        circleIndicator.setViewPager(slidePager);
        return view;
    }


}
