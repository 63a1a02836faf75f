package id.my.match.dataku.ui.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import id.my.match.dataku.R;
import id.my.match.dataku.utility.database.DatabaseHelper;
import id.my.match.dataku.utility.astrology.DateFormatter;
import id.my.match.dataku.utility.astrology.ZodiacHelper;
import id.my.match.dataku.utility.injector.ActivityInjector;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Shows one saved record, looked up by the "id" extra, as either an NPWP or a KTP layout. Banner
 * and interstitial ads load unless an active voucher with status "A" carries the ADS detail.
 */
public class HistoryDetail extends AppCompatActivity {
    Button mapButton;
    TextView nikText, jkText, tglText, provText, kabText, kecText, posText, kelText, umurText, zodiakText, generasiText;
    TextView idLabel, jkLabel, tglLabel, provLabel, kabLabel, kecLabel, posLabel, kelLabel, umurLabel, zodiakLabel, generasiLabel;
    DatabaseHelper userSession;

    private InterstitialAd interstitialAd;
    private AdView bannerAdView;
    private final Handler handler = new Handler();

    // True when the active voucher includes the ADS feature; ads are skipped then.
    private boolean isAdFree() {
        return (userSession.hasVoucher() && Objects.equals(userSession.getVoucher().get("status"), "A") && userSession.isVoucherDetailExists("ADS"));
    }

    /**
     * Loads an interstitial only when isAdFree() is false. The field is set on load and
     * cleared on load failure, dismissal or a failed show, so one loaded ad is shown at most once.
     */
    private void loadInterstitialAd() {
        if (!isAdFree()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.ad_id_interstitial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;
                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    });
        }
    }

    private void loadBannerAd() {
        if (!isAdFree()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityInjector().inject(this);
        setContentView(R.layout.fragment_simpan_detail_ktp);
        // Must exist before loadBannerAd and loadInterstitialAd, which both read the voucher
        // through it.
        userSession = new DatabaseHelper(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers one test device id, so that device receives test ads for requests made after
        // this call.
        List<String> testDeviceIds = Collections.singletonList("FB1421048FCF8E817D88B48D9BA32128");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // SCREEN_ORIENTATION_LOCKED keeps the rotation the screen has now, so the layout does not
        // turn while this screen is open.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        // Bound before loadBannerAd, which calls loadAd on it.
        bannerAdView = findViewById(R.id.banner_AdView);
        loadBannerAd();
        loadInterstitialAd();

        // The launching intent must carry extras with an "id". With no extras, getExtras() returns
        // null and this line throws.
        Bundle b = getIntent().getExtras();
        HashMap<String, String> map = userSession.getKtp(b.getString("id"));

        // Throws if the theme gives this activity no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(map.get("nama"));

        mapButton = findViewById(R.id.map);
        nikText = findViewById(R.id.nik);
        jkText = findViewById(R.id.jk);
        tglText = findViewById(R.id.tgl);
        provText = findViewById(R.id.prov);
        kabText = findViewById(R.id.kab);
        kecText = findViewById(R.id.kec);
        posText = findViewById(R.id.pos);
        kelText = findViewById(R.id.kel);
        umurText = findViewById(R.id.umur);
        zodiakText = findViewById(R.id.zodiak);
        generasiText = findViewById(R.id.generasi);

        idLabel = findViewById(R.id.id_name);
        jkLabel = findViewById(R.id.jk_name);
        tglLabel = findViewById(R.id.tgl_name);
        provLabel = findViewById(R.id.prov_name);
        kabLabel = findViewById(R.id.kab_name);
        kecLabel = findViewById(R.id.kec_name);
        posLabel = findViewById(R.id.pos_name);
        kelLabel = findViewById(R.id.kel_name);
        umurLabel = findViewById(R.id.umur_name);
        zodiakLabel = findViewById(R.id.zodiak_name);
        generasiLabel = findViewById(R.id.generasi_name);

        nikText.setText(map.get("nik"));
        jkText.setText(map.get("jk"));
        provText.setText(map.get("prov"));
        kabText.setText(map.get("kab"));
        kecText.setText(map.get("kec"));
        posText.setText(map.get("pos"));
        kelText.setText(map.get("kel"));

        // Any "pilihan" other than "NPWP", including a missing one, falls through to the KTP
        // layout.
        if(Objects.equals(map.get("pilihan"), "NPWP")) {
            idLabel.setText("NPWP");
            jkLabel.setText("Nama Wajib Pajak");
            tglLabel.setText("Tanggal Lahir");
            provLabel.setText("Provinsi");
            kabLabel.setText("Kabupaten/Kota");
            kecLabel.setText("Kecamatan");
            posLabel.setText("Kode KLU");
            kelLabel.setText("Kelurahan");
            umurLabel.setText("Status PKP");
            zodiakLabel.setText("Jenis Wajib Pajak");
            generasiLabel.setText("Badan Hukum");

            // NPWP records show these four fields exactly as stored, with nothing derived.
            tglText.setText(map.get("tgl"));
            umurText.setText(map.get("umur"));
            zodiakText.setText(map.get("zodiak"));
            generasiText.setText(map.get("generasi"));
        } else {
            idLabel.setText("NIK");
            jkLabel.setText("Jenis Kelamin");
            tglLabel.setText("Tanggal Lahir");
            provLabel.setText("Provinsi");
            kabLabel.setText("Kabupaten/Kota");
            kecLabel.setText("Kecamatan");
            posLabel.setText("Kode Pos");
            kelLabel.setText("Kelurahan");
            umurLabel.setText("Umur");
            zodiakLabel.setText("Zodiak");
            generasiLabel.setText("Generasi");

            // KTP records derive the date text, age, zodiac and generation from "tgl". A missing
            // "tgl" makes the requireNonNull calls below throw.
            tglText.setText(DateFormatter.formatBirthDate(map.get("tgl")));
            // Appends " Tahun" to the computed age, for example 30 becomes "30 Tahun".
            umurText.setText(DateFormatter.calculateAge(map.get("tgl")) + " Tahun");
            zodiakText.setText(ZodiacHelper.zodiacOf(Objects.requireNonNull(map.get("tgl"))));
            generasiText.setText(ZodiacHelper.generationOf(Objects.requireNonNull(map.get("tgl"))));
        }

        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is the current kelurahan text, a comma and a space, then the kabupaten
                // text. For example, kel "A" and kab "B" give "?q=A, B".
                String mapsUrl = "http://maps.google.co.in/maps?q=" + kelText.getText() + ", " + kabText.getText();
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl));
                startActivity(in);
            }
        });


        // Show the interstitial two seconds after the screen opens, if it has loaded by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad has not loaded within 2000 ms, it is not shown on this screen at all.
                // The check also skips an ad already cleared by a callback.
                if (interstitialAd != null) {
                    interstitialAd.show(HistoryDetail.this);
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving within the two seconds drops the pending show, so no ad opens over the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
