package id.my.match.dataku.utility.injector;

import android.app.Activity;

/**
 * HistoryDetail calls inject before setContentView. No file says what is injected, and the
 * screen reads nothing injected, so nothing is.
 */
public class ActivityInjector {

    public void inject(Activity activity) {
    }
}
