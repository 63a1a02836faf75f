// Stand-in for Google Mobile Ads' InterstitialAd, which can't be had here: the Mobile Ads SDK is
// not served by the registries this build uses. Loading always succeeds locally; no network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * A full-screen interstitial ad.
 */
public class InterstitialAd extends FullScreenAd {

    InterstitialAd() {
    }

    /**
     * Delivers a loaded ad to {@code callback.onAdLoaded}, posted on the main looper.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
