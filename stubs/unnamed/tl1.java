package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the media player's utilities: handler creation, time conversion, device info. */
public final class tl1 {
    /** Device and model, for debug output. */
    public static final String a = Build.DEVICE + ", " + Build.MODEL;

    private tl1() {
    }

    /** A Handler on the calling thread's looper that passes messages to callback. */
    public static Handler q(Handler.Callback callback) {
        return new Handler(Looper.myLooper(), callback);
    }

    /** Milliseconds to microseconds; the unset time (-9223372036854775807) passes through. */
    public static long O(long ms) {
        return ms == -9223372036854775807L ? ms : ms * 1000;
    }
}
