/*
 * Robolectric tests that drive MainActivity through launch: the skin applied at process start and
 * on create, the bar and layout flags reasserted across lifecycle events, the first-frame gate
 * opened by a surface plus vsyncs or by its fallback, the one-time recreate after an update, and
 * the package-replaced receiver. MainActivity's static state is reset before each test so every
 * test starts like a new process.
 */
package com.zalridor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launch, keeping the window, the first frame and its gate, and the package-replaced receiver. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The same three layout flags DecorFitting sets; assertions mask with them so other visibility
     * bits don't matter.
     */
    private static final int LAYOUT = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    /**
     * ZalridorApplication.onCreate has already run for this application before any test body,
     * which is why the first test finds its status string set.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Static fields outlive one test in the JVM; clearing them is what makes firstBoot and the
        // recreate guard behave as on a new process.
        MainActivity.firstFrameSeen = false;
        MainActivity.recreateGuard = false;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("FlutterSharedPreferences", 0);
    }

    private void setTheme(String theme) {
        // commit writes synchronously, so the next read already sees the theme.
        prefs().edit().putString("flutter.sqzdm_theme", theme).commit();
    }

    private int appNightMode() {
        return shadowOf(app.getSystemService(UiModeManager.class)).getApplicationNightMode();
    }

    private static int background(MainActivity activity) {
        // Assumes the activity set a plain color background; any other drawable fails the cast.
        return ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
    }

    private static boolean lightStatusBars(MainActivity activity) {
        int appearance = activity.getWindow().getInsetsController().getSystemBarsAppearance();
        return (appearance & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }

    @Test
    public void launchDetectsUpdateAppliesThemeAndStoresTelemetry() {
        // No theme was stored when the application started, so "system" met an absent setting (-1)
        // and stayed unresolved.
        assertEquals("unresolved skin=system set=-1", ZalridorApplication.appNightMode);
        // Stored only after process start, so just the activity's own apply sees "dark".
        setTheme("dark");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.firstBoot);
        // The first launch stores the value 1 under zalridor_last_boot_vc and counts as a first
        // boot.
        assertEquals(1, prefs().getInt("zalridor_last_boot_vc", -1));
        assertEquals(UiModeManager.MODE_NIGHT_YES, appNightMode());
        Window window = activity.getWindow();
        // Dark launch: transparent bars, layout flags and cutout mode ALWAYS set, a black
        // background and dark status bar icons.
        assertEquals(0, window.getStatusBarColor());
        assertEquals(0, window.getNavigationBarColor());
        assertEquals(LAYOUT, window.getDecorView().getSystemUiVisibility() & LAYOUT);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.getAttributes().layoutInDisplayCutoutMode);
        assertEquals(0xFF000000, background(activity));
        assertFalse(lightStatusBars(activity));
        // Forces windowing mode 5, which the telemetry is then expected to report as
        // "wm=freeform".
        activity.getResources().getConfiguration().windowConfiguration.setWindowingMode(5);
        LaunchExample.createSurface(activity);
        LaunchExample.idle(100);
        String telemetry = prefs().getString("flutter.zalridor_win_telemetry", "");
        // The telemetry is a semicolon-separated line: nmapp carries
        // ZalridorApplication.appNightMode and ss starts with describeState's "skin:dark".
        assertTrue(telemetry, telemetry.contains(";nmapp=unresolved skin=system set=-1;") && telemetry.contains(";ss=skin:dark")
                && telemetry.contains(";wm=freeform;"));
        // A second launch in the same process finds the value already stored and is not a first
        // boot.
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().firstBoot);
    }

    @Test
    public void lightThemeWinsOverDarkSystemAndUnresolvedThemeLeavesNightModeAlone() {
        setTheme("light");
        // A dark system setting (2) loses to an explicit "light" theme.
        LaunchExample.putNightSetting("2");
        MainActivity light = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(UiModeManager.MODE_NIGHT_NO, appNightMode());
        assertEquals(0xFFFCFCFA, background(light));
        assertTrue(lightStatusBars(light));
        // "sepia" is none of the three themes, so nothing is applied and the NO mode from the
        // previous activity stays.
        setTheme("sepia");
        MainActivity unresolved = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("unresolved", unresolved.appNightModeStatus);
        assertEquals(UiModeManager.MODE_NIGHT_NO, appNightMode());
    }

    @Test
    public void resumeFocusConfigurationAndSettingChangeReapplyUntilDestroyed() {
        // With no theme stored the theme is "system", so setting 1 starts the activity in light
        // mode.
        LaunchExample.putNightSetting("1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        // Clearing every visibility bit stands in for the flags being lost; resume, focus gain and
        // a configuration change must each put them back.
        decor.setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(LAYOUT, decor.getSystemUiVisibility() & LAYOUT);
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(LAYOUT, decor.getSystemUiVisibility() & LAYOUT);
        decor.setSystemUiVisibility(0);
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(LAYOUT, decor.getSystemUiVisibility() & LAYOUT);
        // Changing the setting fires NightModeObserver, and with the "system" theme 2 switches the
        // app to dark with a black background.
        LaunchExample.putNightSetting("2");
        LaunchExample.idle(10);
        assertEquals(UiModeManager.MODE_NIGHT_YES, appNightMode());
        assertEquals(0xFF000000, background(activity));
        controller.pause().stop().destroy();
        // Destroying the activity leaves no observer on the ui_night_mode URI.
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.Secure.getUriFor("ui_night_mode")).isEmpty());
    }

    @Test
    public void gateReleasesWaitersOnceOnReadySurfaceAfterTwoVsyncs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchExample.Answer waiter = new LaunchExample.Answer();
        // The waitSplashRemoved call is held as a pending result until the gate opens.
        activity.messenger.send("zalridor/boot", new unnamed.MethodCall("waitSplashRemoved", null), waiter);
        LaunchExample.createSurface(activity);
        LaunchExample.idle(100);
        // Release needs a ready surface and at least two vsyncs.
        assertTrue(activity.gateReleased && activity.vsyncCount >= 2);
        assertEquals("success true", waiter.text);
        // Waiting past the 1500 ms cap must not answer again: the cap task finds the result
        // already removed.
        LaunchExample.idle(2000);
        assertEquals(1, waiter.count);
    }

    @Test
    public void withoutSurfaceTheGateWaitsForItsCap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two vsyncs without a surface are not enough; only the 160 ms fallback of MainTask kind 0
        // opens the gate.
        activity.onFirstFrame();
        activity.vsyncCount = 2;
        activity.tryReleaseGate("vsync");
        assertFalse(activity.gateReleased);
        LaunchExample.idle(200);
        assertTrue(activity.gateReleased);
    }

    @Test
    public void firstBootAfterUpdateRecreatesOncePerProcess() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        LaunchExample.createSurface(first);
        // The first boot recreates the activity once the gate has opened, so the controller now
        // holds a different instance and the guard is set.
        LaunchExample.idle(1000);
        assertTrue(MainActivity.recreateGuard);
        assertNotSame(first, controller.get());
        // Dropping the stored value makes the next launch a first boot again within the same
        // process.
        prefs().edit().remove("zalridor_last_boot_vc").commit();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity second = again.get();
        assertTrue(second.firstBoot);
        LaunchExample.createSurface(second);
        LaunchExample.idle(1000);
        // The guard is still set, so RecreateTask returns early and this activity is kept.
        assertSame(second, again.get());
    }

    @Test
    public void packageReplacedReappliesSkinAndOtherActionsAreIgnored() {
        setTheme("dark");
        // A package-replaced broadcast aimed at this package re-applies the skin, here dark.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        LaunchExample.idle(10);
        assertEquals(UiModeManager.MODE_NIGHT_YES, appNightMode());
        setTheme("light");
        // Any other action is ignored: the mode stays YES although the theme is now light.
        new PackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(UiModeManager.MODE_NIGHT_YES, appNightMode());
    }
}
