package unnamed;

/**
 * Stand-in for the Flutter embedding's method-call result: the answer to one call from the Dart
 * side. The engine cannot run here.
 */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
