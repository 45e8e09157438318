/*
 * Drives the untimed scoreboard through Robolectric. Each test builds the activity with two
 * team-name extras and a full setup, then clicks buttons and reads the score views through the
 * shared Screens checks. The recreate test uses the same controller before and after recreation,
 * so it can compare the old and the new activity.
 */
package lansarex.basketballcounter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CounterActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so its views are laid out before
     * any click or visibility check.
     */
    private ActivityController<CounterActivity> controller() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CounterActivity.class)
                .putExtra("putNamaTimA", "Elang")
                .putExtra("putNamaTimB", "Harimau");
        return Robolectric.buildActivity(CounterActivity.class, intent).setup();
    }

    private CounterActivity start() {
        return controller().get();
    }

    @Test
    public void showsTheNamesFromItsIntent() {
        CounterActivity activity = start();
        Screens.assertShown(activity, Screens.SCOREBOARD);
        assertEquals("Elang", Screens.text(activity, R.id.tvTimA).getText().toString());
        assertEquals("Harimau", Screens.text(activity, R.id.tvTimB).getText().toString());
        Screens.assertScores(activity, "0", "0");
    }

    @Test
    public void scoresAddsSubtractsAndResets() {
        Screens.assertScoring(start());
    }

    @Test
    public void shrinksThreeDigitScoresTo70spUntilReset() {
        // On this screen the score text shrinks to 70 sp from a normal 100 sp.
        Screens.assertShrink(start(), 70, 100);
    }

    @Test
    public void keepsScoresAndModeWhenRecreated() {
        ActivityController<CounterActivity> controller = controller();
        CounterActivity activity = controller.get();
        // 34 three-point presses give 102, a three-digit score, so the shrunken size must also
        // survive recreation.
        Screens.click(activity, R.id.btn3PointsA, 34);
        Screens.click(activity, R.id.btnUbahSkor, 1);
        Screens.click(activity, R.id.btn1PointsB, 1);
        // recreate() replaces the activity instance, so the new one must be fetched again from the
        // controller.
        activity = controller.recreate().get();
        Screens.assertScores(activity, "102", "-1");
        Screens.assertLook(activity, true);
        assertEquals(Screens.sp(activity, 70), Screens.text(activity, R.id.tvScoreTimA).getTextSize(), 0.01f);
        // A further press takes B from -1 to -2, which shows that subtract mode itself was
        // restored, not only its look.
        Screens.click(activity, R.id.btn1PointsB, 1);
        Screens.assertScores(activity, "102", "-2");
    }
}
