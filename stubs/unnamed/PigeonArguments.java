package unnamed;

import java.util.List;

/** Stand-in for Kotlin's listOf as Pigeon uses it for a message's arguments. */
public final class PigeonArguments {
    private PigeonArguments() {
    }

    public static List<Object> listOf(Object... arguments) {
        return CollectionUtils.listOf(arguments);
    }
}
