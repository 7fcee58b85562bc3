package unnamed;

/**
 * Stand-in for the delegate a ContextElement carries.
 */
public class ElementDelegate {
}
