package unnamed;

/**
 * Stand-in for the coroutine library's resume callback: receives a result.
 */
public interface ResumeCallback {
    void onResume(Object result);
}
