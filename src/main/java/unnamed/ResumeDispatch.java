package unnamed;

import java.util.ArrayList;

public final class ResumeDispatch implements ResumeCallback {
    public final Dispatcher dispatcher;
    public final Object value;
    public final CoroutineScope scope;
    public final ResultCallback callback;
    public ArrayList waiters;

    public ResumeDispatch(Dispatcher dispatcher, Object value, CoroutineScope scope, ResultCallback callback) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.scope = scope;
        this.callback = callback;
        this.waiters = null;
    }

    /**
     * The result is not used here. It is wrapped in a DispatchTask and handed to the dispatcher.
     */
    @Override
    public final void onResume(Object result) {
        DispatchTask task = new DispatchTask(this, result, 3, false);
        this.dispatcher.dispatch(task);
    }
}
