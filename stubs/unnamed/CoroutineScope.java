package unnamed;

/**
 * Stand-in for the coroutine scope a ResumeDispatch belongs to.
 */
public interface CoroutineScope {
}
