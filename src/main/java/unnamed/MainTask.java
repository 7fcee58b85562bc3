/*
 * One runnable type for several delayed main-thread jobs on MainActivity, chosen by kind.
 */
package unnamed;

import android.os.SystemClock;

import com.zalridor.app.MainActivity;

/**
 * Kind 0 is the gate's 160 ms fallback after the first frame. Kinds 1-3 (after create) and 4-5
 * (after the first frame) re-check what the engine may undo: the layout flags, then a telemetry
 * snapshot.
 */
public final class MainTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // The check keeps the fallback from releasing a second time when the surface and vsync
            // path already opened the gate, so pending waiters are drained only once.
            if (!activity.gateReleased) {
                activity.gateReleased = true;
                BootLog.log("gate release [cap] surfaceReady=" + activity.surfaceReady + " vsync=" + activity.vsyncCount
                        + " wait=" + (SystemClock.elapsedRealtime() - activity.firstFrameTime) + "ms");
                activity.drainPendingGates();
            }
            return;
        }
        // Flags are restored before the snapshot so the telemetry, labelled like "(check3)",
        // records the state after the reassert.
        activity.restoreSystemUiFlags();
        activity.recordWindowTelemetry("(check" + kind + ")");
    }
}
