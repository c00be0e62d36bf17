/*
 * ViewPager calls transformPage for each visible page with its offset from the centre, negative on
 * the left.
 */
package com.cynovia.clocklearning;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades a page as it moves off centre: whole and opaque at 0, hidden at 1 or more.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(Math.abs(position), 1);
        // Scale falls linearly towards MIN_SCALE: offset 0.5 gives 1 - 0.5 * 0.15 = 0.925, with
        // alpha 0.5.
        float scale = 1 - away * (1 - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - away);
    }
}
