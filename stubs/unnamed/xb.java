package unnamed;

/**
 * Stand-in for the coroutine library's key class; each instance is its own key.
 */
public class xb implements hj {
}
