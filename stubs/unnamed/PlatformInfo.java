package unnamed;

/** Stand-in for the media player's platform information. */
public final class PlatformInfo {
    /** The operating system's name, version and architecture. */
    public static final String description = System.getProperty("os.name") + " "
            + System.getProperty("os.version") + " " + System.getProperty("os.arch");

    private PlatformInfo() {
    }
}
