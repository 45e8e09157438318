/*
 * Tests the setup screen the app launches into. Before each test the manifest's launcher activity
 * is resolved and built, and it must be NamaTim2Activity or a subclass of it. The tests check the
 * layout and the stepping through the fixed period lengths 2, 5, 10, 12, 15, 20, 25 and 30, with a
 * toast at either end. They also check the toast for each empty team name and the intent that
 * opens the timed scoreboard, after which the fields clear and the length returns to 2.
 */
package lansarex.basketballcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NamaTim2ActivityTest {

    /**
     * The wildcard is needed because the launcher class is known only at run time and may be a
     * subclass.
     */
    private ActivityController<? extends NamaTim2Activity> controller;
    private NamaTim2Activity activity;

    /** Opens the activity that the manifest's MAIN/LAUNCHER intent resolves to: the app's start. */
    @Before
    public void openLauncher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the manifest declares no launcher for this package, launcher is null and the next
        // line throws a NullPointerException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        controller = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(NamaTim2Activity.class), main).setup();
        activity = controller.get();
    }

    private String length() {
        return Screens.text(activity, R.id.tvWaktuQuarter).getText().toString();
    }

    @Test
    public void showsTheSetupScreen() {
        Screens.assertShown(activity, R.id.etTimAName, R.id.etTimBName, R.id.btnKurangMenit,
                R.id.tvWaktuQuarter, R.id.btnTambahMenit, R.id.btnMulai, R.id.adView);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // The period length starts at 2 minutes.
        assertEquals("2", length());
    }

    /** Each press moves one step and toasts nothing; one more press at the end toasts and stays. */
    private void assertStepsThenToast(int button, String toast, String... steps) {
        // Toasts from earlier presses in the same test stay counted, so a baseline is taken first.
        int toasts = ShadowToast.shownToastCount();
        for (String step : steps) {
            Screens.click(activity, button, 1);
            assertEquals(step, length());
        }
        // The count is unchanged, so none of the in-range steps toasted.
        assertEquals(toasts, ShadowToast.shownToastCount());
        Screens.click(activity, button, 1);
        assertEquals(steps[steps.length - 1], length());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepsThroughThePeriodLengthsAndToastsAtEitherEnd() {
        // Stepping up from the default 2 ends at 30, and one more press toasts the maximum
        // message.
        assertStepsThenToast(R.id.btnTambahMenit, "Tidak Ada Lagi Waktu Maksimal", "5", "10", "12", "15", "20", "25", "30");
        // A rotation keeps the chosen length.
        activity = controller.recreate().get();
        assertStepsThenToast(R.id.btnKurangMenit, "Tidak Ada Lagi Waktu Minimal", "25", "20", "15", "12", "10", "5", "2");
    }

    @Test
    public void startNeedsBothNamesThenOpensTheTimedScoreboardAndClears() {
        EditText teamA = activity.findViewById(R.id.etTimAName);
        EditText teamB = activity.findViewById(R.id.etTimBName);
        // Team A is empty while B is filled, so the toast for A is expected.
        teamB.setText("Harimau");
        Screens.click(activity, R.id.btnMulai, 1);
        assertEquals("Nama Tim A tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        teamA.setText("Elang");
        teamB.setText("");
        Screens.click(activity, R.id.btnMulai, 1);
        assertEquals("Nama Tim B tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        // Neither rejected press started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        teamB.setText("Harimau");
        // Two presses take the length from 2 through 5 to 10, the value expected in the intent.
        Screens.click(activity, R.id.btnTambahMenit, 2);
        Screens.click(activity, R.id.btnMulai, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CounterWithTimeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Elang", started.getStringExtra("putNamaTimA"));
        assertEquals("Harimau", started.getStringExtra("putNamaTimB"));
        assertEquals("10", started.getStringExtra("putWaktu"));
        // After a successful start both name fields are emptied and the length goes back to its
        // default of 2.
        assertEquals("", teamA.getText().toString());
        assertEquals("", teamB.getText().toString());
        assertEquals("2", length());
    }
}
