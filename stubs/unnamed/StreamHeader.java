package unnamed;

/** Stand-in for the media player's AVI stream header: track type and sample length, scale, rate. */
public final class StreamHeader {
    public final int length;
    public final int scale;
    public final int rate;
    private final int trackType;

    /**
     * Track type is passed in, not derived from a stream type.
     */
    public StreamHeader(int trackType, int length, int scale, int rate) {
        this.trackType = trackType;
        this.length = length;
        this.scale = scale;
        this.rate = rate;
    }

    /** 1 audio, 2 video, anything else another kind of track. */
    public int trackType() {
        return trackType;
    }
}
