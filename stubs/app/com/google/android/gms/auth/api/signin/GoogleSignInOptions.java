// Stand-in for Google Sign-In's GoogleSignInOptions, which can't be had here: the Google Sign-In
// SDK is not served by the registries this build uses. It keeps nothing.
package com.google.android.gms.auth.api.signin;

/**
 * Sign-in options. Carries no settings in this stand-in.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    GoogleSignInOptions() {
    }

    /**
     * Builds {@link GoogleSignInOptions}.
     */
    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Asks for the e-mail address; the picker result always carries it.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
