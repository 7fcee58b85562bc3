/*
 * Reuses the status bar handling and setFlag of InsetsAppearance23 and only gives the navigation
 * bar its own flag.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * API 26-29: the navigation bar has a light flag too.
 */
public class InsetsAppearance26 extends InsetsAppearance23 {
    public InsetsAppearance26(Window window) {
        super(window);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
