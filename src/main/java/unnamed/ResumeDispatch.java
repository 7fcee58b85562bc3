package unnamed;

import java.util.ArrayList;

public final class ResumeDispatch implements dq0 {
    public final f1 dispatcher;
    public final Object value;
    public final ks0 scope;
    public final cl0 callback;
    public ArrayList waiters;

    public ResumeDispatch(f1 dispatcher, Object value, ks0 scope, cl0 callback) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.scope = scope;
        this.callback = callback;
        this.waiters = null;
    }

    /**
     * The result is not used here. It is wrapped in an ic task and handed to the dispatcher.
     */
    @Override
    public final void a(Object result) {
        final int i = 3;
        final boolean b = false;
        ic task = new ic(this, result, i, b);
        this.dispatcher.g(task);
    }
}
