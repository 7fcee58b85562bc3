package unnamed;

import android.view.Surface;

/** Stand-in for the media player's first-frame notice: tells the listener when run. */
public final class tm1 implements Runnable {
    public final g7 listener;
    public final Surface surface;
    public final long time;

    public tm1(g7 listener, Surface surface, long time) {
        this.listener = listener;
        this.surface = surface;
        this.time = time;
    }

    @Override
    public void run() {
        listener.c(surface, time);
    }
}
