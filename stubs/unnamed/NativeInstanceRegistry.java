package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for webview_flutter's instance manager: the native instances the Dart side knows, each
 * under its identifier.
 */
public final class NativeInstanceRegistry {
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public void addDartCreatedInstance(Object instance, long identifier) {
        identifiers.put(instance, identifier);
    }

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    /** The identifier of instance, or null when it is not registered. */
    public Long getIdentifierForStrongReference(Object instance) {
        return identifiers.get(instance);
    }
}
