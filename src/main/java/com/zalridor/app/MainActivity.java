/*
 * Hosts the Flutter UI while keeping the window edge-to-edge, keeping the app night mode in line
 * with a stored theme preference and the system setting, and logging window geometry. onCreate
 * detects the first launch after a version change, sets the cutout mode, applies night mode and
 * system bars, attaches surfaceWatcher and registers an observer on the secure "ui_night_mode"
 * setting. onFirstFrame marks the UI as seen, checks for a shrunken window, may arm a delayed
 * recreate, and starts a vsync count with a 160 ms fallback task. tryReleaseGate answers every
 * queued ResultReplier only after uiSeen, surfaceReady and two vsyncs. Resume, focus gain and
 * configuration changes reapply the bars; the static fields outlive a single activity instance
 * within the process.
 */
package com.zalridor.app;

import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Choreographer;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import unnamed.BootLog;
import unnamed.CutoutModes;
import unnamed.DecorFitting;
import unnamed.FlutterActivity;
import unnamed.DecorRereadTask;
import unnamed.InsetsAppearance;
import unnamed.InsetsAppearance23;
import unnamed.InsetsAppearance26;
import unnamed.InsetsAppearance30;
import unnamed.InsetsAppearance35;
import unnamed.MainMethodCallHandler;
import unnamed.MainTask;
import unnamed.MessengerBridge;
import unnamed.NightModeObserver;
import unnamed.RecreateTask;
import unnamed.ResultReplier;
import unnamed.RetryTask;
import unnamed.SkinManager;
import unnamed.SurfaceWatcher;
import unnamed.Texts;
import unnamed.VsyncCounter;

public final class MainActivity extends FlutterActivity {
    /**
     * Static, so it stays true for the rest of the process once any instance of the activity has
     * drawn its first frame.
     */
    public static boolean firstFrameSeen;
    /**
     * Incremented each time restoreSystemUiFlags has to put back missing layout flags; reported as
     * "flr" in the telemetry string.
     */
    public static int barsRestoreCount;
    /**
     * When set, onFirstFrame skips arming the post-update RecreateTask. Being static, it survives
     * the activity being recreated in the same process.
     */
    public static boolean recreateGuard;
    public static final long processStartTime = SystemClock.elapsedRealtime();
    /**
     * Dark flag from the last applySystemBars call; null until the first call, and while null
     * reapplySystemBars does nothing.
     */
    public Boolean lastDarkMode;
    /**
     * Last mode successfully passed to setApplicationNightMode, or null if none yet;
     * retryNightMode drops retries whose mode no longer matches it.
     */
    public Integer appliedNightMode;
    /**
     * True when the version code stored from the previous launch differs from the current one,
     * including a fresh install where none was stored.
     */
    public boolean firstBoot;
    public NightModeObserver nightModeObserver;
    /**
     * The gate fields: tryReleaseGate needs surfaceReady, uiSeen and vsyncCount >= 2; gateReleased
     * makes the release happen once.
     */
    public boolean surfaceReady;
    public int vsyncCount;
    public boolean gateReleased;
    public boolean uiSeen;
    public long firstFrameTime;
    /**
     * Channel names bound to MainMethodCallHandler cases 0 to 5 in configureFlutterEngine.
     */
    public final String alibcChannel = "zalridor/alibc";
    public final String bootChannel = "zalridor/boot";
    public final String jdChannel = "zalridor/jd";
    public final String settingsChannel = "zalridor/settings";
    public final String skinChannel = "zalridor/skin";
    public final String pddChannel = "zalridor/pdd";
    /**
     * Repliers waiting for the gate; drainPendingGates answers them all with true and empties the
     * list.
     */
    public final ArrayList<ResultReplier> pendingGates = new ArrayList<>();
    /**
     * Set by applyAppNightMode to "unresolved", "ok" or "failed"; stays "none" until then, e.g.
     * below API 31. Reported as "amr".
     */
    public String appNightModeStatus = "none";
    public final SurfaceWatcher surfaceWatcher = new SurfaceWatcher(this);

