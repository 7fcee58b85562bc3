package unnamed;

import java.util.Map;

/**
 * Stand-in for the Flutter embedding's method call: the method name and its arguments.
 */
public final class xl0 {
    public final String a;
    public final Object b;

    public xl0(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** The argument under key when the arguments are a Map, else null. */
    public final Object a(String key) {
        return b instanceof Map ? ((Map<?, ?>) b).get(key) : null;
    }
}
