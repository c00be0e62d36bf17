/*
 * The caller picks amplitude, which sets how fast the swing dies down, and frequency, the swing
 * speed in radians per unit of input.
 */
package com.cynovia.clocklearning.view;

import android.view.animation.Interpolator;

/**
 * Damped oscillation that starts at 0 and settles at 1: 1 - e^(-t/amplitude) * cos(frequency * t).
 */
public class BounceInterpolator implements Interpolator {

    private final double amplitude, frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Time 0 gives 1 - 1 * 1 = 0; with amplitude 0.2 and frequency 20, time 1 gives about
        // 0.997, so the end is near 1, not exactly 1.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
