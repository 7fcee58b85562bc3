package unnamed;

/** Stand-in for the media player's seek point: a time and its byte position. */
public record SeekEntry(long timeUs, long position) {
}
