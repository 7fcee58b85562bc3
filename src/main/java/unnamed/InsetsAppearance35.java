/*
 * Behaves exactly as InsetsAppearance30 and overrides nothing; it only gives API 35 its own type.
 */
package unnamed;

import android.view.Window;

/**
 * API 35+: edge to edge is enforced; the appearance is set as on 30.
 */
public class InsetsAppearance35 extends InsetsAppearance30 {
    public InsetsAppearance35(Window window) {
        super(window);
    }
}
