/*
 * Shared helpers and assertions for the tests of the three screens: finding and clicking views by
 * id, converting sp to pixels, and checking that views are visible. The composite checks cover
 * scoring, the look of add and subtract modes, and the shrinking of three-digit scores. The shrink
 * check takes each screen's sizes as parameters, and every composite check assumes a fresh
 * scoreboard that starts at 0 and 0 in add mode.
 */
package lansarex.basketballcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** Checks that the tests of the three screens share. */
final class Screens {

    /**
     * Team A's 1, 2 and 3 point buttons come first, then Team B's, so index % 3 picks a button's
     * point value.
     */
    static final int[] POINT_BUTTONS = {R.id.btn1PointsA, R.id.btn2PointsA, R.id.btn3PointsA,
            R.id.btn1PointsB, R.id.btn2PointsB, R.id.btn3PointsB};
    /**
     * The views that every scoreboard screen must show whole.
     */
    static final int[] SCOREBOARD = {R.id.tvTimA, R.id.tvTimB, R.id.tvScoreTimA, R.id.tvScoreTimB,
            R.id.btn1PointsA, R.id.btn2PointsA, R.id.btn3PointsA, R.id.btn1PointsB, R.id.btn2PointsB,
            R.id.btn3PointsB, R.id.btnUbahSkor, R.id.btnReset};

    /** Each view is shown whole on the screen, below the action bar. */
    static void assertShown(Activity activity, int... ids) {
        Rect bar = new Rect();
        // The bottom of the appcompat action bar's on-screen rectangle is the line that no checked
        // view may reach above.
        activity.findViewById(android.support.v7.appcompat.R.id.action_bar).getGlobalVisibleRect(bar);
        for (int id : ids) {
            View view = activity.findViewById(id);
            Rect rect = new Rect();
            String name = activity.getResources().getResourceEntryName(id);
            // getGlobalVisibleRect returns false when nothing of the view is visible, and the
            // resource name serves as the failure message.
            assertTrue(name, view.isShown() && view.getGlobalVisibleRect(rect));
            // The visible size must equal the full size, so a partly clipped view fails. A "WxH"
            // string shows both sizes in the message.
            assertEquals(name, view.getWidth() + "x" + view.getHeight(), rect.width() + "x" + rect.height());
            assertTrue(name, rect.top >= bar.bottom);
        }
    }

    /**
     * The return type is inferred from findViewById, which works for buttons too because they are
     * TextViews.
     */
    static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    static float sp(Activity activity, float size) {
        // getTextSize reports pixels, so expected sizes in sp are converted with the screen's
        // display metrics before comparing.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    static void assertScores(Activity activity, String a, String b) {
        assertEquals(a, text(activity, R.id.tvScoreTimA).getText().toString());
        assertEquals(b, text(activity, R.id.tvScoreTimB).getText().toString());
    }

    /** Each point button scores for its own team, the toggle turns them to subtract and back. */
    static void assertScoring(Activity activity) {
        // Assumes a fresh screen at 0 and 0 in add mode.
        assertLook(activity, false);
        click(activity, R.id.btn1PointsA, 1);
        assertScores(activity, "1", "0");
        click(activity, R.id.btn2PointsA, 1);
        assertScores(activity, "3", "0");
        click(activity, R.id.btn3PointsA, 1);
        click(activity, R.id.btn1PointsB, 1);
        // A gets 3 + 3 = 6 and B gets 1.
        assertScores(activity, "6", "1");
        click(activity, R.id.btn2PointsB, 1);
        assertScores(activity, "6", "3");
        click(activity, R.id.btn3PointsB, 1);
        assertScores(activity, "6", "6");

        // In subtract mode, A loses 1 and 2 (6 - 3 = 3) and B loses 3 (6 - 3 = 3).
        click(activity, R.id.btnUbahSkor, 1);
        assertLook(activity, true);
        click(activity, R.id.btn1PointsA, 1);
        click(activity, R.id.btn2PointsA, 1);
        click(activity, R.id.btn3PointsB, 1);
        assertScores(activity, "3", "3");
        click(activity, R.id.btn3PointsA, 1);
        click(activity, R.id.btn1PointsB, 1);
        click(activity, R.id.btn2PointsB, 1);
        // A loses 3 and B loses 1 and 2, so both return to 0.
        assertScores(activity, "0", "0");

        click(activity, R.id.btnUbahSkor, 1);
        assertLook(activity, false);
        // Toggling back makes the buttons add again: B goes from 0 to 2.
        click(activity, R.id.btn2PointsB, 1);
        assertScores(activity, "0", "2");
        click(activity, R.id.btnReset, 1);
        assertScores(activity, "0", "0");
    }

    /** Labels, colours and sizes of the toggle and the point buttons in add or subtract mode. */
    static void assertLook(Activity activity, boolean subtract) {
        TextView toggle = text(activity, R.id.btnUbahSkor);
        // The toggle shows the other mode, so in subtract mode it reads add_score.
        assertEquals(activity.getString(subtract ? R.string.add_score : R.string.less_score), toggle.getText().toString());
        assertEquals(subtract ? R.drawable.round_button2 : R.drawable.round_button,
                shadowOf(toggle.getBackground()).getCreatedFromResId());
        int[] labels = subtract
                ? new int[] {R.string.onemin_point, R.string.twomin_points, R.string.threemin_points}
                : new int[] {R.string.one_point, R.string.two_points, R.string.three_points};
        for (int i = 0; i < POINT_BUTTONS.length; i++) {
            TextView button = text(activity, POINT_BUTTONS[i]);
            // For i = 4, B's 2-point button, labels[4 % 3] selects the two-point label.
            assertEquals(activity.getString(labels[i % 3]), button.getText().toString());
            assertEquals(activity.getResources().getColor(subtract ? R.color.title : R.color.colorPrimaryDark),
                    ((ColorDrawable) button.getBackground()).getColor());
            assertEquals(activity.getResources().getColor(subtract ? R.color.colorAccent : R.color.text),
                    button.getCurrentTextColor());
            // In subtract mode the point buttons' text grows from 14 sp to 18 sp.
            assertEquals(sp(activity, subtract ? 18 : 14), button.getTextSize(), 0.01f);
        }
    }

    /** A score of 100 or more shrinks to the small size, until reset restores the normal one. */
    static void assertShrink(Activity activity, float small, float normal) {
        // 34 × 3 = 102, the first three-digit score that 3-point steps reach.
        click(activity, R.id.btn3PointsA, 34);
        assertScores(activity, "102", "0");
        assertEquals(sp(activity, small), text(activity, R.id.tvScoreTimA).getTextSize(), 0.01f);
        // B stays at 0, so only A's score shrinks.
        assertEquals(sp(activity, normal), text(activity, R.id.tvScoreTimB).getTextSize(), 0.01f);
        // 100 one-point presses give exactly 100, so the shrink starts at the smallest three-digit
        // score.
        click(activity, R.id.btn1PointsB, 100);
        assertEquals(sp(activity, small), text(activity, R.id.tvScoreTimB).getTextSize(), 0.01f);
        // A single reset zeroes both scores and restores both to the normal size.
        click(activity, R.id.btnReset, 1);
        assertScores(activity, "0", "0");
        assertEquals(sp(activity, normal), text(activity, R.id.tvScoreTimA).getTextSize(), 0.01f);
        assertEquals(sp(activity, normal), text(activity, R.id.tvScoreTimB).getTextSize(), 0.01f);
    }
}
