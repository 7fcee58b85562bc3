package unnamed;

/**
 * Stand-in for the state a suspended call keeps between its steps.
 */
public interface CallContext {
}
