// Stand-in for Google Mobile Ads' RequestConfiguration, which can't be had here: the Mobile Ads
// SDK is not served by the registries this build uses. It only keeps the test device ids.
package com.google.android.gms.ads;

import java.util.List;

/**
 * Global ad request settings; holds the test device ids.
 */
public class RequestConfiguration {

    private final List<String> testDeviceIds;

    RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    /**
     * Builds a {@link RequestConfiguration}.
     */
    public static class Builder {

        private List<String> testDeviceIds;

        /**
         * Sets the test device ids to keep.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        /**
         * Returns the configuration.
         */
        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
