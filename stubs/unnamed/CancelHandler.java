package unnamed;

/**
 * Stand-in for the coroutine library's cancel handler held by a completed continuation.
 */
public class CancelHandler {
}
