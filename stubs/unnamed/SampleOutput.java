package unnamed;

/** Stand-in for the media player's track output, the sink a stream's samples go to. */
public interface SampleOutput {
}
