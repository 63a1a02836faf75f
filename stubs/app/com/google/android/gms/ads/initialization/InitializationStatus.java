// Stand-in for Google Mobile Ads' InitializationStatus, which can't be had here: the Mobile Ads
// SDK is not served by the registries this build uses. Carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * The status handed to {@link OnInitializationCompleteListener}.
 */
public interface InitializationStatus {
}
