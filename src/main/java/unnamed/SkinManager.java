/*
 * Resolves the stored theme against the ui_night_mode setting and sets the application night mode:
 * applySkin maps the setting to night bits, resolves the mode, applies it and records it, and
 * describeState formats that recorded state for telemetry.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The skin is the Dart side's theme pref ("light", "dark" or "system"); applying it sets the
 * application night mode.
 */
public final class SkinManager {
    /**
     * Written only by record; "none" and null until a mode has been applied in this process.
     */
    public static String lastStage = "none";
    public static Integer lastMode;

    private SkinManager() {
    }

    /**
     * The UiModeManager mode for a theme: "light" 1, "dark" 2, "system" from the night bits sys
     * (32 dark, 16 light). Anything else is unresolved (null).
     */
    public static Integer resolveNightMode(Context ctx, String theme, int sys) {
        if ("light".equals(theme)) {
            return UiModeManager.MODE_NIGHT_NO;
        }
        if ("dark".equals(theme)) {
            return UiModeManager.MODE_NIGHT_YES;
        }
        if ("system".equals(theme)) {
            // Example: theme "system" with sys 32 gives MODE_NIGHT_YES, while sys 0 falls through
            // to null and the mode is left alone.
            if (sys == 32) {
                return UiModeManager.MODE_NIGHT_YES;
            }
            if (sys == 16) {
                return UiModeManager.MODE_NIGHT_NO;
            }
        }
        return null;
    }

    /** The stored theme; missing gives "system". */
    public static String skinName(Context ctx) {
        // The value under this key must be a string, or getString throws.
        String theme = ctx.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.sqzdm_theme", "system");
        // Never returns null, so callers can compare it directly.
        return theme != null ? theme : "system";
    }

    /** The ui_night_mode setting, -1 when absent. */
    public static int nightSetting(Context ctx) {
        return Settings.Secure.getInt(ctx.getContentResolver(), "ui_night_mode", -1);
    }

    public static void record(Context ctx, String stage, Integer mode) {
        lastStage = stage;
        lastMode = mode;
    }

    public static String describeState(Context ctx, Integer applied) {
        // Example after dark was applied with no setting: "skin:dark,set:-1,last:app/2,applied:"
        // followed by applied.
        return "skin:" + skinName(ctx) + ",set:" + nightSetting(ctx) + ",last:" + lastStage + "/" + lastMode + ",applied:" + applied;
    }

    /**
     * Resolves the stored theme against the system setting and sets the application night mode
     * (API 31+). Says what it did or why not.
     */
    public static String applySkin(Context ctx) {
        // setApplicationNightMode exists only from API 31.
        if (Build.VERSION.SDK_INT < 31) {
            return "skip api=" + Build.VERSION.SDK_INT;
        }
        UiModeManager manager = ctx.getSystemService(UiModeManager.class);
        if (manager == null) {
            return "skip no UiModeManager";
        }
        String theme = skinName(ctx);
        int setting = nightSetting(ctx);
        // A setting of 2 becomes 32 and 1 becomes 16; -1 or any other value becomes 0, so "system"
        // stays unresolved and gives "unresolved skin=system set=-1".
        Integer mode = resolveNightMode(ctx, theme, setting == 2 ? 32 : setting == 1 ? 16 : 0);
        if (mode == null) {
            return "unresolved skin=" + theme + " set=" + setting;
        }
        try {
            manager.setApplicationNightMode(mode);
            record(ctx, "app", mode);
            return "ok mode=" + mode;
        } catch (Exception e) {
            return "failed: " + e.getMessage();
        }
    }
}
