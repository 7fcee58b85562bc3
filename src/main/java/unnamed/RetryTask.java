/*
 * Runnable that carries a UiModeManager, a mode and the activity to MainActivity.retryNightMode,
 * so that retry can be posted for later.
 */
package unnamed;

import android.app.UiModeManager;

import com.zalridor.app.MainActivity;

public final class RetryTask implements Runnable {
    public final UiModeManager manager;
    public final int mode;
    public final MainActivity activity;

    public RetryTask(UiModeManager manager, int mode, MainActivity activity) {
        this.manager = manager;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.retryNightMode(manager, mode, activity);
    }
}
