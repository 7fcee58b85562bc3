package unnamed;

/**
 * Stand-in for the coroutine library's continuation of a suspend function: l is its resume step.
 */
public abstract class dj {
    public final cj completion;

    protected dj(cj completion) {
        this.completion = completion;
    }

    /** Resumes the suspend function with result; returns its answer. */
    public abstract Object l(Object result);
}
