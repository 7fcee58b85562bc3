/*
 * Drives MainActivity's method channels through LaunchExample.send, which plays the Dart caller
 * and turns each reply into text such as "success 35" or "error args ...". Every test builds a
 * fresh activity. Each reply is checked against what the activity did to the Robolectric
 * environment: intents it started, the UiModeManager night mode, the decor view background, or the
 * ui_night_mode secure setting.
 */
package com.zalridor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The boot, settings and skin channels as MainActivity registers them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // These statics outlive any one activity, so they are set before setup and every test
        // starts from the same state; with firstFrameSeen false, everUiDisplayed begins as false.
        MainActivity.firstFrameSeen = false;
        MainActivity.recreateGuard = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String send(String channel, String method, Object arguments) {
        // Only the reply text is kept; the Answer's count and thread are not checked here.
        return LaunchExample.send(activity, channel, method, arguments).text;
    }

    @Test
    public void bootChannelAnswersFromTheFirstFrame() {
        // No render surface exists yet, so the first answer is false; it turns true only after
        // createSurface and 100 ms of main-looper time.
        assertEquals("success false", send("zalridor/boot", "everUiDisplayed", null));
        LaunchExample.createSurface(activity);
        LaunchExample.idle(100);
        assertEquals("success true", send("zalridor/boot", "everUiDisplayed", null));
        assertEquals("success 35", send("zalridor/boot", "sdkInt", null));
        // A method the boot channel does not know answers notImplemented rather than an error.
        assertEquals("notImplemented", send("zalridor/boot", "reboot", null));
    }

    @Test
    public void waitSplashRemovedIsAnsweredAtTheCapWhenTheGateStaysShut() {
        // Nothing opens the gate, so the reply comes only when the wait cap elapses inside send's
        // looper time, and the pending gate is removed once answered.
        assertEquals("success false", send("zalridor/boot", "waitSplashRemoved", null));
        assertTrue(activity.pendingGates.isEmpty());
    }

    @Test
    public void settingsScreensOpenOrAreUnavailable() {
        // Each settings call answers "opened" and starts one intent, which getNextStartedActivity
        // takes from the queue in the order started.
        assertEquals("success opened", send("zalridor/settings", "openBatterySettings", null));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.zalridor.app", details.getDataString());
        assertEquals("success opened", send("zalridor/settings", "openNotificationSettings", null));
        Intent notifications = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals("com.zalridor.app", notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the same call now answers error code "unavailable" followed by a message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(send("zalridor/settings", "openBatterySettings", null).startsWith("error unavailable "));
    }

    @Test
    public void skinAppliesModeAndBarsOrAsksForArguments() {
        assertEquals("success null", send("zalridor/skin", "apply", Map.of("mode", "dark", "dark", true)));
        UiModeManager manager = activity.getSystemService(UiModeManager.class);
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(manager).getApplicationNightMode());
        assertEquals(0xFF000000, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        // A bare Boolean is accepted as well as the map, and false switches the decor background
        // to the light colour.
        assertEquals("success null", send("zalridor/skin", "apply", false));
        assertEquals(0xFFFCFCFA, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        // Switching back before dark's night-mode retry (300 ms) is due: the retry must not undo it.
        assertEquals("success null", send("zalridor/skin", "apply", Map.of("mode", "light", "dark", false)));
        LaunchExample.idle(400);
        // 400 ms lets the 300 ms retry come due, so the final mode must still be the light one
        // just requested.
        assertEquals(UiModeManager.MODE_NIGHT_NO, shadowOf(manager).getApplicationNightMode());
        // dark given as a String and mode missing fails validation: code "args", with the required
        // shape in the message.
        assertEquals("error args {dark: Boolean, mode: String} required", send("zalridor/skin", "apply", Map.of("dark", "yes")));
        assertEquals("success 16", send("zalridor/skin", "resolvedNight", null));
        // systemNight answers -1 while ui_night_mode is unset, and the stored integer once
        // putNightSetting has written it.
        assertEquals("success -1", send("zalridor/skin", "systemNight", null));
        LaunchExample.putNightSetting("2");
        assertEquals("success 2", send("zalridor/skin", "systemNight", null));
    }
}
