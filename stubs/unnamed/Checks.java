package unnamed;

/** Stand-in for the media player's assertions. */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalArgumentException when expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
