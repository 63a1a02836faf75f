// Stand-in for Google Sign-In's GoogleSignIn, which can't be had here: the Google Sign-In SDK is
// not served by the registries this build uses. Nothing signs in by itself: the account is the one
// the user picks in Android's account picker, kept in the app's private SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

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
    private static final String KEY_EMAIL = "email";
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
        String email = prefs.getString(KEY_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email, prefs.getString(KEY_ID_TOKEN, null));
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
        GoogleSignInAccount account = new GoogleSignInAccount(name, UUID.randomUUID().toString());
        if (appContext != null) {
            prefs(appContext).edit()
                    .putString(KEY_EMAIL, account.getEmail())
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
