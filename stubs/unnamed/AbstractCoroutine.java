package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for the coroutine library's abstract coroutine: it runs in a context and, once done,
 * hands its final state on through its subclass's hooks.
 */
public abstract class AbstractCoroutine {
    public final CoroutineContext context;
    public final boolean flag;

    protected AbstractCoroutine(CoroutineContext context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    public abstract boolean isCompleted();

    /** Called with the final state when the coroutine resumes its caller directly. */
    public abstract void afterResume(Object state);

    /** Called with the final state when the coroutine completes. */
    public abstract void afterCompletion(Object state);
}
