// Stand-in for Google Sign-In's GoogleSignInClient, which can't be had here: the Google Sign-In
// SDK is not served by the registries this build uses. It opens Android's own account picker.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

/**
 * Client that starts sign-in.
 */
public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /**
     * Returns Android's account picker, limited to Google accounts.
     */
    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                null, null, null, null);
    }
}
