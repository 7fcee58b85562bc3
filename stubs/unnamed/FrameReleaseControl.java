package unnamed;

/** Stand-in for the media player's video frame release control. */
public final class FrameReleaseControl {
    /** First-frame state; 3 once a frame has been rendered. */
    public int firstFrameState;
    /** The clock. */
    public final Object clock;
    /** Elapsed realtime of the last release, in microseconds. */
    public long lastReleaseRealtimeUs;

    public FrameReleaseControl(Object clock) {
        this.clock = clock;
    }
}
