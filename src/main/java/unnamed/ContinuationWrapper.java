/*
 * Coroutine that hands its final state back to a wrapped continuation: afterCompletion resumes it
 * through its interceptor and cancellably, while afterResume resumes it directly. It always
 * reports itself as completed and exposes that continuation as its caller frame for stack traces.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public class ContinuationWrapper extends AbstractCoroutine implements CoroutineStackFrame {
    public final Continuation completion;

    public ContinuationWrapper(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.completion = continuation;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.completion;
        // Only a continuation that is itself a stack frame can act as caller; otherwise the frame
        // chain ends here.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final boolean isCompleted() {
        return true;
    }

    public void releaseIntercepted() {
    }

    @Override
    public void afterCompletion(Object state) {
        ResultUtils.resumeCancellable(IntrinsicsKt.intercepted(completion), ResultUtils.toResult(state));
    }

    @Override
    public void afterResume(Object state) {
        this.completion.resumeWith(ResultUtils.toResult(state));
    }

}
