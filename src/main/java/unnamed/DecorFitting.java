/*
 * Makes window content fit inside or draw behind the system bars on any API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class DecorFitting {
    private DecorFitting() {
    }

    /**
     * API 30+ asks the window; below, the layout flags let the content draw behind the bars or not.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
            return;
        }
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int flags = decor.getSystemUiVisibility();
        // The read-modify-write touches only the three layout bits, so light-bar flags on the same
        // view survive; fits true clears them and false sets them.
        decor.setSystemUiVisibility(fits ? flags & ~layoutFlags : flags | layoutFlags);
    }
}
