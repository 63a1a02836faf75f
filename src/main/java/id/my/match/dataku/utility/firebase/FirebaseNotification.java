package id.my.match.dataku.utility.firebase;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import id.my.match.dataku.MainActivity;
import id.my.match.dataku.utility.database.DatabaseHelper;
import id.my.match.dataku.utility.network.DataRequest;

import java.util.Map;
import java.util.Objects;

import support.app.startup.Initializer;

/**
 * Reacts to a new messaging token and to data messages, which are told apart by their "status"
 * value.
 */
public class FirebaseNotification extends FirebaseMessagingService {

    String link = null;
    DatabaseHelper database;

    // Calls itself again until an endpoint link has been stored
    private void handleNotificationAction(DataRequest data) {
        // A null link makes this check the stored endpoint. Registration only runs once
        // getEndpoint returns a non-null "link".
        if(link == null) {
            if (database.getEndpoint().get("link") == null) {
                link = null;
                handleNotificationAction(data);
            } else {
                data.registerGoogleDevice(FirebaseNotification.this);
                data.registerFcmToken(FirebaseNotification.this);
            }
        } else {
            data.registerGoogleDevice(FirebaseNotification.this);
            data.registerFcmToken(FirebaseNotification.this);
        }
    }

    @Override
    public void onNewToken(String s) {
        DataRequest data = new DataRequest();
        // database is assigned only here, and handleNotificationAction depends on it having been
        // set.
        database = new DatabaseHelper(FirebaseNotification.this);
        database.saveFcmToken(s);
        handleNotificationAction(data);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DataRequest data = new DataRequest();
        Map<String, String> payload = remoteMessage.getData();
        // Objects.equals lets a payload with no "status" fall through. Any value other than "find"
        // or "open" does nothing.
        if(Objects.equals(payload.get("status"), "find")) {
            data.registerGoogleUser(FirebaseNotification.this, payload.get("log_id"));
        } else if(Objects.equals(payload.get("status"), "open"))  {
            Intent intent = new Intent(FirebaseNotification.this, MainActivity.class);
            // The service context has no task of its own, so it can start an activity only with
            // NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        Initializer.initialize(this);
    }
}
