// Stand-in for Google Mobile Ads' AppOpenAd, which can't be had here: the Mobile Ads SDK is not
// served by the registries this build uses. Loading always succeeds locally; no network.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad shown when the app is opened.
 */
public class AppOpenAd extends FullScreenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    AppOpenAd() {
    }

    /**
     * Delivers a loaded ad to {@code callback.onAdLoaded}, posted on the main looper.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            int orientation, final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    /**
     * Told the outcome of {@link AppOpenAd#load}. Methods do nothing by default.
     */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
