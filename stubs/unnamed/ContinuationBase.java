package unnamed;

/**
 * Stand-in for the coroutine library's continuation of a suspend function, chained to the one that
 * called it.
 */
public abstract class ContinuationBase {
    public final ContinuationBase completion;

    protected ContinuationBase(ContinuationBase completion) {
        this.completion = completion;
    }

    /** Resumes the suspend function with result; returns its answer. */
    public abstract Object resumeWith(Object result);
}
