package unnamed;

/**
 * Stand-in for the suspend function that SuspendContinuation belongs to.
 */
public final class SuspendFunction {
    private SuspendFunction() {
    }

    /**
     * Re-entered with its continuation: the awaited call's outcome is the continuation's stored
     * result, and the function finishes with it as its answer.
     */
    public static Object call(Object x, Object y, SuspendContinuation continuation) {
        return continuation.result;
    }
}
