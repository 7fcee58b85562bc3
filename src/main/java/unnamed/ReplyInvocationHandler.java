/*
 * Invocation handler behind a callback proxy that logs every SDK report and turns only the first
 * into an answer on a pending result.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler of the JD KeplerCallBack proxy: the first report of the SDK answers the call on the UI
 * thread, "opened" when the reporting method's name holds "success", else "unavailable". Later
 * reports are only logged.
 */
public final class ReplyInvocationHandler implements InvocationHandler {
    public final int kind;
    public final Activity activity;
    public final ResultReplier result;
    /**
     * compareAndSet lets only the first report answer, even when reports arrive on several threads
     * at once.
     */
    private final AtomicBoolean answered = new AtomicBoolean();

    public ReplyInvocationHandler(int kind, Activity activity, ResultReplier result) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return ReflectiveClassLoader.objectMethod(proxy, method, args);
        }
        Log.i("JdChannel", "kepler callback (" + kind + "): " + method.getName() + Arrays.toString(args));
        if (answered.compareAndSet(false, true)) {
            // For example "onSuccess" answers "opened"; "onFailure" or any other name answers
            // "unavailable".
            String answer = method.getName().toLowerCase(Locale.ROOT).contains("success") ? "opened" : "unavailable";
            // The result is answered on the UI thread, while invoke returns at once on the
            // reporting thread.
            activity.runOnUiThread(() -> result.success(answer));
        }
        // The default is returned even after answering, so a callback with a primitive return type
        // does not fail on null.
        return ReflectiveClassLoader.defaultValue(method.getReturnType());
    }
}
