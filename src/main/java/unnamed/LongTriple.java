/*
 * A value of three longs whose ordering uses only first, while equality and hashing use all three.
 * As a result, compareTo can return 0 for triples that are not equal, so sorted collections may
 * treat them as duplicates.
 */
package unnamed;

import java.util.Objects;

public final class LongTriple implements Comparable {
    public final long first;
    public final long second;
    public final long third;

    public LongTriple(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final int compareTo(Object other) {
        // The cast throws ClassCastException when the argument is not a LongTriple. Long.compare
        // avoids the overflow that subtracting the two values could cause.
        return Long.compare(this.first, ((LongTriple) other).first);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LongTriple)) {
            return false;
        }

        final LongTriple that = (LongTriple) other;
        if (this.first != that.first) {
            return false;
        }

        if (this.second != that.second) {
            return false;
        }

        if (this.third != that.third) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the three longs into an array and combines them in order, which keeps
        // the hash consistent with equals.
        return Objects.hash(this.first, this.second, this.third);
    }
}
