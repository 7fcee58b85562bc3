/*
 * Contract shared by the per-API-level bar appearance classes, so callers toggle light bars
 * without checking the level.
 */
package unnamed;

/**
 * Light bars have dark icons.
 */
public interface InsetsAppearance {
    void setLightStatusBars(boolean light);

    void setLightNavigationBars(boolean light);
}
