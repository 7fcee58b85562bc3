package unnamed;

/**
 * Stand-in for the Flutter embedding's method-call handler, registered on a channel name.
 */
public interface zl0 {
    void onMethodCall(xl0 call, am0 result);
}
