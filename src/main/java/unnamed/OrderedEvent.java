/*
 * Orders buffered samples so that those without flag 4 come first, then by ascending timeUs, with
 * sequence breaking ties.
 */
package unnamed;

public final class OrderedEvent extends SampleBuffer implements Comparable {
    public long sequence;

    @Override
    public final int compareTo(Object obj) {
        OrderedEvent other = (OrderedEvent) obj;
        if (hasFlag(4) != other.hasFlag(4)) {
            // entries carrying flag 4 sort after all others
            if (!hasFlag(4)) {
                return -1;
            }
        } else {
            // Example: equal timeUs with sequences 3 and 5 gives diff -2, so this entry sorts
            // first; only equal time and sequence return 0.
            long diff = this.timeUs - other.timeUs;
            if (diff == 0L) {
                diff = this.sequence - other.sequence;
                if (diff == 0L) {
                    return 0;
                }
            }
            if (diff <= 0L) {
                return -1;
            }
        }
        return 1;
    }

    public OrderedEvent(int i) {
        super(i);
    }
}
