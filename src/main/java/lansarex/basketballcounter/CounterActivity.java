/*
 * Keeps a two-team basketball score on one screen. Six buttons add 1, 2 or 3 points to either
 * team, or take them away while a mode toggle is on. The team names arrive as intent extras, and
 * the scores live in two int fields that the score listeners read and write. Each score change
 * rewrites that team's text and shrinks any score of 100 or more to 70sp, while reset zeroes both
 * and sets 100sp. Scores and mode are saved in onSaveInstanceState and read back at the end of
 * onCreate, after all listeners are attached, so the restored mode can be applied by clicking the
 * toggle.
 */
package lansarex.basketballcounter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * One activity instance owns all state; the listeners are anonymous inner classes that reach the
 * score and mode fields through the enclosing instance.
 */
public class CounterActivity extends AppCompatActivity {

    /**
     * Scores have no lower or upper bound, so repeated subtraction can take them below zero. They
     * are kept in these fields and saved with the mode when the activity is recreated.
     */
    int scoreA = 0, scoreB = 0;
    /**
     * Mode flag shared by all six score buttons: false adds the button's points, true subtracts
     * them. Only the toggle's listener changes it, and it starts false in every new instance,
     * which the restore step at the end of onCreate depends on.
     */
    boolean plusMinUbah = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups would find no views.
        setContentView(R.layout.activity_counter);
        final TextView tvScoreTimA = findViewById(R.id.tvScoreTimA);
        final TextView tvScoreTimB = findViewById(R.id.tvScoreTimB);
        final TextView tvTimA = findViewById(R.id.tvTimA);
        final TextView tvTimB = findViewById(R.id.tvTimB);
        // The starting intent must carry both team names under these keys, since the extras bundle
        // and each string are used directly.
        Bundle extras = getIntent().getExtras();
        tvTimA.setText(extras.getString("putNamaTimA").toString());
        tvTimB.setText(extras.getString("putNamaTimB").toString());

        // These are final because the anonymous listeners below capture them; the toggle restyles
        // all six, while btnReset is never captured.
        final Button btn1PointsA = findViewById(R.id.btn1PointsA);
        final Button btn1PointsB = findViewById(R.id.btn1PointsB);
        final Button btn2PointsA = findViewById(R.id.btn2PointsA);
        final Button btn2PointsB = findViewById(R.id.btn2PointsB);
        final Button btn3PointsB = findViewById(R.id.btn3PointsB);
        final Button btn3PointsA = findViewById(R.id.btn3PointsA);
        Button btnReset = findViewById(R.id.btnReset);
        final Button btnUbahSkor = findViewById(R.id.btnUbahSkor);

