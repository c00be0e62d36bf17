/*
 * Quiz where four clocks show random times and the player taps the one matching the written time.
 * prepareQuestion sets every clock's time, picks answerPosition and writes that clock's time as
 * text. onClick compares the tapped clock with the answer clock. A match plays the correct sound,
 * bounces the clock, bursts confetti and, after a second, prepares a new question. A miss plays
 * the wrong sound and shakes the clock. soundListener and addLayoutChangeListener come from
 * BaseFragment.
 */
package com.cynovia.clocklearning.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cynovia.clocklearning.Colors;
import com.cynovia.clocklearning.R;
import com.cynovia.clocklearning.Utils;
import com.cynovia.clocklearning.view.BDClock;
import com.cynovia.clocklearning.view.BounceInterpolator;

import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ChooseClockGameFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fixed at four entries, filled in onCreateView in layout order clock1 to clock4. Every loop
     * in this class uses its length.
     */
    private BDClock[] bdClock = new BDClock[4];
    /**
     * Index into bdClock of the clock whose time is shown as the question. It is reset by each
     * prepareQuestion.
     */
    private int answerPosition;
    private TextView questiontext;
    private Animation shake, bounce;
    private ParticleSystem particleSystem;
    private KonfettiView konfettiView;

    public ChooseClockGameFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_clock, container, false);
        addLayoutChangeListener(view);
        bdClock[0] = (BDClock) view.findViewById(R.id.clock1);
        bdClock[0].setOnClickListener(this);
        tintClock(bdClock[0]);

        bdClock[1] = (BDClock) view.findViewById(R.id.clock2);
        bdClock[1].setOnClickListener(this);
        tintClock(bdClock[1]);

        bdClock[2] = (BDClock) view.findViewById(R.id.clock3);
        bdClock[2].setOnClickListener(this);
        tintClock(bdClock[2]);

        bdClock[3] = (BDClock) view.findViewById(R.id.clock4);
        bdClock[3].setOnClickListener(this);
        tintClock(bdClock[3]);
        questiontext = (TextView) view.findViewById(R.id.questiontext);
        shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        bounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        bounce.setInterpolator(new BounceInterpolator(0.2, 20));
        konfettiView = (KonfettiView) view.findViewById(R.id.viewKonfetti);
        // Built once and reused by every burst, so colours, speed and lifetime are set only here.
        particleSystem = konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1000L)
                .addShapes(Shape.RECT)
                .addSizes(new Size(7, 6f));
        // Runs last, after all four clocks and questiontext are found, because it writes to both.
        prepareQuestion();
        return view;
    }

    private void tintClock(BDClock clock){
        // The frame colour and the hand colour each draw their own index into Colors.HANDS, so
        // they can come out the same.
        clock.frameTint(Color.parseColor(Colors.HANDS[Utils.getRandomNumber(Colors.HANDS.length-1, 0)]));
        clock.handTint(Color.parseColor(Colors.HANDS[Utils.getRandomNumber(Colors.HANDS.length-1, 0)]));
    }
    /**
     * Each clock's time is drawn on its own, so two clocks can show the same time. Any clock that
     * shows the time of the clock at answerPosition counts as correct.
     */
    private void prepareQuestion() {
        answerPosition = Utils.getRandomNumber(bdClock.length-1, 0);
        for (int i = 0; i < bdClock.length; i++) {
            bdClock[i].setHour(Utils.getRandomNumber(11, 0));
            // Minutes are a multiple of five. For example, a draw of 7 gives 35.
            bdClock[i].setMinute(Utils.getRandomNumber(11, 0) * 5);
            // Called after both hour and minute are set, so the hands move to the new time
            // together.
            bdClock[i].takePosition();
        }
        // The hour is unpadded and the minute is padded to two digits. Hour 3 and minute 5 read
        // "3:05".
        questiontext.setText(String.format(Locale.getDefault(),"%d",bdClock[answerPosition].getHour()) + ":" + String.format(Locale.getDefault(),"%02d",bdClock[answerPosition].getMinute()));
    }

    private void burst() {
        // Confetti starts at the horizontal centre of konfettiView, one third of its height down,
        // in its parent's coordinates.
        particleSystem
                .setPosition(konfettiView.getX() + konfettiView.getWidth() / 2, konfettiView.getY() + konfettiView.getHeight() / 3)
                .burst(200);
    }

    @Override
    public void onClick(View v) {
        if (((BDClock) v).getHour() == bdClock[answerPosition].getHour() && ((BDClock) v).getMinute() == bdClock[answerPosition].getMinute()) {
            if(soundListener!=null) soundListener.correct();
            v.startAnimation(bounce);
            burst();
            // The next question comes 1000 ms later, the same as the confetti's time to live, so
            // the bounce and burst finish first. isAdded skips it if the fragment has been removed
            // in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        prepareQuestion();
                }
            }, 1000);
        } else {
            if(soundListener!=null) soundListener.wrong();
            // No new question is drawn, so the player can keep trying on the same set.
            v.startAnimation(shake);
        }

    }
}
