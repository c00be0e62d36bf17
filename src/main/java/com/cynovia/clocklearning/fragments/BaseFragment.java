/*
 * onAttach picks up the sound callbacks, and subclasses call addLayoutChangeListener on their root
 * view so that the reveal runs once the view has a size.
 */
package com.cynovia.clocklearning.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.cynovia.clocklearning.SoundListener;

/**
 * Screens opened from the home screen: they reveal themselves from the tapped button and reach
 * the activity's sounds through soundListener.
 */
public class BaseFragment extends Fragment {

    /**
     * Stays null when the hosting activity does not implement SoundListener, so callers must allow
     * for that.
     */
    SoundListener soundListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SoundListener)
            soundListener = (SoundListener) context;
    }

    /**
     * On the view's first layout, reveals it in a circle from the "cx" and "cy" arguments out to
     * its farthest corner.
     */
    void addLayoutChangeListener(View view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so the reveal plays only once; later layouts would restart it.
                v.removeOnLayoutChangeListener(this);
                // The fragment needs an arguments Bundle, because null arguments throw here; a
                // missing key gives 0, which starts the reveal at the top left.
                int cx = getArguments().getInt("cx");
                int cy = getArguments().getInt("cy");
                // Takes the farther edge on each axis: a 1000 x 800 view with the tap at (200,
                // 100) gives hypot(800, 700), about 1063, enough to cover every corner.
                float radius = (float) Math.hypot(Math.max(cx, v.getWidth() - cx), Math.max(cy, v.getHeight() - cy));
                ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, radius).start();
            }
        });
    }
}
