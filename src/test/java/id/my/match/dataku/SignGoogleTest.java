package id.my.match.dataku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Google sign-in: the picked account's token reaches the server and MainActivity opens.
 */
public class SignGoogleTest extends AppTest {

    /** Signs in through SignGoogle as a person would, picking the account. */
    static SignGoogle signIn(String email) {
        SignGoogle sign = Robolectric.buildActivity(SignGoogle.class).setup().get();
        sign.findViewById(R.id.sign_in).performClick();
        Intent picker = shadowOf(sign).getNextStartedActivityForResult().intent;
        shadowOf(sign).receiveResult(picker, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                email == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        return sign;
    }

    @Test
    public void signInSendsTheTokenAndOpensMain() throws Exception {
        SignGoogle sign = signIn("budi@example.com");
        waitFor(() -> !server.registered.isEmpty());
        assertEquals(GoogleSignIn.getLastSignedInAccount(app).getIdToken(), server.registered.get(0).get("oauth"));
        assertEquals(MainActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sign.isFinishing());

        server.data.put("Login", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledSignInStays() {
        SignGoogle sign = signIn(null);
        assertFalse(sign.isFinishing());
        assertEquals("Login Dibatalkan", ShadowToast.getTextOfLatestToast());
    }
}
