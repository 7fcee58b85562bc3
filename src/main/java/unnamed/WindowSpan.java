/*
 * Holds a window's start, default position and derived duration, along with an immutable copy of
 * its periods list.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.List;

public final class WindowSpan {
    public final ImmutableList periods;
    public final long windowStartUs;
    public final long defaultPositionUs;
    public final long durationUs;

    public WindowSpan(long windowStartUs, long defaultPositionUs, List list) {
        this.periods = ImmutableList.copyOf(list);
        this.windowStartUs = windowStartUs;
        this.defaultPositionUs = defaultPositionUs;
        // If either input equals the sentinel -9223372036854775807L, the duration takes that same
        // value; otherwise it is the sum. For example, 1000 and 500 give 1500.
        this.durationUs = (windowStartUs == -9223372036854775807L || defaultPositionUs == -9223372036854775807L) ? -9223372036854775807L : (windowStartUs + defaultPositionUs);
    }
}
