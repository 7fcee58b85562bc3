package unnamed;

/**
 * Stand-in for the callback a ResumeDispatch hands its result to.
 */
public interface cl0 {
    void a(Object result);
}
