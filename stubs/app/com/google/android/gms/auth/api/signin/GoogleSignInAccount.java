// Stand-in for Google Sign-In's GoogleSignInAccount, which can't be had here: the Google Sign-In
// SDK is not served by the registries this build uses. A plain holder of the account's details.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * A signed-in Google account, as taken from the account picker's result: the picker gives only
 * the e-mail, so the id is the e-mail, the display name its part before "@", and the given and
 * family names and the photo are unknown.
 */
public class GoogleSignInAccount {

    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getDisplayName() {
        int at = email.indexOf('@');
        return at >= 0 ? email.substring(0, at) : email;
    }

    public String getGivenName() {
        return null;
    }

    public String getFamilyName() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getIdToken() {
        return idToken;
    }
}
