/*
 * Collects the two team names and a period length before opening the timed scoreboard. The length
 * is stepped through a fixed list of minute values with the minus and plus buttons, read back each
 * time from the text view. Pressing start checks that both names are non-empty, passes the names
 * and the minutes as string extras to CounterWithTimeActivity, then clears the form. A banner ad
 * is also loaded into the layout's ad view.
 */
package lansarex.basketballcounter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class NamaTim2Activity extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nama_tim2);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView2 = new AdView(this);
        mAdView2.setAdSize(AdSize.BANNER);
        mAdView2.setAdUnitId("YOUR_AD_UNIT_ID");

        EditText etTimAName = findViewById(R.id.etTimAName);
        EditText etTimBName = findViewById(R.id.etTimBName);

        Button btnMulai = findViewById(R.id.btnMulai);
        Button btnKurangMenit = findViewById(R.id.btnKurangMenit);
        Button btnTambahMenit = findViewById(R.id.btnTambahMenit);

        final TextView tvWaktuQuarter = findViewById(R.id.tvWaktuQuarter);

        // Allowed period lengths in minutes, ascending; the display always holds one of them and
        // starts at 2.
        final int[] waktu = {2,5,10,12,15,20,25,30};

        tvWaktuQuarter.setText(""+waktu[0]);

        btnKurangMenit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scans upward so that after stepping down, e.g. from 10 to 5 at i = 2, the new
                // value never equals a later waktu[i] and is not stepped again; at 2 the first
                // check matches and a toast is shown instead.
                for(int i = 1; i < waktu.length; i++){
                    if (Integer.parseInt(tvWaktuQuarter.getText().toString()) == waktu[i-1]){
                        Toast.makeText(NamaTim2Activity.this, "Tidak Ada Lagi Waktu Minimal", Toast.LENGTH_LONG).show();
                    } else if (Integer.parseInt(tvWaktuQuarter.getText().toString()) == waktu[i]){
                        tvWaktuQuarter.setText(""+waktu[i-1]);
                    }
                }

            }
        });

        btnTambahMenit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scans downward for the same reason: stepping 5 up to 10 at i = 1 leaves only
                // lower values to compare, and at 30 the i = 6 check matches the top value and
                // shows a toast.
                for(int i = waktu.length-2; i >= 0; i--){
                    if (Integer.parseInt(tvWaktuQuarter.getText().toString()) == waktu[i+1]){
                        Toast.makeText(NamaTim2Activity.this, "Tidak Ada Lagi Waktu Maksimal", Toast.LENGTH_LONG).show();
                    } else if (Integer.parseInt(tvWaktuQuarter.getText().toString()) == waktu[i]){
                        tvWaktuQuarter.setText(""+waktu[i+1]);
                    }
                }

            }
        });

        btnMulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Names are only checked for being empty, so a name of spaces passes.
                if (etTimAName.getText().toString().equals("")){
                    Toast.makeText(NamaTim2Activity.this, "Nama Tim A tidak boleh kosong", Toast.LENGTH_LONG).show();
                } else if (etTimBName.getText().toString().equals("")){
                    Toast.makeText(NamaTim2Activity.this, "Nama Tim B tidak boleh kosong", Toast.LENGTH_LONG).show();
                } else {
                    // The extra keys must match what CounterWithTimeActivity reads; putWaktu
                    // carries the minutes as text.
                    Intent i = new Intent(getApplicationContext(), CounterWithTimeActivity.class);
                    i.putExtra("putNamaTimA", etTimAName.getText().toString());
                    i.putExtra("putNamaTimB", etTimBName.getText().toString());
                    i.putExtra("putWaktu", tvWaktuQuarter.getText().toString());
                    startActivity(i);
                    // Clears the form after launching so coming back here starts a new setup with
                    // the shortest period.
                    etTimAName.setText("");
                    etTimBName.setText("");
                    tvWaktuQuarter.setText(""+waktu[0]);
                }
            }
        });
    }
}
