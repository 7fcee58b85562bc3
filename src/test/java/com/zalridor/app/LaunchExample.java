/*
 * Runs the app under Robolectric as a manual harness and holds helpers that other tests reuse.
 * launch seeds the theme preference and the night setting from system properties, builds
 * MainActivity, gives it a render surface and lets the looper run. It then replays each
 * ";"-separated command from the calls property and prints every reply. send, createSurface, idle
 * and putNightSetting are static, so tests in other packages drive an activity the same way.
 * Answer records the last reply text, how many replies came and on which thread.
 */
package com.zalridor.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.MethodResult;
import unnamed.MethodCall;

/**
 * Starts the app as Android would, with Robolectric as the host, and plays the Dart side:
 * mvn -q test -Dtest=LaunchExample -Dtheme=dark -Dnight=2 -Dcalls='zalridor/boot sdkInt; zalridor/skin apply {"mode":"dark","dark":true}'
 * Each call is "channel method [JSON arguments]"; "night N" changes the ui_night_mode setting and
 * "broadcast ACTION" sends a broadcast to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() {
        // Routes android.util.Log output to standard output, so app logging appears next to the
        // printed answers.
        ShadowLog.stream = System.out;
        String theme = System.getProperty("theme");
        if (theme != null) {
            // commit writes synchronously, so the theme is stored before the activity is built and
            // reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
                    .putString("flutter.sqzdm_theme", theme).commit();
        }
        putNightSetting(System.getProperty("night"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity shown = null;
        // A first boot after an update recreates the activity once: its new surface is created too.
        while (shown != controller.get()) {
            shown = controller.get();
            createSurface(shown);
            idle(3000);
        }
        for (String line : System.getProperty("calls", "").split(";")) {
            // A limit of three parts keeps JSON arguments with spaces whole. For example,
            // zalridor/skin apply {"mode": "dark"} gives channel, method and the full JSON text.
            String[] parts = line.trim().split("\\s+", 3);
            // Blank entries, from an unset property or a trailing ";", split to a single part and
            // are skipped.
            if (parts.length < 2) {
                continue;
            }
            if (parts[0].equals("night")) {
                putNightSetting(parts[1]);
            } else if (parts[0].equals("broadcast")) {
                shown.sendBroadcast(new Intent(parts[1]).setPackage(shown.getPackageName()));
            } else {
                // Gson parsing into Object yields maps, lists, strings, booleans and Double
                // numbers.
                Object arguments = parts.length > 2 ? new Gson().fromJson(parts[2], Object.class) : null;
                System.out.println("answer " + parts[0] + " " + parts[1] + " -> " + send(shown, parts[0], parts[1], arguments).text);
            }
            // Gives work started by the command, such as a broadcast receiver, looper time before
            // the next command.
            idle(500);
        }
    }

    /** The host creates the render surface: every callback on its holder hears of it. */
    public static void createSurface(MainActivity activity) {
        SurfaceView surfaceView = MainActivity.findSurfaceView(activity.getWindow().getDecorView());
        SurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        // Robolectric's SurfaceView has no real surface. Calling surfaceCreated on every callback
        // registered on its fake holder is what makes listeners see one.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Sends one call as the Dart side does and lets the app work for up to 5 s until it answers. */
    public static Answer send(MainActivity activity, String channel, String method, Object arguments) {
        Answer answer = new Answer();
        // The reply may come at once or later from another thread. The loop allows up to 100
        // rounds of 50 ms looper time plus 10 ms real sleep, and returns with text still null if
        // nothing answered.
        activity.messenger.send(channel, new MethodCall(method, arguments), answer);
        for (int i = 0; i < 100 && answer.text == null; i++) {
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of losing it, so callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
        return answer;
    }

    public static void idle(long millis) {
        // Advances the paused main looper's clock, running every task that comes due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void putNightSetting(String value) {
        if (value != null) {
            // Non-numeric text throws NumberFormatException; null leaves the setting untouched.
            Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "ui_night_mode", Integer.parseInt(value));
        }
    }

    public static final class Answer implements MethodResult {
        public String text;
        public int count;
        public Thread thread;

        /**
         * Each reply overwrites text but increments count, so a count above 1 shows a channel
         * answered twice; thread is where the last reply ran.
         */
        private void answer(String text) {
            this.text = text;
            count++;
            thread = Thread.currentThread();
        }

        @Override
        public void success(Object result) {
            answer("success " + result);
        }

        @Override
        public void error(String code, String message, Object details) {
            answer("error " + code + " " + message);
        }

        @Override
        public void notImplemented() {
            answer("notImplemented");
        }
    }
}
