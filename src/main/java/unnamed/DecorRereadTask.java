/*
 * Posted runnable that logs the decor view's current height against the maximum window bounds
 * captured when it was built.
 */
package unnamed;

import android.graphics.Rect;

import com.zalridor.app.MainActivity;

/**
 * Rereads the decor height after WINBOX-REASSERT and logs it against the maximum window.
 */
public final class DecorRereadTask implements Runnable {
    public final MainActivity activity;
    public final Rect maxBounds;

    public DecorRereadTask(MainActivity activity, Rect maxBounds) {
        this.activity = activity;
        this.maxBounds = maxBounds;
    }

    @Override
    public final void run() {
        int dh = activity.getWindow().getDecorView().getHeight();
        // The delta is the height the decor does not cover: a 2400 px max window with a 2320 px
        // decor logs delta=80px, and 0 means the decor fills it.
        BootLog.log("WINBOX-REREAD decor=" + dh + " maxDm=" + maxBounds.height() + " delta=" + (maxBounds.height() - dh) + "px");
    }
}
