package unnamed;

/**
 * Stand-in for the object whose suspend function SuspendResumer continues.
 */
public interface SuspendDispatcher {
    /** Re-enters the suspend function with resumer, which holds the stored result; returns its answer. */
    Object dispatch(Object arg, SuspendResumer resumer);
}
