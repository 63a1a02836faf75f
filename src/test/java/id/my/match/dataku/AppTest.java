package id.my.match.dataku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;
import android.os.Looper;

import id.my.match.dataku.ui.home.HomeFragment;
import id.my.match.dataku.utility.database.DatabaseHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AppServer;

/**
 * Runs each test against a fresh server stand-in on this machine, with its endpoint stored as
 * the splash would store it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        System.setProperty("dataku.config.url", server.url() + "/ads.txt");
        app = RuntimeEnvironment.getApplication();
        new DatabaseHelper(app).saveEndpoint(server.url());
        HomeFragment.selectedType = "KTP";
        HomeFragment.ktpExtraField = "-";
        HomeFragment.npwpExtraField = "-";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, where replies are delivered, until done holds (10 s at most). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
