// Stand-in for Google Sign-In's GoogleSignInAccount, which can't be had here: the Google Sign-In
// SDK is not served by the registries this build uses. A plain holder of the account's details.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * A signed-in Google account, as taken from the account picker's result.
 */
public class GoogleSignInAccount {

    private final String displayName;
    private final String givenName;
    private final String familyName;
    private final String email;
    private final String id;
    private final Uri photoUrl;
    private final String idToken;

    GoogleSignInAccount(String displayName, String givenName, String familyName, String email,
            String id, Uri photoUrl, String idToken) {
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
        this.id = id;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getIdToken() {
        return idToken;
    }
}
