package id.my.match.dataku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the splash fetches the list, stores the endpoint, checks the version and routes.
 */
public class StartTest extends AppTest {

    private Intent start() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void startOpensMainActivityAndShowsIt() throws Exception {
        Intent next = start();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.findViewById(R.id.name_layout).getVisibility() == View.GONE);
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        print(main.getWindow().getDecorView());
    }

    @Test
    public void loginWithoutAccountOpensSignGoogle() throws Exception {
        server.data.put("Login", "true");
        assertEquals(SignGoogle.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void obsoleteVersionOpensTheStore() throws Exception {
        server.data.getJSONArray("Server").getJSONObject(0).put("Code_Name", "2");
        Intent next = start();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=id.my.match.dataku", next.getDataString());
        assertEquals(app.getString(R.string.app_usang), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresShowTheirMessageAndClose() throws Exception {
        server.data.put("Status", "false");
        assertNull(start());
        assertEquals(app.getString(R.string.server_maintenance), ShadowToast.getTextOfLatestToast());

        server.data.getJSONArray("Packages").remove(2);
        assertNull(start());
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());

        server.stop();
        ShadowToast.reset();
        assertNull(start());
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }
}
