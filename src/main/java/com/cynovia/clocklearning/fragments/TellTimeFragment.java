/*
 * Quiz where a clock shows a random time and the player sets it on an hour wheel and a minute
 * wheel. Each wheel selection stores hoursValue or minutesValue and calls checkResult. When both
 * match the clock, confetti bursts and a new random time and colours are drawn at once. Views are
 * found in onCreateView. The wheels are filled and wired in onViewCreated, which runs after it.
 */
package com.cynovia.clocklearning.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.WheelPicker;
import com.cynovia.clocklearning.Colors;
import com.cynovia.clocklearning.R;
import com.cynovia.clocklearning.Utils;
import com.cynovia.clocklearning.view.BDClock;

import java.util.Arrays;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class TellTimeFragment extends BaseFragment {

    private WheelPicker hoursWheel, minutesWheel;
    /**
     * Both stay 0 until the player moves a wheel.
     */
    private int hoursValue = 0, minutesValue=0;
    private BDClock clock;
    private ParticleSystem particleSystem;
    private KonfettiView konfettiView;
    public TellTimeFragment() {
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tell_time, container, false);
        addLayoutChangeListener(view);
        hoursWheel = (WheelPicker)view.findViewById(R.id.hoursWheel);
        minutesWheel = (WheelPicker)view.findViewById(R.id.minutesWheel);
        clock = (BDClock)view.findViewById(R.id.clock);
        konfettiView = (KonfettiView) view.findViewById(R.id.viewKonfetti);
        particleSystem = konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1000L)
                .addShapes(Shape.RECT)
                .addSizes(new Size(7, 6f));
        return view;


    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An exception while loading the arrays or wiring the wheels is printed, and the rest of
        // the setup is skipped, including the first question.
        try {
            hoursWheel.setData(Arrays.asList(getResources().getStringArray(R.array.HourArray)));
            hoursWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // The hour is the wheel position itself, so item i of HourArray must stand for
                    // hour i.
                    hoursValue = position;
                    checkResult();
                }
            });

            minutesWheel.setData(Arrays.asList(getResources().getStringArray(R.array.MinutesArray)));
            minutesWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // Position times five. Position 7 gives 35, so MinutesArray must list minutes
                    // in five-minute steps from 0.
                    minutesValue = position*5;
                    checkResult();

                }
            });
            prepareQuestion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void prepareQuestion() {
        clock.frameTint(Color.parseColor(Colors.HANDS[Utils.getRandomNumber(Colors.HANDS.length-1, 0)]));
        clock.handTint(Color.parseColor(Colors.HANDS[Utils.getRandomNumber(Colors.HANDS.length-1, 0)]));
        clock.setHour(Utils.getRandomNumber(11, 0));
        clock.setMinute(Utils.getRandomNumber(11, 0) * 5);
        clock.takePosition();
    }
    private void burst() {
        particleSystem
                .setPosition(konfettiView.getX() + konfettiView.getWidth() / 2, konfettiView.getY() + konfettiView.getHeight() / 3)
                .burst(200);
    }
    private void checkResult(){
        // Checked only when a wheel changes. If a new question happens to match the current
        // wheels, it is not counted until a wheel moves.
        if(clock.getMinute()==minutesValue && clock.getHour()==hoursValue) {
            if(soundListener!=null) soundListener.correct();
            burst();
            // Unlike the choose-clock game, the next question appears at once, with no delay.
            prepareQuestion();
        }
    }
}
