// Stand-in for Google Mobile Ads' LoadAdError, which can't be had here: the Mobile Ads SDK is not
// served by the registries this build uses. Same as AdError; loads never fail in this stand-in.
package com.google.android.gms.ads;

/**
 * An error from loading an ad.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
