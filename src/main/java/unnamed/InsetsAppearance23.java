/*
 * Toggles light bars through the decor view's system UI visibility flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * API 23-25: only the status bar has a light flag.
 */
public class InsetsAppearance23 implements InsetsAppearance {
    public final Window window;

    public InsetsAppearance23(Window window) {
        this.window = window;
    }

    /**
     * Read-modify-write of the visibility bits, so turning one flag on or off leaves the layout
     * flags and every other bit as they were.
     */
    public final void setFlag(int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    /**
     * No light navigation flag exists at this level, so the call is accepted and does nothing.
     */
    @Override
    public void setLightNavigationBars(boolean light) {
    }
}