    /**
     * Passes retried=true, so verifyNightMode logs a second mismatch but schedules no further
     * retry. A retry whose mode the activity has since replaced does nothing. Failures are logged
     * and swallowed.
     */
    public static void retryNightMode(UiModeManager manager, int mode, MainActivity activity) {
        // Also returns when appliedNightMode is null, because equals(null) is false.
        if (!Integer.valueOf(mode).equals(activity.appliedNightMode)) {
            return;
        }
        try {
            manager.setApplicationNightMode(mode);
            activity.verifyNightMode(manager, mode, true);
        } catch (Exception e) {
            BootLog.log("appNightMode retry failed: " + e.getMessage());
        }
    }

    /**
     * Search order: the first child of the android.R.id.content frame wins, then any
     * non-SurfaceView whose simple class name passes the Texts.contains check for "Flutter", then
     * a depth-first walk of the children. Returns null if nothing matches.
     */
    public static View findFlutterView(View view) {
        boolean isGroup = view instanceof ViewGroup;
        if (isGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getId() == android.R.id.content && group.getChildCount() > 0) {
                return group.getChildAt(0);
            }
        }
        // SurfaceView is excluded so the render surface is not mistaken for the view holding the
        // Flutter content.
        if (Texts.contains(view.getClass().getSimpleName(), "Flutter") && !(view instanceof SurfaceView)) {
            return view;
        }
        if (isGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View found = findFlutterView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order depth-first search that returns the first SurfaceView met, starting with the view
     * itself, or null.
     */
    public static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Alpha is masked off, so 0x80FF0000 prints "#FF0000" and Color.TRANSPARENT prints "#000000".
     */
    public static String formatColor(int c) {
        int rgb = c & 0xFFFFFF;
        return String.format("#%06X", rgb);
    }

    public final void onFirstFrame() {
        int sdkInt = Build.VERSION.SDK_INT;
        // reportFullyDrawn exists only from API 29 here, so older devices just record the frame.
        if (sdkInt >= Build.VERSION_CODES.Q) { reportFullyDrawn(); }
        firstFrameSeen = true;
        uiSeen = true;
        firstFrameTime = SystemClock.elapsedRealtime();
        BootLog.log("onFlutterUiDisplayed (engine first frame) -> arm gate (surfaceReady=" + surfaceReady + " cap=160ms)");
        recordWindowTelemetry("(after)");
        // 窗口高度明显小于最大窗口时，重新铺满并重设刘海模式（多窗口/画中画/自由窗口除外）
        if (sdkInt >= Build.VERSION_CODES.R) {
            try {
                android.graphics.Rect mb = getWindowManager().getMaximumWindowMetrics().getBounds();
                int dh = getWindow().getDecorView().getHeight();
                // A height of 0 means layout has not run yet, so no shrink is judged.
                if (dh > 0) {
                    float dens = getResources().getDisplayMetrics().density;
                    // The tolerance is 2 dp. With density 3.0, a maximum height of 2400 and a
                    // decor height of 2300, 2300 < 2394 holds and shrinkDp = 100 / 3 = 33.
                    if (dh < mb.height() - (2.0f * dens)) {
                        int shrinkDp = (int) ((mb.height() - dh) / dens);
                        String wm = getWindowMode(); boolean mwm = false; try { mwm = isInMultiWindowMode(); } catch (Exception ignored) {}
                        BootLog.log("WINBOX-SHRUNK decor=" + dh + " maxDm=" + mb.height() + " delta=" + shrinkDp + "dp multi=" + mwm + " wm=" + wm);
                        // A shorter window is normal in picture-in-picture, split-screen or
                        // freeform mode, so the layout is only reasserted for a full-screen
                        // window.
                        if (!mwm && !wm.equals("pip") && !wm.equals("multi") && !wm.equals("freeform")) {
                            try {
                                // Resets the window to match-parent and reapplies the cutout mode,
                                // then requests a layout so both take effect.
                                getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                                setShortEdgesMode();
                                getWindow().getDecorView().requestLayout();
                                BootLog.log("WINBOX-REASSERT ok (layout+cutout re-applied, decor reread next frame)");
                                // Posted to the decor view so the height is read again after the
                                // requested layout has run.
                                getWindow().getDecorView().post(new DecorRereadTask(this, mb));
                            } catch (Exception e) { BootLog.log("WINBOX-REASSERT err: " + e.getMessage()); }
                        } else {
                            BootLog.log("WINBOX-REASSERT skip (multi/pip/freeform shrink is expected)");
                        }
                    }
                }
            } catch (Exception e) { BootLog.log("WINBOX-SHRUNK check failed: " + e.getMessage()); }
        }
        logWindowGeometry();
        // The static guard takes precedence: once set, no recreate is armed even on the first boot
        // after an update.
        if (recreateGuard) {
            BootLog.log("update-recreate skipped reason=static guard already set");
        } else if (firstBoot) {
            long versionCode = getVersionCode();
            BootLog.log("update-recreate arm vc=" + versionCode + " delay=800ms (first boot after update)");
            (new Handler(Looper.getMainLooper())).postDelayed(new RecreateTask(versionCode, this), 800L);
        }
        (new Handler(Looper.getMainLooper())).postDelayed(new MainTask(this, 4), 600L);
        (new Handler(Looper.getMainLooper())).postDelayed(new MainTask(this, 5), 2500L);
        // 闸门：统计 vsync，并在 160ms 后兜底放行
        if (!gateReleased) {
            // Counts vsyncs towards the two tryReleaseGate needs; the 160 ms MainTask case 0 is
            // the fallback named in the log line.
            Choreographer.getInstance().postFrameCallback(new VsyncCounter(this));
            (new Handler(Looper.getMainLooper())).postDelayed(new MainTask(this, 0), 160L);
        }
    }

    /**
     * Reapplies the bars with the last recorded dark flag; used on resume, on focus gain and on
     * configuration changes when the theme is not "system".
     */
    public final void reapplySystemBars() {
        Boolean reDark = lastDarkMode;
        if (reDark != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                getWindow().setStatusBarColor(1);
                getWindow().setNavigationBarColor(1);
            }
            // applySystemBars stores the same flag back into lastDarkMode and already ends with
            // restoreSystemUiFlags.
            applySystemBars("re", reDark);
            restoreSystemUiFlags();
        }
    }

