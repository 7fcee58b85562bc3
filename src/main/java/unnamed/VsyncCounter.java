/*
 * Frame callback that counts vsyncs toward the gate.
 */
package unnamed;

import android.view.Choreographer;

import com.zalridor.app.MainActivity;

/**
 * Counts vsyncs for the gate and keeps counting until the gate is released.
 */
public final class VsyncCounter implements Choreographer.FrameCallback {
    public final MainActivity activity;

    public VsyncCounter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        activity.vsyncCount++;
        activity.tryReleaseGate("vsync");
        // It re-posts itself each frame until the gate opens, then stops, so the count rises only
        // while the gate is closed.
        if (!activity.gateReleased) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
