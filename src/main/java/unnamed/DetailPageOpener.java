/*
 * Starts one background looper thread when the class initializes; everything posted through
 * handler runs in order on that single thread, off the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Background thread of the JD channel: detail pages are handed to the JD SDK from here, off the
 * main thread.
 */
public final class DetailPageOpener {
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("JdChannel");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private DetailPageOpener() {
    }
}
