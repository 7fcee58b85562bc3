package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import kotlin.Result;

/**
 * Stand-in for the callback of a Flutter API call: keeps each outcome (null for success, a
 * Result.Failure otherwise) and logs the failures.
 */
public final class ReplyCounter {
    private static final String TAG = "ReplyCounter";

    private final List<Object> outcomes;

    public ReplyCounter(int capacity) {
        this.outcomes = new ArrayList<>(capacity);
    }

    public void onReply(int tag, Object outcome) {
        outcomes.add(outcome);
        Throwable error = ErrorChecker.exceptionOrNull(outcome);
        if (error != null) {
            Log.w(TAG, "Flutter API call " + tag + " failed (" + outcomes.size() + " replies)", error);
        }
    }
}
