/*
 * Keeps a per-stream index of keyframe numbers with a paired value for each, and turns a time in
 * microseconds into the seek entries around it. The constructor derives a tag, a duration and a
 * frame count from the StreamHeader. getSeekPoints searches keyframeIndices and calls seekPointAt
 * to turn each index into a SeekEntry. Both read only the first entryCount slots of the two
 * parallel arrays, which start with room for 512.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;

public final class SeekTable {
    public int currentIndex;
    public int currentSample;
    public final long duration;
    public final StreamHeader header;
    public int[] keyframeIndices;
    public long lastOffset;
    public final SampleOutput output;
    public long[] timestamps;
    public int timescale;
    public final int tag;
    public int entryCount;
    public int byteCursor;
    public int intervalIndex;
    public final int trackId;

    public SeekTable(int streamId, StreamHeader header, SampleOutput output) {
        int length = header.length;
        this.header = header;
        int trackType = header.trackType();
        // Only track types 1 and 2 are accepted; anything else fails the argument check.
        Checks.checkArgument(trackType == 1 || trackType == 2);
        int typeTag = trackType == 2 ? 1667497984 : 1651965952;
        // two ASCII digits of the stream id
        int digits = (((streamId % 10) + 48) << 8) | ((streamId / 10) + 48);
        this.tag = typeTag | digits;
        this.duration = MediaUtil.scaleLargeValue(length, header.scale * 1000000L, header.rate, RoundingMode.DOWN);
        this.output = output;
        // trackId is -1 for type 1; type 2 reuses the digits under a fixed upper half.
        this.trackId = trackType == 2 ? digits | 0x62640000 : -1;
        this.lastOffset = -1L;
        this.timestamps = new long[512];
        this.keyframeIndices = new int[512];
        this.timescale = length;
    }

    public final SeekRange getSeekPoints(long timeUs) {
        // Before any entry is counted, both ends are time 0 at lastOffset, which starts as -1.
        if (this.entryCount == 0) {
            SeekEntry start = new SeekEntry(0L, this.lastOffset);
            return new SeekRange(start, start);
        }
        long frames = this.timescale;
        // duration / frames is the time per frame in microseconds; for example, duration
        // 10,000,000 with timescale 250 gives 40,000, so timeUs 1,000,000 maps to frame 25.
        int targetFrame = (int) (timeUs / (this.duration / frames));
        int index = MediaUtil.binarySearchFloor(Arrays.copyOf(this.keyframeIndices, this.entryCount), targetFrame, true, true);
        int keyframe = this.keyframeIndices[index];
        // An exact keyframe hit returns one entry as both ends; otherwise the found entry is
        // paired with the next one, or with itself when it is the last.
        if (keyframe == targetFrame) {
            SeekEntry exact = seekPointAt(index);
            return new SeekRange(exact, exact);
        }
        SeekEntry before = seekPointAt(index);
        int nextIndex = index + 1;
        if (nextIndex < this.entryCount) {
            return new SeekRange(before, seekPointAt(nextIndex));
        }
        return new SeekRange(before, before);
    }

    public final SeekEntry seekPointAt(int index) {
        long frame = this.keyframeIndices[index];
        // Time is the frame number times the same per-frame step that getSeekPoints uses; the
        // second value is the timestamps slot at the same index.
        return new SeekEntry(frame * (this.duration / this.timescale), this.timestamps[index]);
    }
}
