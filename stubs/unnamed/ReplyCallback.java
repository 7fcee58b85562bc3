package unnamed;

import java.util.List;
import kotlin.Result;

/**
 * Stand-in for the reply handler Pigeon generates for a Flutter API call: an error list [code,
 * message, details] or no reply at all becomes a PigeonFlutterError, anything else a success.
 * The outcome goes to the callback with the call's tag.
 */
public final class ReplyCallback {
    private final int tag;
    private final ReplyCounter callback;

    public ReplyCallback(int tag, ReplyCounter callback) {
        this.tag = tag;
        this.callback = callback;
    }

    public void reply(Object reply) {
        if (!(reply instanceof List)) {
            // This message names no channel, while Pigeon's generated handler adds the channel
            // name to it.
            callback.onReply(tag, new Result.Failure(new PigeonFlutterError(
                    "channel-error", "Unable to establish connection on channel.", "")));
        } else if (((List<?>) reply).size() > 1) {
            List<?> error = (List<?>) reply;
            callback.onReply(tag, new Result.Failure(new PigeonFlutterError(
                    (String) error.get(0), (String) error.get(1), (String) error.get(2))));
        } else {
            callback.onReply(tag, null);
        }
    }
}
