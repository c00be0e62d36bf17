/*
 * Home screen. Three buttons open the learn, tell-time and choose-clock screens, and a fourth
 * speaks the shown time. A clock shows the current time, rounded down to five minutes. While the
 * fragment is resumed, clockMover sets the clock and reposts itself every mInterval ms on
 * clockMoverHandler. onStop removes it and onResume starts it again. The text-to-speech engine is
 * created in onCreateView and shut down in onDestroy.
 */
package com.cynovia.clocklearning.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cynovia.clocklearning.R;
import com.cynovia.clocklearning.view.BDClock;

import java.util.Calendar;

public class MainFragment extends Fragment implements View.OnClickListener,TextToSpeech.OnInitListener {

    BDClock clock;
    private Handler clockMoverHandler;
    private int mInterval = 5 * 60 * 1000;   // 5 min

    TextToSpeech tts;


    public MainFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        LinearLayout learnButton = (LinearLayout) view.findViewById(R.id.learnButton);
        learnButton.setOnClickListener(this);
        LinearLayout findTimeButton = (LinearLayout) view.findViewById(R.id.findTimeButton);
        findTimeButton.setOnClickListener(this);
        LinearLayout playButton = (LinearLayout) view.findViewById(R.id.playButton);
        playButton.setOnClickListener(this);
        LinearLayout timeButton = (LinearLayout)view.findViewById(R.id.timeButton);
        timeButton.setOnClickListener(this);
        tts = new TextToSpeech(getActivity(), this);
        clock = (BDClock) view.findViewById(R.id.clock);
        clock.handTint(Color.parseColor("#D32F2F"));
        clock.frameTint(Color.parseColor("#1B5E20"));
        // Created here, before onResume first calls startPoolingTask, which posts to it.
        clockMoverHandler = new Handler();
        return view;
    }


    @Override
    public void onClick(View v) {
        Fragment fragment;
        switch (v.getId()) {
            case R.id.learnButton:
                fragment = new LearnFragment();
                fragment.setArguments(getBundle(v));
                // add rather than replace keeps the home screen under the new one. The back stack
                // entry lets Back remove the added screen.
                getFragmentManager().beginTransaction().add(R.id.fragmentHolder, fragment).addToBackStack(null).commit();
                break;
            case R.id.findTimeButton:
                fragment = new TellTimeFragment();
                fragment.setArguments(getBundle(v));
                getFragmentManager().beginTransaction().add(R.id.fragmentHolder, fragment).addToBackStack(null).commit();
                break;
            case R.id.playButton:
                fragment = new ChooseClockGameFragment();
                fragment.setArguments(getBundle(v));
                getFragmentManager().beginTransaction().add(R.id.fragmentHolder, fragment).addToBackStack(null).commit();
                break;
            case R.id.timeButton:
                tellTime();
                break;
        }

    }
    private Bundle getBundle(View v){
        Bundle args = new Bundle();
        // Centre of the tapped button in its parent's coordinates, passed to the new screen as cx
        // and cy. The width is halved with integer division, so x 100.0 and width 51 give 125.
        float centreX = v.getX()+v.getWidth()/2;
        float centreY = v.getY()+v.getHeight()/2;
        args.putInt("cx",(int)centreX);
        args.putInt("cy",(int)centreY);
        return args;
    }

    private void tellTime() {

        int hour = clock.getHour();

        int minute = clock.getMinute();

        String myTime = "The Time is " + String.valueOf(hour) + " Hour " + String.valueOf(minute) + " Minute";
        // A phrase is spoken only when nothing is playing, so repeated taps are ignored until
        // speech ends. Hour 3 and minute 5 say "The Time is 3 Hour 5 Minute".
        if (!tts.isSpeaking())
            tts.speak(myTime, TextToSpeech.QUEUE_FLUSH, null);
    }


    @Override
    public void onInit(int status) {

    }

    /*
       This block contains functions to move the clock every 5 mins.
        */
    Runnable clockMover = new Runnable() {
        @Override
        public void run() {
            setTime();
            if (clockMoverHandler != null)
                clockMoverHandler.postDelayed(clockMover, mInterval);
        }
    };

    void startPoolingTask() {
        // Runs once right away so the clock is current on resume. The run then schedules the
        // repeats itself.
        clockMover.run();
    }

    void stopPoolingTask() {
        // Removes the pending repost, which stops the loop until the next onResume.
        clockMoverHandler.removeCallbacks(clockMover);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPoolingTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPoolingTask();
    }

    private void setTime(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field, from 0 to 11, so noon and midnight show hour 0.
        int hour = calendar.get(Calendar.HOUR);
        // Integer division rounds down to five minutes. Minute 47 gives 45.
        int minute = (calendar.get(Calendar.MINUTE) / 5) * 5;
        clock.setHour(hour);
        clock.setMinute(minute);
        clock.takePosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.shutdown();
    }
}
