// Stand-in for Google Mobile Ads' FullScreenContentCallback, which can't be had here: the Mobile
// Ads SDK is not served by the registries this build uses. Callbacks for full-screen ads.
package com.google.android.gms.ads;

/**
 * Receives events of a full-screen ad. All methods do nothing by default.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
