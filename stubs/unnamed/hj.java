package unnamed;

/**
 * Stand-in for the coroutine library's context key.
 */
public interface hj {
}
