/*
 * Plain get and set of a window's display cutout mode; the field exists only from API 28, so these
 * may only run there.
 */
package unnamed;

import android.view.WindowManager;

/**
 * Reads and writes layoutInDisplayCutoutMode (API 28+).
 */
public final class CutoutModes {
    private CutoutModes() {
    }

    public static void set(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }

    public static int get(WindowManager.LayoutParams lp) {
        return lp.layoutInDisplayCutoutMode;
    }
}
