package unnamed;

import java.util.Arrays;
import java.util.function.UnaryOperator;

/**
 * Stand-in for Flutter's BasicMessageChannel as Pigeon uses it: sends the encoded message over the
 * messenger and hands the Dart side's reply (null when nothing answers) to the reply callback.
 * The task queue only concerns incoming messages, which this channel does not receive.
 */
public final class PigeonChannel {
    private final MessengerBridge messenger;
    private final String name;
    private final UnaryOperator<Object> codec;

    public PigeonChannel(MessengerBridge messenger, String name, UnaryOperator<Object> codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, ReplyCallback reply) {
        messenger.send(name, new MethodCall(name, codec.apply(message)), new MethodResult() {
            @Override
            public void success(Object result) {
                reply.reply(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                reply.reply(Arrays.asList(code, message, details));
            }

            @Override
            public void notImplemented() {
                reply.reply(null);
            }
        });
    }
}
