package unnamed;

/**
 * Stand-in for the Flutter embedding's method-call handler, registered on a channel name.
 */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
