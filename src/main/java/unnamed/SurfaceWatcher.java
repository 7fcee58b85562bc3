/*
 * Surface callback that tracks whether the render surface exists and asks the gate to re-check
 * when it is created.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.zalridor.app.MainActivity;

/**
 * Tells the gate whether the render surface is ready.
 */
public final class SurfaceWatcher implements SurfaceHolder.Callback {
    public final MainActivity activity;

    public SurfaceWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Set before the release check so that check sees a ready surface.
        activity.surfaceReady = true;
        BootLog.log("surface created");
        activity.tryReleaseGate("surface");
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Destruction only clears the flag; it does not close a gate that is already released.
        activity.surfaceReady = false;
        BootLog.log("surface destroyed");
    }
}
