package unnamed;

/**
 * Stand-in for the library's two-argument function, here a context fold operation.
 */
public interface x40 {
    Object f(Object acc, Object element);
}
