/*
 * Runs the app under Robolectric and drives it through clicks, picker value changes and simulated
 * time on the main looper. Helpers idle the looper before reading the shown fragment, collect the
 * tone types that the shadow ToneGenerator recorded, and format a clock as hour:minute so it can
 * be compared with question text. Each test checks one screen: the home clock and its spoken time,
 * the lecture slides, the tell-the-time wheels, or the choose-the-clock game.
 */
package com.cynovia.clocklearning;

import static android.media.ToneGenerator.TONE_PROP_ACK;
import static android.media.ToneGenerator.TONE_PROP_NACK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cynovia.clocklearning.fragments.ChooseClockGameFragment;
import com.cynovia.clocklearning.fragments.LearnFragment;
import com.cynovia.clocklearning.fragments.MainFragment;
import com.cynovia.clocklearning.fragments.TellTimeFragment;
import com.cynovia.clocklearning.view.BDClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance per test, so each test starts with a freshly created,
     * started and resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private Fragment shown() {
        // Fragment transactions commit asynchronously, so the looper must run them before the
        // lookup sees the current screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
    }

    private Fragment open(int button) {
        activity.findViewById(button).performClick();
        return shown();
    }

    /**
     * Lists every tone type played so far, in order, so assertions compare the whole sequence.
     */
    private List<Integer> tones() {
        List<Integer> types = new ArrayList<>();
        for (ShadowToneGenerator.Tone tone : ShadowToneGenerator.getPlayedTones())
            types.add(tone.type());
        return types;
    }

    /**
     * Hour 3 and minute 5 give "3:05", the same form as the question text that the choose-clock
     * test compares against.
     */
    private static String time(BDClock clock) {
        return String.format("%d:%02d", clock.getHour(), clock.getMinute());
    }

    @Test
    public void startShowsHomeClockAtCurrentTimeAndMovesItEveryFiveMinutes() {
        assertTrue(shown() instanceof MainFragment);
        BDClock clock = (BDClock) activity.findViewById(R.id.clock);
        Calendar now = Calendar.getInstance();
        // Calendar.HOUR runs from 0 to 11, and the minute is rounded down to a multiple of five,
        // so 3:47 is expected as "3:45".
        String expected = now.get(Calendar.HOUR) + ":" + String.format("%02d", now.get(Calendar.MINUTE) / 5 * 5);
        assertEquals(expected, time(clock));

        // Puts the minute off the five-minute grid; after five simulated minutes the home screen
        // must have written the time again for the assertion to hold.
        clock.setMinute(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(expected, time(clock));
    }

    @Test
    public void timeButtonSpeaksHomeClockTime() {
        BDClock clock = (BDClock) activity.findViewById(R.id.clock);
        activity.findViewById(R.id.timeButton).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // For example "The Time is 3 Hour 45 Minute", built from the clock's stored values.
        assertEquals("The Time is " + clock.getHour() + " Hour " + clock.getMinute() + " Minute",
                shadowOf(tts).getLastSpokenText());
    }

    /**
     * ViewPager lays page n out at a left edge of n times its width; only pages it has created are
     * children, so a page that has not been created gives null.
     */
    private static String pageText(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth())
                return ((TextView) pager.getChildAt(i).findViewById(R.id.textView)).getText().toString();
        return null;
    }

    @Test
    public void learnShowsThreeLectureSlidesAndBackReturnsHome() {
        Fragment learn = open(R.id.learnButton);
        assertTrue(learn instanceof LearnFragment);
        ViewPager pager = (ViewPager) learn.getView().findViewById(R.id.slideViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // With page 0 current, ViewPager has also built its neighbour, so pages 0 and 1 can both
        // be read.
        assertEquals(activity.getString(R.string.lecture1), pageText(pager, 0));
        assertEquals(activity.getString(R.string.lecture2), pageText(pager, 1));

        // Back returns to the home screen only if opening the lecture screen went onto the back
        // stack.
        activity.onBackPressed();
        assertTrue(shown() instanceof MainFragment);
    }

    /**
     * setValueInternal is private, so it is reached by reflection; passing true fires the
     * value-change listener, as a user's scroll would.
     */
    private void pick(View screen, int wheel, int position) throws Exception {
        // The value change that a user's scroll of the wheel ends in.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(screen.findViewById(wheel), position, true);
    }

    @Test
    public void tellTimeMatchingWheelsPlayCorrectSoundAndDrawNewQuestion() throws Exception {
        Fragment game = open(R.id.findTimeButton);
        assertTrue(game instanceof TellTimeFragment);
        View screen = game.getView();
        BDClock clock = (BDClock) screen.findViewById(R.id.clock);
        Set<String> questions = new HashSet<>();
        for (int round = 1; round <= 4; round++) {
            int hour = clock.getHour(), minute = clock.getMinute();
            questions.add(time(clock));
            // A wrong hour first: (hour + 1) % 12 always differs from the hour, for example 11
            // gives 0; wheel positions are taken to equal the hours.
            pick(screen, R.id.hoursWheel, (hour + 1) % 12);
            // Minute positions count fives, so 35 is position 7.
            pick(screen, R.id.minutesWheel, minute / 5);
            // Still one tone per finished round, so a mismatched pair plays nothing, not even the
            // wrong tone.
            assertEquals(round - 1, tones().size());
            // Matching the hour completes the answer and adds exactly one tone, and the next round
            // reads a newly drawn time.
            pick(screen, R.id.hoursWheel, hour);
            assertEquals(round, tones().size());
        }
        assertTrue(tones().stream().allMatch(type -> type == TONE_PROP_ACK));
        // Four rounds that all show one time would mean no new question was drawn.
        assertTrue(questions.size() > 1);
    }

    @Test
    public void chooseClockAnswerIsCorrectAndRedrawnASecondLaterOtherClockIsWrong() {
        Fragment game = open(R.id.playButton);
        assertTrue(game instanceof ChooseClockGameFragment);
        View screen = game.getView();
        String question = ((TextView) screen.findViewById(R.id.questiontext)).getText().toString();
        List<BDClock> clocks = new ArrayList<>();
        for (int id : new int[]{R.id.clock1, R.id.clock2, R.id.clock3, R.id.clock4})
            clocks.add((BDClock) screen.findViewById(id));
        // The first clock whose time differs from the question must give the wrong tone.
        clocks.stream().filter(clock -> !time(clock).equals(question)).findFirst().get().performClick();
        assertEquals(Arrays.asList(TONE_PROP_NACK), tones());

        // Two clocks may show the same time; each that shows the asked time is right.
        String[] asked = question.split(":");
        for (BDClock clock : clocks) {
            // Only the stored time changes; the hands are not redrawn, and the game reads these
            // values when judging a click.
            clock.setHour(Integer.parseInt(asked[0]));
            clock.setMinute(Integer.parseInt(asked[1]));
        }
        String drawn = questionAndClocks(screen, clocks);
        for (BDClock clock : clocks)
            clock.performClick();
        // All four clicks are judged right, each adding one correct tone after the earlier wrong
        // one.
        assertEquals(Arrays.asList(TONE_PROP_NACK, TONE_PROP_ACK, TONE_PROP_ACK, TONE_PROP_ACK, TONE_PROP_ACK), tones());

        // The redraw does not happen at the click; only after one simulated second must the
        // question or a clock change.
        assertEquals(drawn, questionAndClocks(screen, clocks));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(drawn, questionAndClocks(screen, clocks));
    }

    private static String questionAndClocks(View screen, List<BDClock> clocks) {
        // Joins the question text with the list of clock times, such as "3:05[3:05, 7:40, ...]",
        // so one comparison covers the whole screen.
        return ((TextView) screen.findViewById(R.id.questiontext)).getText() + "" + clocks.stream().map(MainActivityTest::time).toList();
    }
}
