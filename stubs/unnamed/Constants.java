package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

/** Stand-in for the media player's utilities: large value scaling and floor search. */
public final class Constants {
    private Constants() {
    }

    /** value * multiplier / divisor without overflow, rounded with rounding. */
    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode rounding) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier))
                .divide(BigDecimal.valueOf(divisor), 0, rounding).longValueExact();
    }

    /**
     * Index of the largest element below value (or equal to it when inclusive; the first of equal
     * ones) in a sorted array; -1 when there is none, 0 then when stayInBounds.
     */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
