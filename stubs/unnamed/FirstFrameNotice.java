package unnamed;

import android.view.Surface;

/** Stand-in for the media player's first-frame notice: tells the listener when run. */
public final class FirstFrameNotice implements Runnable {
    public final VideoEventDispatcher listener;
    public final Surface surface;
    public final long time;

    public FirstFrameNotice(VideoEventDispatcher listener, Surface surface, long time) {
        this.listener = listener;
        this.surface = surface;
        this.time = time;
    }

    @Override
    public void run() {
        listener.renderedFirstFrame(surface, time);
    }
}
