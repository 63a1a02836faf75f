package id.my.match.dataku.ui.about;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import id.my.match.dataku.R;
import id.my.match.dataku.utility.database.DatabaseHelper;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AboutFragment extends Fragment {
    TextView statusText;
    DatabaseHelper userSession;
    private AdView adView;

    // True when the active voucher includes the ADS feature; banner ads are skipped then.
    private boolean isAdFree() {
        return (userSession.hasVoucher() && Objects.equals(userSession.getVoucher().get("status"), "A") && userSession.isVoucherDetailExists("ADS"));
    }

    /**
     * Requests a banner only when isAdFree() is false, so an active voucher with the ADS
     * detail suppresses it. adView must already be bound.
     */
    private void loadBannerAd() {
        if (!isAdFree()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewModelProviders.of(this).get(AboutViewModel.class);
        // Created before any ad call, because the voucher check in loadBannerAd reads through it.
        userSession = new DatabaseHelper(getContext());

        View root = inflater.inflate(R.layout.fragment_about, container, false);
        statusText = root.findViewById(R.id.vn);

        MobileAds.initialize(this.getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers one test device id, so the ads library serves test ads on that device for
        // requests made after this call.
        List<String> testDeviceIds = Collections.singletonList("FB1421048FCF8E817D88B48D9BA32128");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        PackageManager manager = requireActivity().getPackageManager();
        try {
            // Queries this app's own package. If NameNotFoundException still occurs, the label
            // keeps its layout text.
            PackageInfo info = manager.getPackageInfo(
                    requireActivity().getPackageName(), 0);
            String version = info.versionName;
            statusText.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            //do nothing
        }
        // Must be bound before loadBannerAd, which calls loadAd on it.
        adView = root.findViewById(R.id.banner_AdView);
        loadBannerAd();
        return root;
    }
}
