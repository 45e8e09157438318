/*
 * Drives the timed scoreboard through Robolectric, passing the team names and the period length in
 * minutes as a string extra. Time is advanced by idling the main looper, so timer work posted
 * there runs as virtual seconds pass. The tests check the mm:ss clock and the label and colour of
 * the start button as it cycles through start, pause and resume. They also check the timeout,
 * which shows text, vibrates and raises an alert, and the state kept when the screen is recreated.
 */
package lansarex.basketballcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CounterWithTimeActivityTest {

    /** Starts the scoreboard with the extras that the setup screen puts. */
    private ActivityController<CounterWithTimeActivity> controller(String minutes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CounterWithTimeActivity.class)
                .putExtra("putNamaTimA", "Elang")
                .putExtra("putNamaTimB", "Harimau")
                .putExtra("putWaktu", minutes);
        // setup() brings the activity to resumed, so the clock shows its starting value before any
        // test reads it.
        return Robolectric.buildActivity(CounterWithTimeActivity.class, intent).setup();
    }

    private CounterWithTimeActivity start(String minutes) {
        return controller(minutes).get();
    }

    /**
     * idleFor moves the main looper's clock forward and runs every task that falls due within that
     * span, so the timer behaves as if real seconds had passed.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String clock(CounterWithTimeActivity activity) {
        return Screens.text(activity, R.id.tvWaktu).getText().toString();
    }

    /**
     * The button's background must be a ColorDrawable, or the cast fails. Both its label and its
     * colour are checked, because resume differs from pause in both.
     */
    private static void assertClockButton(CounterWithTimeActivity activity, int label, int color) {
        assertEquals(activity.getString(label), Screens.text(activity, R.id.btnMulaiWaktu).getText().toString());
        assertEquals(activity.getResources().getColor(color),
                ((ColorDrawable) activity.findViewById(R.id.btnMulaiWaktu).getBackground()).getColor());
    }

    @Test
    public void showsTheNamesAndTheStartClock() {
        CounterWithTimeActivity activity = start("5");
        Screens.assertShown(activity, Screens.SCOREBOARD);
        Screens.assertShown(activity, R.id.tvWaktu, R.id.btnMulaiWaktu, R.id.btnResetWaktu);
        assertEquals("Elang", Screens.text(activity, R.id.tvTimA).getText().toString());
        assertEquals("Harimau", Screens.text(activity, R.id.tvTimB).getText().toString());
        assertEquals("05:00", clock(activity));
        assertClockButton(activity, R.string.start, R.color.colorPrimary);
        // A second activity started with "12" shows "12:00", so the minutes are written with two
        // digits.
        assertEquals("12:00", clock(start("12")));
    }

    @Test
    public void scoresAddsSubtractsAndResets() {
        Screens.assertScoring(start("2"));
    }

    @Test
    public void shrinksThreeDigitScoresTo60spUntilReset() {
        // The timed screen uses 60 sp when shrunk and 80 sp when normal, smaller than the untimed
        // screen's sizes.
        Screens.assertShrink(start("2"), 60, 80);
    }

    /** Presses a clock button, checks its look, lets the seconds pass and checks the clock. */
    private static void press(CounterWithTimeActivity activity, int button, int label, int color, int seconds, String time) {
        Screens.click(activity, button, 1);
        assertClockButton(activity, label, color);
        idle(seconds);
        assertEquals(time, clock(activity));
    }

    @Test
    public void clockStartsPausesResumesAndResets() {
        CounterWithTimeActivity activity = start("2");
        // From 02:00, start shows pause and 3 s bring 01:57. Pausing shows resume on the dark
        // colour, and 5 s leave 01:57 unchanged. Resuming for 2 s gives 01:55, and reset shows
        // start again and stays at 02:00 through 5 s, so reset also stops the clock.
        press(activity, R.id.btnMulaiWaktu, R.string.pause, R.color.colorPrimary, 3, "01:57");
        press(activity, R.id.btnMulaiWaktu, R.string.resume, R.color.colorPrimaryDark, 5, "01:57");
        press(activity, R.id.btnMulaiWaktu, R.string.pause, R.color.colorPrimary, 2, "01:55");
        press(activity, R.id.btnResetWaktu, R.string.start, R.color.colorPrimary, 5, "02:00");
    }

    @Test
    public void atZeroShowsTimeOutVibratesAndAlerts() {
        CounterWithTimeActivity activity = start("2");
        Screens.click(activity, R.id.btnMulaiWaktu, 1);
        // Two minutes are 120 s, and idling one second more lets the step that reaches zero and
        // raises the timeout run.
        idle(121);
        assertEquals(activity.getString(R.string.time_out), clock(activity));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The Robolectric vibrator shadow records the duration of the last vibration, here 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The alert's message is the time-out text followed by a single space.
        assertEquals(activity.getString(R.string.time_out) + " ",
                ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // idle(0) runs the tasks the button click queued, so the dismissal has taken effect before
        // isShowing is read.
        idle(0);
        assertFalse(alert.isShowing());
    }

    /** A recreated screen goes on with the paused or running clock; the old one's timer stops. */
    @Test
    public void keepsScoresModeAndClockWhenRecreated() {
        // The controller is kept so that the same scoreboard can be recreated twice in this test.
        ActivityController<CounterWithTimeActivity> controller = controller("2");
        CounterWithTimeActivity activity = controller.get();
        Screens.click(activity, R.id.btn3PointsA, 1);
        Screens.click(activity, R.id.btnUbahSkor, 1);
        press(activity, R.id.btnMulaiWaktu, R.string.pause, R.color.colorPrimary, 3, "01:57");
        // Pausing with zero idle time leaves the clock at 01:57 with the resume label, the state
        // that the first recreation must carry over.
        press(activity, R.id.btnMulaiWaktu, R.string.resume, R.color.colorPrimaryDark, 0, "01:57");
        activity = controller.recreate().get();
        Screens.assertScores(activity, "3", "0");
        Screens.assertLook(activity, true);
        // A resume label and an unchanged 01:57 after recreation show that the paused state came
        // back, not a fresh clock.
        assertClockButton(activity, R.string.resume, R.color.colorPrimaryDark);
        assertEquals("01:57", clock(activity));
        press(activity, R.id.btnMulaiWaktu, R.string.pause, R.color.colorPrimary, 0, "01:57");
        // This time the screen is recreated while the clock runs.
        activity = controller.recreate().get();
        assertClockButton(activity, R.string.pause, R.color.colorPrimary);
        // 117 s is exactly the time left from 01:57, and the new activity alone must reach time
        // out.
        idle(117);
        assertEquals(activity.getString(R.string.time_out), clock(activity));
        // Had the first activity's timer kept running, it would have shown its own alert as well,
        // and the count would be two.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
