// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback, which can't be had here: the Mobile
// Ads SDK is not served by the registries this build uses.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told the outcome of {@link InterstitialAd#load}. Methods do nothing by default.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
