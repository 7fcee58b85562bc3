package unnamed;

/** Stand-in for the media player's video frame release control. */
public final class dm1 {
    /** First-frame state; 3 once a frame has been rendered. */
    public int e;
    /** The clock. */
    public final Object l;
    /** Elapsed realtime of the last release, in microseconds. */
    public long g;

    public dm1(Object clock) {
        this.l = clock;
    }
}
