/*
 * Runs a two-team basketball scoreboard with a countdown clock on one screen. Team names and the
 * period length in minutes arrive as intent extras. The six point buttons change scoreA and scoreB
 * by one, two or three, adding or subtracting depending on the plusMinUbah toggle. The clock is
 * driven by the startpauseresume field: timerStart builds a fresh CountDownTimer, timerPause
 * cancels it, and timerResume restarts from milliLeft, which each tick updates. Scores, toggle,
 * clock state and milliLeft are written in onSaveInstanceState and replayed in onCreate by
 * clicking the same buttons the user would.
 */
package lansarex.basketballcounter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CounterWithTimeActivity extends AppCompatActivity {

    /**
     * Running totals for team A and B, changed only by the point buttons, the reset button and
     * state restore; in subtract mode nothing stops them going below zero.
     */
    int scoreA = 0;
    int scoreB = 0;
    /**
     * The countdown in use or last used; null until the first start, and replaced by a new object
     * on every start or resume, so only the latest one can be cancelled.
     */
    private CountDownTimer timer;
    /**
     * Clock text as first shown, e.g. "05:00", put back by the time reset button.
     */
    private String waktuS;
    private TextView tvWaktu;
    // 0 = not started or over, 1 = running, 2 = paused
    int startpauseresume = 0;
    /**
     * When true the six point buttons subtract instead of add; flipped only by btnUbahSkor.
     */
    boolean plusMinUbah = false;
    /**
     * Milliseconds remaining as reported by the latest tick; resume restarts from it, and it is
     * saved across recreation.
     */
    long milliLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter_with_time);

        final TextView tvScoreTimA = findViewById(R.id.tvScoreTimA);
        final TextView tvScoreTimB = findViewById(R.id.tvScoreTimB);
        final TextView tvTimA = findViewById(R.id.tvTimA);
        final TextView tvTimB = findViewById(R.id.tvTimB);

        // Expects the string extras putNamaTimA, putNamaTimB and putWaktu, and putWaktu must parse
        // as a whole number of minutes.
        Bundle extras = getIntent().getExtras();
        tvTimA.setText(extras.getString("putNamaTimA").toString());
        tvTimB.setText(extras.getString("putNamaTimB").toString());

        tvWaktu = findViewById(R.id.tvWaktu);

        Button btn1PointsA = findViewById(R.id.btn1PointsA);
        Button btn1PointsB = findViewById(R.id.btn1PointsB);
        Button btn2PointsA = findViewById(R.id.btn2PointsA);
        Button btn2PointsB = findViewById(R.id.btn2PointsB);
        Button btn3PointsB = findViewById(R.id.btn3PointsB);
        Button btn3PointsA = findViewById(R.id.btn3PointsA);
        Button btnReset = findViewById(R.id.btnReset);
        Button btnUbahSkor = findViewById(R.id.btnUbahSkor);

        final Button btnMulaiWaktu = findViewById(R.id.btnMulaiWaktu);
        final Button btnResetWaktu = findViewById(R.id.btnResetWaktu);

        // Period length in milliseconds, e.g. "12" gives 12 × 60000 = 720000; every fresh start
        // counts down from this, not from milliLeft.
        final int waktu = Integer.parseInt(extras.getString("putWaktu"))*60000;

        // Pads one-digit minutes so the start text matches the tick format: "5" shows "05:00",
        // "12" shows "12:00".
        if (waktu/60000 <= 9){
            tvWaktu.setText("0"+extras.getString("putWaktu")+":00");
        } else {
            tvWaktu.setText(extras.getString("putWaktu")+":00");
        }

        // Captured after the text is set so the time reset can show the full period again without
        // recomputing it.
        waktuS = tvWaktu.getText().toString();

        btnResetWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back to state 0, so the next press of the start button begins a full-length
                // countdown; milliLeft is left as it is but is only read on resume.
                startpauseresume = 0;
                btnMulaiWaktu.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnMulaiWaktu.setText(R.string.start);
                // The countdown is cancelled before the text is overwritten, otherwise a later
                // tick would replace waktuS.
                timerPause();
                tvWaktu.setText(waktuS);
            }
        });

        btnMulaiWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This cycles 0 → 1 on start, 1 → 2 on pause and 2 → 1 on resume. Only reset
                // and the end of the countdown return to 0.
                if (startpauseresume == 0){
                    startpauseresume = 1;
                    btnMulaiWaktu.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btnMulaiWaktu.setText(R.string.pause);
                    // A fresh start always uses the full period; only state 2 reaches timerResume.
                    // A new timer is built only from state 0 or 2, when the previous one has been
                    // cancelled or has finished.
                    timerStart(waktu);
                } else {
                    if(startpauseresume == 1){
                        startpauseresume = 2;
                        btnMulaiWaktu.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        btnMulaiWaktu.setText(R.string.resume);
                        timerPause();
                    } else if(startpauseresume == 2){
                        startpauseresume = 1;
                        btnMulaiWaktu.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        btnMulaiWaktu.setText(R.string.pause);
                        timerResume();
                    }
                }

            }
        });

        btn1PointsA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In subtract mode the score drops with no floor, e.g. 1 minus 1 gives 0 and then
                // -1.
                if(plusMinUbah){
                    scoreA = scoreA - 1;
                } else {
                    scoreA = scoreA + 1;
                }

                tvScoreTimA.setText(""+scoreA);

                // Both scores are checked so that either view shrinks to 60sp once it reaches
                // three digits. Falling back below 100 keeps 60sp, and only the reset button or a
                // recreation restores 80sp.
                if (scoreA >= 100){
                    tvScoreTimA.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }
                if (scoreB >= 100){
                    tvScoreTimB.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }

            }
        });

        // Same as the team A one-point handler but for team B; team A's size is rechecked too.
        btn1PointsB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(plusMinUbah){
                    scoreB = scoreB - 1;
                } else {
                    scoreB = scoreB + 1;
                }

                tvScoreTimB.setText(""+scoreB);

                if (scoreA >= 100){
                    tvScoreTimA.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }
                if (scoreB >= 100){
                    tvScoreTimB.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }

            }
        });

        // Mirrors the one-point handlers with a step of two.
        btn2PointsA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(plusMinUbah){
                    scoreA = scoreA - 2;
                } else {
                    scoreA = scoreA + 2;
                }

                tvScoreTimA.setText(""+scoreA);

                if (scoreA >= 100){
                    tvScoreTimA.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }
                if (scoreB >= 100){
                    tvScoreTimB.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }

            }
        });

        btn2PointsB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(plusMinUbah){
                    scoreB = scoreB - 2;
                } else {
                    scoreB = scoreB + 2;
                }

                tvScoreTimB.setText(""+scoreB);

                if (scoreA >= 100){
                    tvScoreTimA.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }
                if (scoreB >= 100){
                    tvScoreTimB.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }

            }
        });

        // Mirrors the one-point handlers with a step of three.
        btn3PointsA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(plusMinUbah){
                    scoreA = scoreA - 3;
                } else {
                    scoreA = scoreA + 3;
                }

                tvScoreTimA.setText(""+scoreA);

                if (scoreA >= 100){
                    tvScoreTimA.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }
                if (scoreB >= 100){
                    tvScoreTimB.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }

            }
        });

        btn3PointsB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(plusMinUbah){
                    scoreB = scoreB - 3;
                } else {
                    scoreB = scoreB + 3;
                }

                tvScoreTimB.setText(""+scoreB);

                if (scoreA >= 100){
                    tvScoreTimA.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }
                if (scoreB >= 100){
                    tvScoreTimB.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
                }

            }
        });

        btnUbahSkor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches the six point buttons between add and subtract mode, relabelling and
                // recolouring them so the mode stays visible; the toggle itself shows the mode a
                // press would switch to.
                if (plusMinUbah == false){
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
                    // setTextSize without a unit takes sp, so subtract labels are 18sp and add
                    // labels 14sp.
                    btn1PointsA.setTextSize(18);
                    btn2PointsA.setTextSize(18);
                    btn3PointsA.setTextSize(18);
                    btn1PointsB.setTextSize(18);
                    btn2PointsB.setTextSize(18);
                    btn3PointsB.setTextSize(18);
                } else {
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
                    btn1PointsA.setTextSize(14);
                    btn2PointsA.setTextSize(14);
                    btn3PointsA.setTextSize(14);
                    btn1PointsB.setTextSize(14);
                    btn2PointsB.setTextSize(14);
                    btn3PointsB.setTextSize(14);
                }

            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the scores and their size are reset; the clock, the toggle and the period
                // stay as they are.
                scoreA = 0;
                scoreB = 0;
                tvScoreTimA.setText(""+scoreA);
                tvScoreTimB.setText(""+scoreB);

                // Restores the 80sp size that the three-digit rule may have shrunk.
                tvScoreTimA.setTextSize(TypedValue.COMPLEX_UNIT_SP,80);
                tvScoreTimB.setTextSize(TypedValue.COMPLEX_UNIT_SP,80);

            }
        });

        // A rotation or another configuration change recreates the activity: the scores, the mode
        // and the clock come back from onSaveInstanceState, and tvWaktu keeps its text itself
        // (freezesText). The toggle restyles the buttons, and one press from the state before the
        // saved one pauses the clock or runs it on from milliLeft.
        if (savedInstanceState != null) {
            // Scores are restored directly and the same 100-point size rule is applied, since no
            // button press runs here.
            scoreA = savedInstanceState.getInt("scoreA");
            scoreB = savedInstanceState.getInt("scoreB");
            tvScoreTimA.setText(""+scoreA);
            tvScoreTimB.setText(""+scoreB);
            if (scoreA >= 100){
                tvScoreTimA.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
            }
            if (scoreB >= 100){
                tvScoreTimB.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
            }
            if (savedInstanceState.getBoolean("plusMinUbah")){
                // The flag is still false at this point, so one simulated press both sets it and
                // restyles the buttons.
                btnUbahSkor.performClick();
            }
            // Read before the simulated press because resuming starts from it.
            milliLeft = savedInstanceState.getLong("milliLeft");
            if (savedInstanceState.getInt("startpauseresume") != 0){
                // E.g. saved 1 (running) gives 2, whose press resumes from milliLeft and sets 1
                // again; saved 2 (paused) gives 1, whose press sets 2 and cancels a timer that is
                // still null.
                startpauseresume = 3 - savedInstanceState.getInt("startpauseresume");
                btnMulaiWaktu.performClick();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys written here are the ones onCreate reads back on recreation.
        super.onSaveInstanceState(outState);
        outState.putInt("scoreA", scoreA);
        outState.putInt("scoreB", scoreB);
        outState.putBoolean("plusMinUbah", plusMinUbah);
        outState.putInt("startpauseresume", startpauseresume);
        outState.putLong("milliLeft", milliLeft);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown left running would outlive the activity and open its alert on a dead window.
        timerPause();
    }

    /**
     * Starts a new countdown with ticks about once per second and keeps it in timer so timerPause
     * can cancel it.
     */
    public void timerStart(long timeLengthMilli){
        timer = new CountDownTimer(timeLengthMilli, 1000){

            @Override
            public void onTick(long milliTillFinish) {
                // Keeping milliLeft current is what lets pause and recreation pick up where the
                // clock stopped.
                milliLeft = milliTillFinish;
                tvWaktu.setText(formatMilliSecondsToTime(milliTillFinish));

            }

            @Override
            public void onFinish() {
                // The countdown is over, so the next press of the button starts a new one.
                startpauseresume = 0;
                ((Button) findViewById(R.id.btnMulaiWaktu)).setText(R.string.start);
                tvWaktu.setText(R.string.time_out);

                // The message is read back from the view so the alert shows the same time-out text
                // just set.
                String timeout = tvWaktu.getText().toString();

                Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 500 ms to mark the end of the period.
                v.vibrate(500);

                AlertDialog alertDialog = new AlertDialog.Builder(CounterWithTimeActivity.this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setMessage(timeout+" ");
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();


            }


            // Splits milliseconds into minutes and seconds, e.g. 125000 gives 125 % 60 = 5 seconds
            // and 2 minutes, shown as "02:05"; minutes wrap at 60 because of the % 60.
            private String formatMilliSecondsToTime(long milliseconds) {
                int seconds = (int) (milliseconds / 1000) % 60;
                int minutes = (int) ((milliseconds /(1000*60)) % 60);
                return twoDigitString(minutes) + ":" + twoDigitString(seconds);
            }
            // Zero-pads to two digits: 0 gives "00", 7 gives "07" since 7 / 10 is 0, and 12 gives
            // "12".
            private String twoDigitString(long number) {
                if (number == 0) {
                    return "00";
                }
                if (number / 10 == 0) {
                    return "0" + number;
                }
                return String.valueOf(number);

            }
        }.start();
    }

    public void timerPause(){
        // the timer does not exist until it has been started once
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Continues from the remaining time of the last tick by building a new countdown rather than
     * restarting the cancelled one.
     */
    private void timerResume() {
        timerStart(milliLeft);
    }
}
