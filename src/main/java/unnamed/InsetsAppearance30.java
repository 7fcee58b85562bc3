/*
 * Toggles light bars through the window's insets controller instead of view flags.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * API 30+: the WindowInsetsController's appearance.
 */
public class InsetsAppearance30 implements InsetsAppearance {
    public final Window window;

    public InsetsAppearance30(Window window) {
        this.window = window;
    }

    public final void setAppearance(int appearance, boolean on) {
        WindowInsetsController controller = window.getInsetsController();
        // When the window has no controller the request is dropped silently and not retried.
        if (controller != null) {
            // The mask limits the change to that one appearance bit: on passes the bit as the
            // value, off passes 0, and other appearance bits keep their state.
            controller.setSystemBarsAppearance(on ? appearance : 0, appearance);
        }
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }
}
