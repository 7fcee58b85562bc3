package unnamed;

/**
 * Stand-in for the library's unchecked exception thrown when a failed future carries no cause.
 */
public class zd0 extends RuntimeException {
}
