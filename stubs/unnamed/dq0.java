package unnamed;

/**
 * Stand-in for the coroutine library's resume callback: receives a result.
 */
public interface dq0 {
    void a(Object result);
}
