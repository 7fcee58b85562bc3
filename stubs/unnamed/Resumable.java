package unnamed;

/**
 * Stand-in for the coroutine library's continuation: resumed with a value or a ResultFailure.
 */
public interface Resumable {
    void resumeWith(Object result);
}
