// Stand-in for support.app.startup.Initializer, outside code that no registry serves. No file
// says what it sets up, so this is a plain stand-in that does nothing (no invented behaviour).
package support.app.startup;

import android.content.Context;

/**
 * Start-up hook the app calls from a service's onCreate. Does nothing here.
 */
public class Initializer {

    private Initializer() {
    }

    /**
     * Does nothing.
     */
    public static void initialize(Context context) {
    }
}
