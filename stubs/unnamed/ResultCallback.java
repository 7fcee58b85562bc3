package unnamed;

/**
 * Stand-in for the callback a ResumeDispatch hands its result to.
 */
public interface ResultCallback {
    void onResult(Object result);
}
