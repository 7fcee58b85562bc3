package unnamed;

import android.graphics.Rect;

import com.zalridor.app.MainActivity;

/**
 * Rereads the decor height after WINBOX-REASSERT and logs it against the maximum window.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Rect maxBounds;

    public IndexedTask(int kind, MainActivity activity, Rect maxBounds) {
        this.kind = kind;
        this.activity = activity;
        this.maxBounds = maxBounds;
    }

    @Override
    public final void run() {
        int dh = activity.getWindow().getDecorView().getHeight();
        BootLog.log("WINBOX-REREAD decor=" + dh + " maxDm=" + maxBounds.height() + " delta=" + (maxBounds.height() - dh) + "px");
    }
}
