package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Flutter embedding's reply to one method call: it hands the answer on to the
 * result of the sender, its delegate, on the main thread as the engine requires, whichever thread
 * answers. An error goes through TaskRunner's kind 2.
 */
public class ResultReplier implements MethodResult {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MethodResult delegate;

    public ResultReplier(MethodResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public void success(Object result) {
        mainHandler.post(() -> delegate.success(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        mainHandler.post(new TaskRunner(this, code, message, details, 2));
    }

    @Override
    public void notImplemented() {
        mainHandler.post(delegate::notImplemented);
    }
}
