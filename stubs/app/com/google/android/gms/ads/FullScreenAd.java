// Stand-in helper for Google Mobile Ads' full-screen ads (InterstitialAd, AppOpenAd), which can't
// be had here: the Mobile Ads SDK is not served by the registries this build uses. Not an SDK class;
// it holds the show/callback code the two stand-ins share.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Shared base of the full-screen ad stand-ins. Showing displays nothing: it reports
 * "shown" and then "dismissed" to the callback, if one is set.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAd() {
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Reports the ad as shown and then dismissed.
     */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
