// Stand-in for Google Sign-In's GoogleSignIn, which can't be had here: the Google Sign-In SDK is
// not served by the registries this build uses. Nothing signs in by itself: the account is the one
// the user picks in Android's account picker, kept in the app's private SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Entry point of sign-in.
 *
 * <p>{@link #getSignedInAccountFromIntent(Intent)} gets no Context, so the application
 * context captured by {@link #getClient(Activity, GoogleSignInOptions)} is used to store the
 * account. If {@code getClient} was never called, the account is returned but not stored.
 */
public final class GoogleSignIn {

    private static final String PREFS_NAME = "google_sign_in";
    private static final String KEY_DISPLAY_NAME = "display_name";
    private static final String KEY_GIVEN_NAME = "given_name";
    private static final String KEY_FAMILY_NAME = "family_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ID = "id";
    private static final String KEY_PHOTO_URL = "photo_url";
    private static final String KEY_ID_TOKEN = "id_token";

    /** Application context captured in getClient, used by getSignedInAccountFromIntent. */
    private static Context appContext;

    private GoogleSignIn() {
    }

    /**
     * Returns a client; also keeps the application context for storing the account later.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient();
    }

    /**
     * Returns the account kept in the app's preferences, or null when there is none.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            return null;
        }
        String photo = prefs.getString(KEY_PHOTO_URL, null);
        return new GoogleSignInAccount(
                prefs.getString(KEY_DISPLAY_NAME, null),
                prefs.getString(KEY_GIVEN_NAME, null),
                prefs.getString(KEY_FAMILY_NAME, null),
                prefs.getString(KEY_EMAIL, null),
                id,
                photo == null ? null : Uri.parse(photo),
                prefs.getString(KEY_ID_TOKEN, null));
    }

    /**
     * Reads the account picked in the account picker's result and keeps it.
     * Fails with a CANCELED {@link ApiException} when no account was picked.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null || name.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        int at = name.indexOf('@');
        String displayName = at >= 0 ? name.substring(0, at) : name;
        GoogleSignInAccount account = new GoogleSignInAccount(displayName, null, null, name,
                name, null, UUID.randomUUID().toString());
        if (appContext != null) {
            Uri photo = account.getPhotoUrl();
            prefs(appContext).edit()
                    .putString(KEY_DISPLAY_NAME, account.getDisplayName())
                    .putString(KEY_GIVEN_NAME, account.getGivenName())
                    .putString(KEY_FAMILY_NAME, account.getFamilyName())
                    .putString(KEY_EMAIL, account.getEmail())
                    .putString(KEY_ID, account.getId())
                    .putString(KEY_PHOTO_URL, photo == null ? null : photo.toString())
                    .putString(KEY_ID_TOKEN, account.getIdToken())
                    .apply();
        }
        return Tasks.forResult(account);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