    /**
     * insetBars is true only when the decor has been laid out and is more than 2 px shorter than
     * the window. API 30+ uses the current window bounds; older versions use the display height in
     * pixels.
     */
    public final void logWindowGeometry() {
        try {
            int maxH;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                maxH = getWindowManager().getCurrentWindowMetrics().getBounds().height();
            } else {
                maxH = getResources().getDisplayMetrics().heightPixels;
            }
            int dh = getWindow().getDecorView().getHeight();
            BootLog.log("window geom: insetBars=" + (dh > 0 && dh < maxH - 2) + " decor=" + dh + " screen=" + maxH);
        } catch (Exception e) { BootLog.log("window geom: insetBars failed: " + e.getMessage()); }
    }

    // 系统夜间模式设置转换为 Configuration 的 uiMode 夜间位：1 -> 16，2 -> 32，其余 -> 0
    public final int getSystemNightMode() {
        // -1 stays in place when the setting is missing or cannot be read, so it falls through to
        // UI_MODE_NIGHT_UNDEFINED.
        int setting = -1;
        try {
            setting = Settings.Secure.getInt(getContentResolver(), "ui_night_mode", -1);
        } catch (Exception e) {}
        if (setting == UiModeManager.MODE_NIGHT_NO) {
            return Configuration.UI_MODE_NIGHT_NO;
        }
        if (setting == UiModeManager.MODE_NIGHT_YES) {
            return Configuration.UI_MODE_NIGHT_YES;
        }
        return Configuration.UI_MODE_NIGHT_UNDEFINED;
    }

    /**
     * Only explicit MODE_NIGHT_NO or MODE_NIGHT_YES requests are checked against the night bit of
     * the current resource configuration. An undefined bit counts as no mismatch.
     */
    public final void verifyNightMode(UiModeManager um, int wanted, boolean retried) {
        if (wanted == UiModeManager.MODE_NIGHT_NO || wanted == UiModeManager.MODE_NIGHT_YES) {
            boolean wantDark = wanted == UiModeManager.MODE_NIGHT_YES;
            int got = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (got != Configuration.UI_MODE_NIGHT_UNDEFINED && wantDark != (got == Configuration.UI_MODE_NIGHT_YES)) {
                BootLog.log("appNightMode retry want=" + wanted + " sys=" + getSystemNightMode() + " got=" + got);
                // At most one retry: the first check posts RetryTask after 300 ms, and a check
                // made with retried=true only logs.
                if (!retried) {
                    new Handler(Looper.getMainLooper()).postDelayed(new RetryTask(um, wanted, this), 300L);
                }
            }
        }
    }

    /**
     * Reads the windowing mode through reflection on Configuration.windowConfiguration. Codes map
     * to names, and any other code gives "wc" plus the number, e.g. 3 gives "wc3".
     */
    public final String getWindowMode() {
        String mode = "full";
        try {
            Object windowConfiguration = Configuration.class.getField("windowConfiguration")
                    .get(getResources().getConfiguration());
            int windowMode = (Integer) windowConfiguration.getClass().getMethod("getWindowingMode").invoke(windowConfiguration);
            switch (windowMode) {
                case 0:
                    return "undefined";
                case 1:
                    return "full";
                case 2:
                    return "pip";
                case 5:
                    return "freeform";
                case 6:
                    return "multi";
                default:
                    return "wc" + windowMode;
            }
        } catch (Exception e) {
            try {
                if (isInMultiWindowMode()) {
                    mode = "multi";
                }
            } catch (Throwable e1) {
                mode = "unknown";
            }
            return mode;
        }
    }

    /**
     * Precedence: an explicit "light" or "dark" preference wins. Otherwise a system setting of
     * night is dark. Only when the system setting is undefined does the configuration's night bit
     * decide; a system setting of day gives light without looking further.
     */
    public final boolean isDarkMode() {
        String theme = getThemePreference();
        if (theme.equals("light")) {
            return false;
        }
        if (theme.equals("dark")) {
            return true;
        }
        if (getSystemNightMode() == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        }
        if (getSystemNightMode() == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            int uiNight = 0;
            try {
                uiNight = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            } catch (Exception e) {}
            if (uiNight == Configuration.UI_MODE_NIGHT_YES) {
                return true;
            }
        }
        return false;
    }

    public final String getThemePreference() {
        // Stored by the Flutter side under the "flutter." prefix; a missing key gives "system",
        // and the null check keeps callers free of null.
        String theme = getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.sqzdm_theme", "system");
        return theme != null ? theme : "system";
    }

    /**
     * Runs only on API 31+, where setApplicationNightMode exists. SkinManager turns the theme and
     * system setting into a mode, and null means no mode is set.
     */
    public final void applyAppNightMode(String theme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UiModeManager manager = getSystemService(UiModeManager.class);
            if (manager != null) {
                int systemMode = getSystemNightMode();
                Integer resolved = SkinManager.resolveNightMode(this, theme, systemMode);
                if (resolved == null) {
                    appNightModeStatus = "unresolved";
                    BootLog.log("appNightMode skip skin=" + SkinManager.skinName(this) + " set=" + SkinManager.nightSetting(this)
                            + " sys=" + systemMode + " unresolved");
                    return;
                }
                int mode = resolved;
                Integer current = appliedNightMode;
                // The mode is set only when it differs from the last one applied, so repeated
                // configuration changes do not set the same mode again.
                if (current == null || mode != current.intValue()) {
                    try {
                        SkinManager.record(this, "act-pre", appliedNightMode);
                        manager.setApplicationNightMode(resolved);
                        SkinManager.record(this, "act-post", resolved);
                        // appliedNightMode changes only after setApplicationNightMode returns, so
                        // after a failure the next call tries again.
                        appliedNightMode = resolved;
                        appNightModeStatus = "ok";
                        int legacy = manager.getNightMode();
                        BootLog.log("appNightMode=" + resolved + " fromSystem=" + systemMode + " legacy=" + legacy + " ok");
                        // verifyNightMode runs after appliedNightMode is updated, so a later retry
                        // still matches it.
                        verifyNightMode(manager, resolved, false);
                    } catch (Exception e) {
                        appNightModeStatus = "failed";
                        int legacy = manager.getNightMode();
                        String message = e.getMessage();
                        BootLog.log("appNightMode=" + resolved + " fromSystem=" + systemMode + " legacy=" + legacy
                                + " failed: " + message);
                    }
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The night mode is applied before the bars so isDarkMode and the resources reflect the
        // new state.
        applyAppNightMode(getThemePreference());
        logWindowGeometry();
        // With the "system" theme the bars follow the freshly computed dark state; with an
        // explicit theme the last recorded state is reapplied.
        if (getThemePreference().equals("system")) {
            applySystemBars("cfg", isDarkMode());
            return;
        }
        reapplySystemBars();
    }

    /**
     * Registers one MainMethodCallHandler case on each channel.
     */
    @Override
    public final void configureFlutterEngine(MessengerBridge messenger) {
        // Each MainMethodCallHandler gets this activity and a case index from 0 to 5, one per
        // channel.
        super.configureFlutterEngine(messenger);
        messenger.setMethodCallHandler(jdChannel, new MainMethodCallHandler(this, 0));
        messenger.setMethodCallHandler(settingsChannel, new MainMethodCallHandler(this, 1));
        messenger.setMethodCallHandler(bootChannel, new MainMethodCallHandler(this, 2));
        messenger.setMethodCallHandler(skinChannel, new MainMethodCallHandler(this, 3));
        messenger.setMethodCallHandler(alibcChannel, new MainMethodCallHandler(this, 4));
        messenger.setMethodCallHandler(pddChannel, new MainMethodCallHandler(this, 5));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        BootLog.log("onCreate enter");
        super.onCreate(bundle);
        BootLog.log("onCreate super done");
        long versionCode = getVersionCode();
        SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", 0);
        // -1 when no launch has been recorded, so a fresh install also counts as an update.
        int lastBootVc = prefs.getInt("zalridor_last_boot_vc", -1);
        boolean updated = lastBootVc != versionCode;
        // Stored before anything else can fail, so only the first launch of each version code sets
        // firstBoot.
        prefs.edit().putInt("zalridor_last_boot_vc", (int) versionCode).apply();
        BootLog.log("update-detect last=" + lastBootVc + " cur=" + versionCode + " firstBoot=" + updated);
        firstBoot = updated;
        // Order matters: cutout mode, then night mode, then bars, because applySystemBars reads
        // the dark state that the night mode setting feeds.
        setShortEdgesMode();
        applyAppNightMode(getThemePreference());
        applySystemBars("boot", isDarkMode());
        BootLog.log("bars mode=e2e (decorFitsSystemWindows=false + layout flags + transparent bars)");
        recordWindowTelemetry("");
        View decorView = getWindow().getDecorView();
        // The SurfaceView is looked for once, here; if it is absent no callback is attached, and
        // surfaceReady depends on surfaceWatcher.
        SurfaceView surfaceView = findSurfaceView(decorView);
        if (surfaceView == null) {
            BootLog.log("surfaceWatcher: no SurfaceView under decor (render layer not surface?)");
        } else {
            surfaceView.getHolder().addCallback(surfaceWatcher);
            BootLog.log("surfaceWatcher attached (" + surfaceView.getClass().getSimpleName() + ", holder surface present="
                    + (surfaceView.getHolder().getSurface() != null) + ")");
        }
        // MainTask cases 1, 2 and 3 run 300, 900 and 1600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new MainTask(this, 1), 300L);
        new Handler(Looper.getMainLooper()).postDelayed(new MainTask(this, 2), 900L);
        new Handler(Looper.getMainLooper()).postDelayed(new MainTask(this, 3), 1600L);
        // The null check keeps a single registration on the "ui_night_mode" secure setting;
        // onDestroy unregisters it and clears the field.
        if (nightModeObserver == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            nightModeObserver = new NightModeObserver(this, handler);
            ContentResolver contentResolver = getContentResolver();
            Uri uri = Settings.Secure.getUriFor("ui_night_mode");
            contentResolver.registerContentObserver(uri, false, nightModeObserver);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy so the observer stops getting callbacks for a
        // destroyed activity.
        NightModeObserver observer = nightModeObserver;
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
        nightModeObserver = null;
        super.onDestroy();
    }

    @Override public final void onResume() { super.onResume(); reapplySystemBars(); }

    /**
     * Only gaining focus reapplies the bars; losing focus does nothing extra.
     */
    @Override public final void onWindowFocusChanged(boolean hf) { super.onWindowFocusChanged(hf); if (hf) reapplySystemBars(); }

    /**
     * API 30+ asks for ALWAYS, API 28 to 29 for SHORT_EDGES, and older versions are left as they
     * are. setAttributes pushes the modified params back to the window.
     */
    public final void setShortEdgesMode() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            CutoutModes.set(lp, android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
            getWindow().setAttributes(lp);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            CutoutModes.set(lp, android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(lp);
        }
    }

    public final void applySystemBars(String tag, boolean dark) {
        // Recorded first so reapplySystemBars can repeat this call later with the same flag.
        lastDarkMode = dark;
        int api = Build.VERSION.SDK_INT;
        Log.i("ZALRIDOR_BOOT", "sysbars apply " + tag + " dark=" + dark + " api=" + api);

        // Edge-to-edge setup: the decor no longer fits system windows, and the layout flags let
        // content draw behind the status and navigation bars.
        DecorFitting.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        if (api >= Build.VERSION_CODES.P) { getWindow().setNavigationBarDividerColor(Color.TRANSPARENT); }
        Window window = getWindow();
        // The appearance class is picked by API level: 35+, 30+, 26+, otherwise the API 23
        // variant.
        InsetsAppearance appearance = (api >= Build.VERSION_CODES.VANILLA_ICE_CREAM) ? new InsetsAppearance35(window) : (api >= Build.VERSION_CODES.R) ? new InsetsAppearance30(window) : (api >= Build.VERSION_CODES.O) ? new InsetsAppearance26(window) : new InsetsAppearance23(window);
        // Light bar icon styling is requested when dark is false and cleared when dark is true.
        appearance.setLightStatusBars(!dark);
        appearance.setLightNavigationBars(!dark);

        // Decor and window backgrounds get the same colour, black when dark and 0xFFFCFCFA
        // otherwise.
        getWindow().getDecorView().setBackgroundColor(dark ? 0xFF000000 : 0xFFFCFCFA);
        getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(dark ? 0xFF000000 : 0xFFFCFCFA));

        try {
            int sb = getWindow().getStatusBarColor();
            int nb = getWindow().getNavigationBarColor();
            android.graphics.drawable.Drawable decorBackground = getWindow().getDecorView().getBackground();
            // The decor colour is logged only when its background is a plain ColorDrawable; any
            // other drawable logs "skip".
            Number decorColor = (decorBackground instanceof android.graphics.drawable.ColorDrawable) ? ((android.graphics.drawable.ColorDrawable) decorBackground).getColor() : null;
            String decorColorText = (decorColor != null) ? formatColor(decorColor.intValue()) : "skip";
            BootLog.log("sysbars readback sb=" + formatColor(sb) + " nb=" + formatColor(nb) + " decorBg=" + decorColorText);
        } catch (Exception e) { BootLog.log("sysbars readback failed: " + e.getMessage()); }
        // The flags were just set above, so this normally finds nothing missing; it only counts a
        // restore if they were dropped in between.
        restoreSystemUiFlags();
    }

    /**
     * Builds a semicolon-separated key=value string. Each read that might throw has its own catch,
     * so one failure leaves a placeholder such as "err", "unknown" or -1 instead of losing the
     * whole string.
     */
    public final String buildWindowTelemetry() {
        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        android.view.View decor = getWindow().getDecorView();
        int w = dm.widthPixels, h = dm.heightPixels;
        int dw = decor.getWidth(), dh = decor.getHeight();
        int sdk = Build.VERSION.SDK_INT;
        Boolean fit = null;
        try { fit = decor.getFitsSystemWindows(); } catch (Exception e) {}
        String cut = "unsupported";
        if (sdk >= Build.VERSION_CODES.P) {
            try {
                // getRootWindowInsets can be null before the view is attached; the resulting
                // exception shows up as "err".
                android.view.DisplayCutout dc = decor.getRootWindowInsets().getDisplayCutout();
                cut = (dc == null) ? "none" : (dc.getSafeInsetLeft() + "," + dc.getSafeInsetTop() + "," + dc.getSafeInsetRight() + "," + dc.getSafeInsetBottom());
            } catch (Exception e) { cut = "err"; }
        }
        int mode = -1;
        if (sdk >= Build.VERSION_CODES.P) { try { mode = CutoutModes.get(getWindow().getAttributes()); } catch (Exception e) { mode = -1; } }
        int dens = dm.densityDpi;
        String inMw = "err"; try { inMw = String.valueOf(isInMultiWindowMode()); } catch (Throwable e) { inMw = "err"; }
        String maxDm = "unknown"; if (sdk >= Build.VERSION_CODES.R) { try { android.graphics.Rect mw = getWindowManager().getMaximumWindowMetrics().getBounds(); maxDm = mw.width() + "x" + mw.height(); } catch (Exception e) { maxDm = "err"; } }
        int nm = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        String nmS = (nm == android.content.res.Configuration.UI_MODE_NIGHT_NO ? "day" : nm == android.content.res.Configuration.UI_MODE_NIGHT_YES ? "night" : "undef");
        // -1 means no application night mode has been applied yet.
        int am = (appliedNightMode != null) ? appliedNightMode.intValue() : -1;
        String sb = "err"; try { sb = formatColor(getWindow().getStatusBarColor()); } catch (Exception e) { sb = "err"; }
        String nb = "err"; try { nb = formatColor(getWindow().getNavigationBarColor()); } catch (Exception e) { nb = "err"; }
        int sfl = -1; try { sfl = getWindow().getDecorView().getSystemUiVisibility(); } catch (Exception e) { sfl = -1; }
        String ver = "unknown"; try { ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName; if (ver == null) { ver = "unknown"; } } catch (Exception e) { ver = "unknown"; }
        int upd = firstBoot ? 1 : 0;
        long vc = getVersionCode();
        int updr = recreateGuard ? 1 : 0;
        String nmapp = ZalridorApplication.appNightMode;
        String fv = "err"; try { android.view.View flutterView = findFlutterView(decor); if (flutterView == null) { fv = "na"; } else { fv = flutterView.getWidth() + "x" + flutterView.getHeight(); } } catch (Exception e) { fv = "err"; }
        String skin = "unknown"; try { skin = getThemePreference(); } catch (Exception ignored) {}
        int sysNm = getSystemNightMode();
        String sysNmS = (sysNm == android.content.res.Configuration.UI_MODE_NIGHT_NO ? "day" : sysNm == android.content.res.Configuration.UI_MODE_NIGHT_YES ? "night" : "undef");
        String wm = getWindowMode();
        String amr = appNightModeStatus;
        int flr = barsRestoreCount;
        String ss = SkinManager.describeState(this, appliedNightMode);
        return "w=" + w + "x" + h + ";d=" + dw + "x" + dh + ";fit=" + fit + ";cut=" + cut
            + ";mode=" + mode + ";sdk=" + sdk
            + ";dens=" + dens + ";multi=" + inMw + ";wm=" + wm + ";maxDm=" + maxDm
            + ";nm=" + nmS + ";am=" + am + ";sys=" + sysNmS + ";skin=" + skin + ";amr=" + amr
            + ";sb=" + sb + ";nb=" + nb + ";fl=" + sfl + ";flr=" + flr
            + ";ver=" + ver + ";upd=" + upd + ";vc=" + vc + ";updr=" + updr + ";nmapp=" + nmapp + ";fv=" + fv
            + ";ss=" + ss;
    }

    /**
     * API 28+ returns the long version code; older versions widen the int field. Any failure gives
     * -1.
     */
    public final long getVersionCode() {
        int versionCode;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            }
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            return -1L;
        }
        return versionCode;
    }

    // 布局标志被清除时补回
    public final void restoreSystemUiFlags() {
        try {
            View decor = getWindow().getDecorView();
            int fl = decor.getSystemUiVisibility();
            // missing keeps the three layout flags that are absent. For example, with fl = 0x100
            // (only LAYOUT_STABLE), missing = 0x600, and the decor is set to 0x700.
            int missing = ~fl & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Other visibility bits in fl are kept, and the counter only moves when something was
            // actually put back.
            if (missing != 0) {
                decor.setSystemUiVisibility(fl | missing);
                barsRestoreCount++;
                BootLog.log("bars flags restored from=" + fl);
            }
        } catch (Exception e) { BootLog.log("bars flags restore failed: " + e.getMessage()); }
    }

    /**
     * Logs decor, configuration and display sizes with the stage suffix, then logs the combined
     * telemetry string. Each half has its own catch, so a failure in the first still lets the
     * second run.
     */
    public final void recordWindowTelemetry(String stage) {
        try {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            Configuration configuration = getResources().getConfiguration();
            Boolean decorFit = null;
            Boolean multiWindow = null;
            try {
                multiWindow = isInMultiWindowMode();
            } catch (Throwable e) {}
            Integer cutoutMode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    cutoutMode = CutoutModes.get(getWindow().getAttributes());
                } catch (Exception e) {
                    cutoutMode = null;
                }
            } else {
                cutoutMode = null;
            }
            try {
                decorFit = getWindow().getDecorView().getFitsSystemWindows();
            } catch (Exception e) {}
            int width = getWindow().getDecorView().getWidth();
            int height = getWindow().getDecorView().getHeight();
            int screenWidthDp = configuration.screenWidthDp;
            int screenHeightDp = configuration.screenHeightDp;
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            float density = displayMetrics.density;
            BootLog.log("window geom" + stage + ": decor=" + width + "x" + height + " cfg=" + screenWidthDp + "x"
                    + screenHeightDp + " dm=" + widthPixels + "x" + heightPixels + " density=" + density
                    + " multi=" + multiWindow + " cutout=" + cutoutMode + " decorFit=" + decorFit);
        } catch (Exception e) {
            BootLog.log("window geom" + stage + " failed: " + e.getMessage());
        }
        int decorHeight = 0;
        try {
            // The height is read separately so a failure in the logging block above does not
            // decide whether the preference is written.
            decorHeight = getWindow().getDecorView().getHeight();
        } catch (Exception e) {}
        try {
            String telemetry = buildWindowTelemetry();
            // 布局完成前只打日志，不写入偏好
            if (decorHeight <= 0) {
                Log.i("ZALRIDOR_BOOT", "win-telemetry " + telemetry + ";stage=pre");
            } else {
                Log.i("ZALRIDOR_BOOT", "win-telemetry ".concat(telemetry));
                try {
                    // Written under the plugin prefix, so Dart reads it as "zalridor_win_telemetry".
                    getSharedPreferences("FlutterSharedPreferences", 0).edit()
                            .putString("flutter.zalridor_win_telemetry", telemetry).apply();
                } catch (Exception e) {
                    Log.i("ZALRIDOR_BOOT", "win-telemetry prefs failed: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.i("ZALRIDOR_BOOT", "win-telemetry failed: " + e.getMessage());
        }
    }

    // 首帧已显示、surface 就绪且至少两次 vsync 后才放行等待者
    public final void tryReleaseGate(String tag) {
        // gateReleased is set before draining, so a later call from the vsync counter or the
        // fallback task returns here at once.
        if (gateReleased) return;
        if (!uiSeen || !surfaceReady) return;
        if (vsyncCount < 2) return;
        gateReleased = true;
        BootLog.log("gate release [" + tag + "] uiSeen+surfaceReady+" + vsyncCount + "vsync wait=" + (SystemClock.elapsedRealtime() - firstFrameTime) + "ms");
        drainPendingGates();
    }

    public final void drainPendingGates() {
        // The list is copied and then cleared, so changes made to pendingGates during a reply
        // cannot break the loop and each waiter is answered once.
        List<ResultReplier> w = new ArrayList<>(pendingGates);
        if (w.isEmpty()) return;
        pendingGates.clear();
        for (ResultReplier r : w) {
            r.success(Boolean.TRUE);
        }
    }
}
