package id.my.match.dataku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import id.my.match.dataku.utility.database.DatabaseHelper;
import id.my.match.dataku.utility.firebase.FirebaseNotification;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The push service: a new token, and the "find" and "open" messages.
 */
public class PushTest extends AppTest {

    private Map<String, String> registered(String key) throws InterruptedException {
        waitFor(() -> server.registered.stream().anyMatch(p -> p.containsKey(key)));
        return server.registered.stream().filter(p -> p.containsKey(key)).findFirst().get();
    }

    @Test
    public void newTokenIsStoredAndRegistered() throws Exception {
        FirebaseNotification service = Robolectric.setupService(FirebaseNotification.class);
        service.onNewToken("token-1");
        assertEquals("token-1", new DatabaseHelper(app).getFcmToken().get("token"));
        assertEquals("token-1", registered("fcm_id").get("fcm_id"));
    }

    @Test
    public void findRegistersTheSignedInUserAndOpenStartsMain() throws Exception {
        SignGoogleTest.signIn("budi@example.com");
        FirebaseNotification service = Robolectric.setupService(FirebaseNotification.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("status", "find").addData("log_id", "L-7").build());
        Map<String, String> user = registered("id_log");
        assertEquals("L-7", user.get("id_log"));
        assertEquals("budi@example.com", user.get("personEmail"));

        service.onMessageReceived(new RemoteMessage.Builder("app").addData("status", "open").build());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
