package unnamed;

/**
 * Stand-in for the coroutine library's cancellable continuation that FutureResumer resumes: it takes
 * the future's outcome or is cancelled.
 */
public interface CancellableContinuation {
    /** Resumes with a value, or with a ResultFailure holding the cause. */
    void resumeWith(Object result);

    /** Cancels the continuation; cause may be null. */
    void cancel(Throwable cause);
}
