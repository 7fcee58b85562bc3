package unnamed;

/**
 * Stand-in for the coroutine library's context: a set of elements, one per key.
 */
public interface ij {
    /** Plus: this context with the elements of context added, context's winning on equal keys. */
    ij m(ij context);

    /** Get: the element under key, or null. */
    gj o(hj key);

    /** Fold: hands initial and then each element, in order, to operation. */
    Object q(Object initial, x40 operation);

    /** MinusKey: this context without the element under key. */
    ij s(hj key);
}