        // All six score listeners share one shape: pick the sign from plusMinUbah, change one
        // team's field by the button's points, rewrite that team's text, then run the size check
        // for both teams. In add mode, scoreA at 99 becomes 100 here and tvScoreTimA drops to
        // 70sp.
        btn1PointsA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (plusMinUbah) {
                    scoreA = scoreA -1;
                } else
                scoreA = scoreA+1;
                // Concatenating with an empty string turns the int into text; passing the int
                // straight to setText would be read as a string resource id instead.
                tvScoreTimA.setText(""+scoreA);
                // Three-digit scores shrink to 70sp so they fit. Both teams are checked even
                // though only one score changed. The size is never raised again here, so a score
                // that drops back below 100 stays at 70sp until reset or until a recreation.
                if (scoreA >= 100) {
                    tvScoreTimA.setTextSize(COMPLEX_UNIT_SP,70);
                }
                if (scoreB >= 100) {
                    tvScoreTimB.setTextSize(COMPLEX_UNIT_SP,70);
                }
            }
        });
        // Same as the team A one-point listener, but it changes scoreB and tvScoreTimB.
        btn1PointsB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (plusMinUbah) {
                    scoreB = scoreB -1;
                } else
                scoreB = scoreB+1;
                tvScoreTimB.setText(""+scoreB);
                if (scoreA >= 100) {
                    tvScoreTimA.setTextSize(COMPLEX_UNIT_SP,70);
                }
                if (scoreB >= 100) {
                    tvScoreTimB.setTextSize(COMPLEX_UNIT_SP,70);
                }
            }
        });
        // In add mode, scoreA at 98 reaches 100 in one click here, enough to trigger the 70sp
        // size.
        btn2PointsA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (plusMinUbah) {
                    scoreA = scoreA -2;
                } else
                scoreA = scoreA+2;
                tvScoreTimA.setText(""+scoreA);
                if (scoreA >= 100) {
                    tvScoreTimA.setTextSize(COMPLEX_UNIT_SP,70);
                }
                if (scoreB >= 100) {
                    tvScoreTimB.setTextSize(COMPLEX_UNIT_SP,70);
                }
            }
        });
        btn2PointsB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (plusMinUbah) {
                    scoreB = scoreB -2;
                } else
                    scoreB = scoreB+2;
                tvScoreTimB.setText(""+scoreB);
                if (scoreA >= 100) {
                    tvScoreTimA.setTextSize(COMPLEX_UNIT_SP,70);
                }
                if (scoreB >= 100) {
                    tvScoreTimB.setTextSize(COMPLEX_UNIT_SP,70);
                }
            }
        });
        // Scores can jump by 3, so a score can cross 100 without landing on it, for example 98 to
        // 101, which is why the check uses >= rather than equality.
        btn3PointsA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (plusMinUbah) {
                    scoreA = scoreA -3;
                } else
                    scoreA = scoreA+3;
                tvScoreTimA.setText(""+scoreA);
                if (scoreA >= 100) {
                    tvScoreTimA.setTextSize(COMPLEX_UNIT_SP,70);
                }
                if (scoreB >= 100) {
                    tvScoreTimB.setTextSize(COMPLEX_UNIT_SP,70);
                }
            }
        });
        btn3PointsB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (plusMinUbah) {
                    scoreB = scoreB -3;
                } else
                scoreB = scoreB+3;
                tvScoreTimB.setText(""+scoreB);
                if (scoreA >= 100) {
                    tvScoreTimA.setTextSize(COMPLEX_UNIT_SP,70);
                }
                if (scoreB >= 100) {
                    tvScoreTimB.setTextSize(COMPLEX_UNIT_SP,70);
                }
            }
        });
        // Flips the mode and restyles the toggle and all six score buttons to match. Each branch
        // sets the full style on its own, so the two branches must be kept in step when a button
        // is added or restyled.
        btnUbahSkor.setOnClickListener(new View.OnClickListener() {
            @Override
            // jika plusMinUbah bernilai false, maka ganti nilai plusMinUbah menjadi true dan ganti warna button serta nama button
            //  jika plusMinUbah bernilai true, maka ganti nilai plusMinUbah menjadi false dan ganti warna button serta nama button
            public void onClick(View view) {
                // Entering subtract mode. This styling stays until the next click of the toggle,
                // and the restore path replays this branch to rebuild it after recreation.
                if (plusMinUbah != true) {
                    plusMinUbah = true;
                    btnUbahSkor.setText(R.string.add_score);
                    btnUbahSkor.setBackgroundResource(R.drawable.round_button2);
                    btn1PointsA.setText(R.string.onemin_point);
                    btn2PointsA.setText(R.string.twomin_points);
                    btn3PointsA.setText(R.string.threemin_points);
                    btn1PointsB.setText(R.string.onemin_point);
                    btn2PointsB.setText(R.string.twomin_points);
                    btn3PointsB.setText(R.string.threemin_points);
                    btn1PointsA.setBackgroundColor(getResources().getColor(R.color.title));
                    btn2PointsA.setBackgroundColor(getResources().getColor(R.color.title));
                    btn3PointsA.setBackgroundColor(getResources().getColor(R.color.title));
                    btn1PointsB.setBackgroundColor(getResources().getColor(R.color.title));
                    btn2PointsB.setBackgroundColor(getResources().getColor(R.color.title));
                    btn3PointsB.setBackgroundColor(getResources().getColor(R.color.title));
                    btn1PointsA.setTextColor(getResources().getColor(R.color.colorAccent));
                    btn2PointsA.setTextColor(getResources().getColor(R.color.colorAccent));
                    btn3PointsA.setTextColor(getResources().getColor(R.color.colorAccent));
                    btn1PointsB.setTextColor(getResources().getColor(R.color.colorAccent));
                    btn2PointsB.setTextColor(getResources().getColor(R.color.colorAccent));
                    btn3PointsB.setTextColor(getResources().getColor(R.color.colorAccent));
                    btn1PointsA.setTextSize(COMPLEX_UNIT_SP, 18);
                    btn2PointsA.setTextSize(COMPLEX_UNIT_SP, 18);
                    btn3PointsA.setTextSize(COMPLEX_UNIT_SP, 18);
                    btn1PointsB.setTextSize(COMPLEX_UNIT_SP, 18);
                    btn2PointsB.setTextSize(COMPLEX_UNIT_SP, 18);
                    btn3PointsB.setTextSize(COMPLEX_UNIT_SP, 18);

                } else {
                    // Back to add mode. This branch runs only from a user click, since restore
                    // clicks the toggle only when the saved flag was true and the flag starts
                    // false.
                    plusMinUbah = false;
                    btnUbahSkor.setText(R.string.less_score);
                    btnUbahSkor.setBackgroundResource(R.drawable.round_button);
                    btn1PointsA.setText(R.string.one_point);
                    btn2PointsA.setText(R.string.two_points);
                    btn3PointsA.setText(R.string.three_points);
                    btn1PointsB.setText(R.string.one_point);
                    btn2PointsB.setText(R.string.two_points);
                    btn3PointsB.setText(R.string.three_points);
                    btn1PointsA.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn2PointsA.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn3PointsA.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn1PointsB.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn2PointsB.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn3PointsB.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn1PointsA.setTextColor(getResources().getColor(R.color.text));
                    btn2PointsA.setTextColor(getResources().getColor(R.color.text));
                    btn3PointsA.setTextColor(getResources().getColor(R.color.text));
                    btn1PointsB.setTextColor(getResources().getColor(R.color.text));
                    btn2PointsB.setTextColor(getResources().getColor(R.color.text));
                    btn3PointsB.setTextColor(getResources().getColor(R.color.text));
                    btn1PointsA.setTextSize(COMPLEX_UNIT_SP, 14);
                    btn2PointsA.setTextSize(COMPLEX_UNIT_SP, 14);
                    btn3PointsA.setTextSize(COMPLEX_UNIT_SP, 14);
                    btn1PointsB.setTextSize(COMPLEX_UNIT_SP, 14);
                    btn2PointsB.setTextSize(COMPLEX_UNIT_SP, 14);
                    btn3PointsB.setTextSize(COMPLEX_UNIT_SP, 14);
                }
            }
        });
        // Reset zeroes both scores and sets both score texts to 100sp, the size the shrink checks
        // never set back. The mode flag and the button styling are left as they are, so a reset in
        // subtract mode stays in subtract mode.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scoreA = 0;
                scoreB = 0;
                tvScoreTimA.setText(""+scoreA);
                tvScoreTimB.setText(""+scoreB);
                tvScoreTimA.setTextSize(COMPLEX_UNIT_SP,100);
                tvScoreTimB.setTextSize(COMPLEX_UNIT_SP,100);
            }
        });
        // A rotation or another configuration change recreates the activity: the scores and the
        // mode come back from onSaveInstanceState, and the toggle restyles the buttons.
        if (savedInstanceState != null) {
            // getInt returns 0 for a missing key, which matches the field defaults.
            scoreA = savedInstanceState.getInt("scoreA");
            scoreB = savedInstanceState.getInt("scoreB");
            tvScoreTimA.setText(""+scoreA);
            tvScoreTimB.setText(""+scoreB);
            // The size check runs again because the recreated text views take their size from the
            // layout, so a 70sp size set before recreation is not carried over.
            if (scoreA >= 100) {
                tvScoreTimA.setTextSize(COMPLEX_UNIT_SP,70);
            }
            if (scoreB >= 100) {
                tvScoreTimB.setTextSize(COMPLEX_UNIT_SP,70);
            }
            // The flag is not assigned from the bundle. The field is still false here, so one
            // performClick sets it to true and applies the subtract styling in one step; assigning
            // it first would make the click flip it back to false. This must stay after the
            // listener setup above, or the click would do nothing.
            if (savedInstanceState.getBoolean("plusMinUbah")) {
                btnUbahSkor.performClick();
            }
        }
    }

    /**
     * Called by the framework when the activity's state is saved; the three keys written here must
     * match those read at the end of onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The super call keeps the framework's own view state in the bundle alongside these
        // entries.
        super.onSaveInstanceState(outState);
        outState.putInt("scoreA", scoreA);
        outState.putInt("scoreB", scoreB);
        outState.putBoolean("plusMinUbah", plusMinUbah);
    }


}
