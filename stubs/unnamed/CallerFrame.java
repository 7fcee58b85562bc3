package unnamed;

/**
 * Stand-in for the coroutine library's stack frame of a continuation: links to its caller's frame.
 */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}
