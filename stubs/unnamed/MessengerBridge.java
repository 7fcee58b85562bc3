package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's binary messenger: an in-process switch from channel name to
 * the handler registered on it. Messages stay Java objects; each call is answered through a
 * ResultReplier that forwards to the sender's result.
 */
public final class MessengerBridge {
    private final Map<String, MethodCallHandler> handlers = new HashMap<>();

    public final void setMethodCallHandler(String channel, MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Calls the handler on channel; with none registered the call is not implemented. */
    public final void send(String channel, MethodCall call, MethodResult result) {
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, new ResultReplier(result));
        }
    }
}
