/*
 * Posted runnable that recreates the activity at most once per process.
 */
package unnamed;

import com.zalridor.app.MainActivity;

/**
 * Recreates the activity once per process after an update.
 */
public final class RecreateTask implements Runnable {
    public final long versionCode;
    public final MainActivity activity;

    public RecreateTask(long versionCode, MainActivity activity) {
        this.versionCode = versionCode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // recreateGuard is static, so every activity shares it and it survives the recreate; the
        // new instance's own task finds it set and returns.
        if (MainActivity.recreateGuard) {
            return;
        }
        MainActivity.recreateGuard = true;
        BootLog.log("update-recreate fire vc=" + versionCode);
        activity.recreate();
    }
}
