package unnamed;

/** Stand-in for the media player's seek points: the points at or before and after a time. */
public record SeekRange(SeekEntry first, SeekEntry second) {
}
