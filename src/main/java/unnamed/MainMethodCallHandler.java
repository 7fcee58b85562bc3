/*
 * Answers method calls on behalf of a MainActivity, with caseId choosing the branch. Case 0 and
 * the default open detail pages, case 1 opens system settings screens, case 2 reports UI and
 * splash status, case 3 reads and applies night mode, and case 4 opens a different kind of detail
 * page. Arguments are validated here and bad input is answered immediately. Longer work is posted
 * as runnables to handlers or to the UI thread, and those runnables receive result cast to
 * ResultReplier.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.zalridor.app.MainActivity;

import java.util.Map;

/**
 * caseId chooses which channel's method set this instance answers. Each call is answered through
 * result: success() for success, error() for an error code, notImplemented() for any other method
 * name.
 */
public final class MainMethodCallHandler implements MethodCallHandler {

    public final int caseId;
    public final MainActivity activity;

    public MainMethodCallHandler(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        // These locals are shared by every case. url starts as "", so a missing or null "url"
        // argument falls into the empty-length check.
        int nightBits = 0;
        String url = "";
        switch (caseId) {
            case 0: {
                // getClass() throws NullPointerException on a null call before method is read.
                call.getClass();
                if (call.method.equals("openDetail")) {
                    final String argument = (String) call.argument("url");
                    if (argument != null) {
                        url = argument;
                    }
                    // An empty url is rejected with code "args". For example, a call with no "url"
                    // key leaves url as "", which produces this error.
                    if (url.length() == 0) {
                        result.error("args", "url required", null);
                    } else {
                        activity.getClass();
                        // The cast makes this path fail with ClassCastException when result is not
                        // a ResultReplier.
                        DetailPageOpener.handler.post(new OpenDetailTask(activity, url, (ResultReplier) result, 0));
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 1: {
                call.getClass();
                final String method = call.method;
                if (method.equals("openBatterySettings")) {
                    activity.getClass();
                    try {
                        // The "package:" URI targets this app's own details screen. Any exception
                        // from startActivity, such as ActivityNotFoundException, is answered as
                        // "unavailable" with its message.
                        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.parse("package:" + activity.getPackageName())));
                        result.success("opened");
                    } catch (final Exception ex) {
                        result.error("unavailable", ex.getMessage(), null);
                    }
                } else if (method.equals("openNotificationSettings")) {
                    activity.getClass();
                    try {
                        Intent intent;
                        // On API 26 and above the app's notification settings screen is opened,
                        // with the package name passed as an extra. Older versions fall back to
                        // the app details screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                    .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        } else {
                            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                    Uri.parse("package:" + activity.getPackageName()));
                        }
                        activity.startActivity(intent);
                        result.success("opened");
                    } catch (final Exception ex) {
                        result.error("unavailable", ex.getMessage(), null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 2: {
                call.getClass();
                final String method = call.method;
                switch (method) {
                    case "everUiDisplayed":
                        // The answer is the static firstFrameSeen value from MainActivity, read at
                        // the moment of the call.
                        result.success(MainActivity.firstFrameSeen);
                        return;
                    case "sdkInt":
                        result.success(Build.VERSION.SDK_INT);
                        return;
                    case "waitSplashRemoved":
                        // Nothing answers here. result is kept in pendingGates and also given
                        // to a runnable posted on the main looper 1500 ms later.
                        activity.pendingGates.add((ResultReplier) result);
                        new Handler(Looper.getMainLooper()).postDelayed(new SplashWaitCapTask(activity, (ResultReplier) result), 1500L);
                        return;
                    default:
                        result.notImplemented();
                        return;
                }
            }
            case 3: {
                call.getClass();
                final String method = call.method;
                switch (method) {
                    case "resolvedNight":
                        // The outer try only sees failures outside the uiMode read, such as a null
                        // activity at getClass() or a throw from success(). Those failures are
                        // answered as "resolvedNight_failed".
                        try {
                            activity.getClass();
                            try {
                                // Masking keeps only the night-mode bits of uiMode. A read
                                // failure leaves 0 and still answers.
                                nightBits = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                            } catch (final Exception ex) {
                            }
                            // The answer is the masked value: 32 for UI_MODE_NIGHT_YES, 16 for
                            // UI_MODE_NIGHT_NO, or 0 when the read failed or the mode is
                            // undefined.
                            result.success(nightBits);
                            return;
                        } catch (final Exception ex) {
                            result.error("resolvedNight_failed", ex.getMessage(), null);
                            return;
                        }
                    case "apply": {
                        // A Map argument may supply "mode" and "dark", and each is kept only when
                        // it has the right type (String and Boolean respectively). A bare Boolean
                        // argument sets dark only. Wrong-typed values become null. For example,
                        // {dark: true} yields dark = true and mode = null, which is accepted,
                        // while {dark: "yes"} with no mode is rejected.
                        final Object arguments = call.arguments;
                        final boolean isMap = arguments instanceof Map;
                        final Map map = isMap ? (Map) arguments : null;
                        final Object modeValue = map != null ? map.get("mode") : null;
                        final String mode = modeValue instanceof String ? (String) modeValue : null;
                        Boolean dark;
                        if (isMap) {
                            final Object darkValue = ((Map) arguments).get("dark");
                            dark = darkValue instanceof Boolean ? (Boolean) darkValue : null;
                        } else if (arguments instanceof Boolean) {
                            dark = (Boolean) arguments;
                        } else {
                            dark = null;
                        }
                        // At least one of the two values must be present. TaskRunner receives both
                        // values, either of which may still be null.
                        if (dark == null && mode == null) {
                            result.error("args", "{dark: Boolean, mode: String} required", null);
                            return;
                        }
                        activity.runOnUiThread(new TaskRunner(activity, mode, dark, (ResultReplier) result));
                        return;
                    }
                    case "systemNight":
                        try {
                            activity.getClass();
                            int nightMode = -1;
                            try {
                                // Reads the secure setting "ui_night_mode", defaulting to -1. Any
                                // exception is swallowed and leaves -1, and that value is still
                                // answered as a success.
                                nightMode = Settings.Secure.getInt(activity.getContentResolver(), "ui_night_mode", -1);
                            } catch (final Exception ex) {
                            }
                            result.success(nightMode);
                            return;
                        } catch (final Exception ex) {
                            result.error("systemNight_failed", ex.getMessage(), null);
                            return;
                        }
                    default:
                        result.notImplemented();
                        return;
                }
            }
            case 4: {
                call.getClass();
                if (call.method.equals("openTbDetail")) {
                    // A missing url becomes "" and is rejected below. pid has no check and may be
                    // passed on as null.
                    String tbUrl = (String) call.argument("url");
                    if (tbUrl == null) {
                        tbUrl = "";
                    }
                    final String pid = (String) call.argument("pid");
                    if (tbUrl.length() == 0) {
                        result.error("args", "url required", null);
                    } else {
                        activity.getClass();
                        // The runnable is queued on ReflectiveClassLoader.handler, carrying
                        // result, pid, the url, the activity and kind 0.
                        ReflectiveClassLoader.handler.post(new TaskRunner((ResultReplier) result, pid, tbUrl, activity, 0));
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            // Same flow as case 0, but the runnable has kind 1 and goes to
            // PddSdk.handler.
            default: {
                call.getClass();
                if (call.method.equals("openDetail")) {
                    final String argument = (String) call.argument("url");
                    if (argument != null) {
                        url = argument;
                    }
                    if (url.length() == 0) {
                        result.error("args", "url required", null);
                    } else {
                        activity.getClass();
                        PddSdk.handler.post(new OpenDetailTask(activity, url, (ResultReplier) result, 1));
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }
}
