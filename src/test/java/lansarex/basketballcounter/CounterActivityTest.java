package lansarex.basketballcounter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CounterActivityTest {

    private CounterActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CounterActivity.class)
                .putExtra("putNamaTimA", "Elang")
                .putExtra("putNamaTimB", "Harimau");
        return Robolectric.buildActivity(CounterActivity.class, intent).setup().get();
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
        Screens.assertShrink(start(), 70, 100);
    }
}
