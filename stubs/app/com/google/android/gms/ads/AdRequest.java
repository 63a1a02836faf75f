// Stand-in for Google Mobile Ads' AdRequest, which can't be had here: the Mobile Ads SDK
// is not served by the registries this build uses. It carries nothing; no ads are fetched.
package com.google.android.gms.ads;

/**
 * An ad request. Carries no data in this stand-in.
 */
public class AdRequest {

    AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static class Builder {

        /**
         * Returns a new, empty request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
