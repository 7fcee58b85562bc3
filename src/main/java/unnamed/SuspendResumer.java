/*
 * Continuation for SuspendDispatcher.dispatch: on resume it stores the result, sets the high bit
 * of flags and calls dispatch again with itself, returning whatever dispatch returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumer extends ContinuationImpl {
    public CallContext context;
    public Object value;
    public int flags;
    public final SuspendDispatcher dispatcher;

    public SuspendResumer(SuspendDispatcher dispatcher, Continuation completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // high bit marks the call as being resumed
        this.flags |= Integer.MIN_VALUE;
        return this.dispatcher.dispatch(null, this);
    }
}
