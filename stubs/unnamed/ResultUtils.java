package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Stand-in for the coroutine library's result helpers.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** A final state as a result: a Throwable becomes a Result.Failure, anything else stays itself. */
    public static Object toResult(Object state) {
        return state instanceof Throwable ? new Result.Failure((Throwable) state) : state;
    }

    /** Resumes continuation with result. */
    public static void resumeCancellable(Continuation continuation, Object result) {
        // Resumes in place, never through the continuation's dispatcher, unlike the coroutine
        // library's resumeCancellableWith.
        continuation.resumeWith(result);
    }
}
