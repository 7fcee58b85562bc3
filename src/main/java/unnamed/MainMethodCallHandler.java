package unnamed;

import android.content.Intent;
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
        final int caseId = this.caseId;
        int nightBits = 0;
        String url = "";
        final MainActivity activity = this.activity;
        switch (caseId) {
            case 0: {
                final boolean value = MainActivity.firstFrameSeen;
                call.getClass();
                if (call.method.equals("openDetail")) {
                    final String s = (String) call.argument("url");
                    if (s != null) {
                        // A missing url is treated like an empty one.
                        url = s;
                    }
                    // An empty url is rejected before anything is posted.
                    if (url.length() == 0) {
                        ((ResultReplier) result).error("args", "url required", null);
                    } else {
                        activity.getClass();
                        // Opening runs later on DetailPageOpener.handler. The runnable holds
                        // result and answers from there.
                        DetailPageOpener.handler.post(new OpenDetailTask(activity, url, (ResultReplier) result, 0));
                    }
                } else {
                    ((ResultReplier) result).notImplemented();
                }
                return;
            }
            case 1: {
                final boolean value2 = MainActivity.firstFrameSeen;
                call.getClass();
                final String method = call.method;
                if (method.equals("openBatterySettings")) {
                    activity.getClass();
                    try {
                        // A failing startActivity is reported as "unavailable" with its message
                        // instead of escaping the call.
                        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.parse("package:" + activity.getPackageName())));
                        ((ResultReplier) result).success("opened");
                    } catch (final Exception ex) {
                        final String message = ex.getMessage();
                        ((ResultReplier) result).error("unavailable", message, null);
                    }
                } else if (method.equals("openNotificationSettings")) {
                    activity.getClass();
                    try {
                        Intent intent;
                        // From SDK 26 the per-app notification screen is opened with the package
                        // extra. Older versions fall back to the app details screen.
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                    .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        } else {
                            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                    Uri.parse("package:" + activity.getPackageName()));
                        }
                        intent.getClass();
                        activity.startActivity(intent);
                        ((ResultReplier) result).success("opened");
                    } catch (final Exception ex) {
                        final String message = ex.getMessage();
                        ((ResultReplier) result).error("unavailable", message, null);
                    }
                } else {
                    ((ResultReplier) result).notImplemented();
                }
                return;
            }
            case 2: {
                final boolean value3 = MainActivity.firstFrameSeen;
                call.getClass();
                final String method = call.method;
                // The hash only picks a candidate. equals still confirms the name, because
                // different strings can share a hash.
                final int hashCode = method.hashCode();
                if (hashCode != -1346324348) {
                    if (hashCode != -907001515) {
                        if (hashCode == 1054600367 && method.equals("everUiDisplayed")) {
                            final Boolean displayed = MainActivity.firstFrameSeen;
                            ((ResultReplier) result).success(displayed);
                            return;
                        }
                    } else if (method.equals("sdkInt")) {
                        final Integer sdkInt = Build.VERSION.SDK_INT;
                        ((ResultReplier) result).success(sdkInt);
                        return;
                    }
                } else if (method.equals("waitSplashRemoved")) {
                    // Nothing answers here. result is kept in pendingGates and also given
                    // to a runnable posted on the main looper 1500 ms later.
                    activity.pendingGates.add((ResultReplier) result);
                    new Handler(Looper.getMainLooper()).postDelayed(new PostedRunnable(21, activity, (ResultReplier) result), 1500L);
                    return;
                }
                ((ResultReplier) result).notImplemented();
                return;
            }
            case 3: {
                final boolean value5 = MainActivity.firstFrameSeen;
                call.getClass();
                final String method = call.method;
                final int hashCode2 = method.hashCode();
                if (hashCode2 != -1551169751) {
                    if (hashCode2 != 93029230) {
                        if (hashCode2 == 178483968 && method.equals("resolvedNight")) {
                            try {
                                activity.getClass();
                                try {
                                    // Masking with 0x30 keeps only the night-mode bits of uiMode.
                                    // A read failure leaves 0 and still answers.
                                    nightBits = activity.getResources().getConfiguration().uiMode & 0x30;
                                } catch (final Exception ex) {
                                }
                                final Integer value6 = nightBits;
                                ((ResultReplier) result).success(value6);
                                return;
                            } catch (final Exception ex) {
                                final String message = ex.getMessage();
                                ((ResultReplier) result).error("resolvedNight_failed", message, null);
                                return;
                            }
                        }
                    } else if (method.equals("apply")) {
                        // Accepts either a map with "mode" and "dark" or a bare Boolean as dark.
                        // Entries of the wrong type count as absent.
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
                        // Only the case where both are absent is an error; either one alone is
                        // enough.
                        if (dark == null && mode == null) {
                            ((ResultReplier) result).error("args", "{dark: Boolean, mode: String} required", null);
                            return;
                        }
                        // The change is applied on the UI thread, and TaskRunner answers result.
                        activity.runOnUiThread(new TaskRunner(activity, mode, dark, (ResultReplier) result));
                        return;
                    }
                } else if (method.equals("systemNight")) {
                    try {
                        activity.getClass();
                        int nightMode = -1;
                        try {
                            // Falls back to -1 when the setting is missing or cannot be read.
                            nightMode = Settings.Secure.getInt(activity.getContentResolver(), "ui_night_mode", -1);
                        } catch (final Exception ex) {
                        }
                        final Integer value7 = nightMode;
                        ((ResultReplier) result).success(value7);
                        return;
                    } catch (final Exception ex) {
                        final String message = ex.getMessage();
                        ((ResultReplier) result).error("systemNight_failed", message, null);
                        return;
                    }
                }
                ((ResultReplier) result).notImplemented();
                return;
            }
            case 4: {
                final boolean value9 = MainActivity.firstFrameSeen;
                call.getClass();
                if (call.method.equals("openTbDetail")) {
                    String s6 = (String) call.argument("url");
                    if (s6 == null) {
                        s6 = "";
                    }
                    // pid is optional and may be passed on as null; only url is required.
                    final String s7 = (String) call.argument("pid");
                    if (s6.length() == 0) {
                        ((ResultReplier) result).error("args", "url required", null);
                    } else {
                        activity.getClass();
                        // Runs later on ReflectiveClassLoader.handler, which answers through
                        // result.
                        ReflectiveClassLoader.handler.post(new TaskRunner((ResultReplier) result, s7, s6, activity, 0));
                    }
                } else {
                    ((ResultReplier) result).notImplemented();
                }
                return;
            }
            // Same flow as case 0, but the runnable has kind 1 and goes to
            // PddSdk.handler.
            default: {
                final boolean value10 = MainActivity.firstFrameSeen;
                call.getClass();
                if (call.method.equals("openDetail")) {
                    final String s8 = (String) call.argument("url");
                    if (s8 != null) {
                        url = s8;
                    }
                    if (url.length() == 0) {
                        ((ResultReplier) result).error("args", "url required", null);
                    } else {
                        activity.getClass();
                        PddSdk.handler.post(new OpenDetailTask(activity, url, (ResultReplier) result, 1));
                    }
                } else {
                    ((ResultReplier) result).notImplemented();
                }
                return;
            }
        }
    }
}
