package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

/**
 * Stand-in for the media player's utilities: handler creation, time conversion, large value scaling
 * and floor search.
 */
public final class MediaUtil {
    private MediaUtil() {
    }

    /** A Handler on the calling thread's looper that passes messages to callback. */
    public static Handler createHandlerForCurrentLooper(Handler.Callback callback) {
        return new Handler(Looper.myLooper(), callback);
    }

    /** Milliseconds to microseconds; the unset time (-9223372036854775807) passes through. */
    public static long msToUs(long ms) {
        // Long.MIN_VALUE, the end-of-source time, is multiplied here, while the media player's
        // msToUs passes it through unchanged as well.
        return ms == -9223372036854775807L ? ms : ms * 1000;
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
