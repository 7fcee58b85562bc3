/*
 * Content observer on the ui_night_mode secure setting; each change re-applies the activity's
 * night mode.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.zalridor.app.MainActivity;

/**
 * Watches the ui_night_mode setting: re-applies the app night mode and, with the "system" theme,
 * the bars.
 */
public final class NightModeObserver extends ContentObserver {
    public final MainActivity activity;

    public NightModeObserver(MainActivity activity, Handler handler) {
        // onChange is delivered on this handler's thread.
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        String theme = activity.getThemePreference();
        BootLog.log("ui_night_mode changed sys=" + activity.getSystemNightMode() + " skin=" + theme);
        activity.applyAppNightMode(theme);
        // Fixed "light" or "dark" themes ignore the system setting, so only "system" needs its
        // bars recomputed from isDarkMode; theme must be non-null here.
        if (theme.equals("system")) {
            activity.applySystemBars("obs", activity.isDarkMode());
        }
    }
}
