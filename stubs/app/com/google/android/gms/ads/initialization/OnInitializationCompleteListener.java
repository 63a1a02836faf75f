// Stand-in for Google Mobile Ads' OnInitializationCompleteListener, which can't be had here: the
// Mobile Ads SDK is not served by the registries this build uses.
package com.google.android.gms.ads.initialization;

/**
 * Told when the ads service has finished initialising.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
