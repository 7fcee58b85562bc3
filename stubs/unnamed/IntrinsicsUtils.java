package unnamed;

/**
 * Stand-in for the coroutine library's intrinsics: intercepting a continuation.
 */
public final class IntrinsicsUtils {
    private IntrinsicsUtils() {
    }

    /**
     * The continuation to resume through. A Resumable carries no context, so none has an interceptor
     * to wrap it: it is resumed through itself.
     */
    public static Resumable intercepted(Resumable continuation) {
        return continuation;
    }
}
