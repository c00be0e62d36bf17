/*
 * Supplies a paging view with one page per lecture. Each page is a new IndividualLearnFragment
 * whose arguments carry the text resource and the image resource found at the same position in the
 * two arrays passed to the constructor.
 */
package com.cynovia.clocklearning;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynovia.clocklearning.fragments.IndividualLearnFragment;

public class LearnAdapter extends FragmentPagerAdapter {
    int[] items;
    Context context;
    int[] lectures_pic;

    public LearnAdapter(FragmentManager fm, Context c, int[] items, int[] lectures_pic) {
        super(fm);
        context = c;
        this.items = items;
        this.lectures_pic = lectures_pic;
    }

    /**
     * getCount reads only items.length, so lectures_pic must be at least as long as items or the
     * last pages throw here.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new IndividualLearnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LECTURE", items[position]);
        bundle.putInt("LECTURE_IMAGE", lectures_pic[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.length;
    }
}
