/*
 * Continuation frame that stores the resumed value and sets the sign bit of resultFlags. It then
 * re-enters SuspendFunction.call, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and leaves the other flag bits as they
        // were.
        this.resultFlags |= Integer.MIN_VALUE;
        return SuspendFunction.call(null, null, this);
    }

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }
}
