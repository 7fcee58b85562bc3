package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Stand-in for webview_flutter's Pigeon proxy API registrar: the messenger, the instance manager
 * and the codec that writes a known instance as its identifier.
 */
public final class PigeonRegistrar {
    public final Object messenger;
    public final Object instanceManager = new NativeInstanceRegistry();

    public PigeonRegistrar(MessengerBridge messenger) {
        this.messenger = messenger;
    }

    public UnaryOperator<Object> codec() {
        return this::encode;
    }

    private Object encode(Object value) {
        if (value instanceof List) {
            List<Object> encoded = new ArrayList<>();
            for (Object item : (List<?>) value) {
                encoded.add(encode(item));
            }
            return encoded;
        }
        Long identifier = ((NativeInstanceRegistry) instanceManager).getIdentifierForStrongReference(value);
        return identifier != null ? identifier : value;
    }
}
