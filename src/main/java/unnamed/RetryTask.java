package unnamed;

import android.app.UiModeManager;

import com.zalridor.app.MainActivity;

public final class RetryTask implements Runnable {
    public final UiModeManager manager;
    public final int mode;
    public final MainActivity activity;
    public final int kind;

    public RetryTask(UiModeManager manager, int mode, MainActivity activity, int kind) {
        this.manager = manager;
        this.mode = mode;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity.retryNightMode(manager, mode, activity);
    }
}
