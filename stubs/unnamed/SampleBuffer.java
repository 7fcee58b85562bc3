package unnamed;

/** Stand-in for the media player's decoder input buffer: a sample's time and flags. */
public class SampleBuffer {
    public final int replacementMode;
    public long timeUs;
    public int flags;

    public SampleBuffer(int replacementMode) {
        this.replacementMode = replacementMode;
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}
