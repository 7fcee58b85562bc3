package unnamed;

import java.util.Map;

/**
 * Stand-in for the Flutter embedding's method call: the method name and its arguments.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key when the arguments are a Map, else null. */
    public final Object argument(String key) {
        // Other kinds of arguments give null here, while Flutter's MethodCall throws
        // ClassCastException for them.
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
