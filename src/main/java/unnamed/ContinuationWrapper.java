package unnamed;

public class ContinuationWrapper extends BaseContinuation implements CallerFrame {
    public final Resumable completion;

    public ContinuationWrapper(Resumable continuation, ExecutionContext context) {
        super(context, true);
        this.completion = continuation;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Resumable continuation = this.completion;
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public final boolean isCompleted() {
        return true;
    }

    public void releaseIntercepted() {
    }

    @Override
    public void resumeWithException(Object obj) {
        Resumable continuation = this.completion;
        ResultUtils.resumeCancellable(IntrinsicsUtils.intercepted(continuation), ResultUtils.toResult(obj));
    }

    @Override
    public void resumeWithValue(Object obj) {
        this.completion.resumeWith(ResultUtils.toResult(obj));
    }

}
