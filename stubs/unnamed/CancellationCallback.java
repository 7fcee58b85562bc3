package unnamed;

/**
 * Stand-in for the coroutine library's one-argument callback (the on-cancellation callback).
 */
public class CancellationCallback {
}
