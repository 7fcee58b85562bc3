package unnamed;

/**
 * Stand-in for the coroutine library's context a coroutine runs in.
 */
public interface ExecutionContext {
}
