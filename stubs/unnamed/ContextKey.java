package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for the coroutine library's key class; each instance is its own key.
 */
public class ContextKey implements CoroutineContext.Key {
}
