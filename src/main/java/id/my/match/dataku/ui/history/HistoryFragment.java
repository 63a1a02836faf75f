package id.my.match.dataku.ui.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import id.my.match.dataku.R;
import id.my.match.dataku.utility.database.DatabaseHelper;
import id.my.match.dataku.utility.network.DataRequest;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class HistoryFragment extends Fragment {

    DatabaseHelper userSession;
    TextView emptyText;
    RecyclerView historyList;

    private AdView adView;
    /**
     * Reloads the list on a local "Histori" broadcast whose "status" extra is "refresh". A
     * broadcast without that extra throws on equals.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getStringExtra("status").equals("refresh")) {
                loadHistory();
            }
        }
    };
    // True when the active voucher includes the ADS feature; banner ads are skipped then.
    private boolean isAdFree() {
        return (userSession.hasVoucher() && Objects.equals(userSession.getVoucher().get("status"), "A") && userSession.isVoucherDetailExists("ADS"));
    }
    /**
     * Needs historyList and emptyText bound first, since both views are passed to showHistory.
     */
    private void loadHistory() {
        new DataRequest().showHistory(getContext(), historyList, emptyText);
    }
    /**
     * Requests a banner only when isAdFree() is false, that is, when no active voucher
     * carries the ADS detail.
     */
    private void loadBannerAd() {
        if (!isAdFree()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        ViewModelProviders.of(this).get(HistoryViewModel.class);
        // Created before loadBannerAd, which reads the voucher through it.
        userSession = new DatabaseHelper(getActivity());
        View root = inflater.inflate(R.layout.fragment_history, container, false);

        MobileAds.initialize(this.getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers one test device id for requests made after this call.
        List<String> testDeviceIds = Collections.singletonList("FB1421048FCF8E817D88B48D9BA32128");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adView = root.findViewById(R.id.banner_AdView);
        loadBannerAd();

        historyList = root.findViewById(R.id.recyclerView);
        // Declares that adapter changes never resize the RecyclerView itself, so it can skip
        // relayout of its parent.
        historyList.setHasFixedSize(true);
        LinearLayoutManager umLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        historyList.setLayoutManager(umLayoutManager);

        emptyText = root.findViewById(R.id.data_null);

        // Runs after historyList and emptyText are bound.
        loadHistory();
        return root;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here and registered in onResume, so registrations stay paired and no refresh runs
        // between the two calls.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
                refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                refreshReceiver, new IntentFilter("Histori"));
    }

}
