/*
 * Creates one ToneGenerator in onCreate, plays it for every correct and wrong call that the
 * fragments make through SoundListener, and releases it in onDestroy, so the sound methods work
 * only between those two calls.
 */
package com.cynovia.clocklearning;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cynovia.clocklearning.fragments.MainFragment;

/**
 * Holds every screen in fragmentHolder, starting with the home screen, and plays the games' sounds.
 */
public class MainActivity extends FragmentActivity implements SoundListener {

    private ToneGenerator toneGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Volume runs from 0 to 100, so 100 is the loudest tone on the music stream.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        // After a recreation the fragment manager restores the shown screen itself, and adding
        // another here would stack a second home screen over it.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentHolder, new MainFragment()).commit();
    }

    @Override
    public void correct() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK);
    }

    @Override
    public void wrong() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_NACK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the generator's native player; a tone started after this would fail.
        toneGenerator.release();
    }
}
