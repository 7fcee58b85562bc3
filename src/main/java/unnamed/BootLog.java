/*
 * Sends boot trace lines to the Android log at info level under one fixed tag, so one filter shows
 * the whole launch.
 */
package unnamed;

import android.util.Log;

public final class BootLog {
    private BootLog() {
    }

    public static void log(String message) {
        Log.i("ZALRIDOR_BOOT", message);
    }
}
