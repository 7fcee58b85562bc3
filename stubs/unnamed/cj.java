package unnamed;

/**
 * Stand-in for the coroutine library's continuation, the completion of a suspend call.
 */
public interface cj {
}
