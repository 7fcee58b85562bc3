package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the library's intrinsics helper: stack trace clean-up.
 */
public final class StackTraces {
    private StackTraces() {
    }

    /** Drops the stack frames of the class named className from t. */
    public static void dropFrames(Throwable t, String className) {
        List<StackTraceElement> kept = new ArrayList<>();
        // Drops only that class's own frames, while Kotlin's Intrinsics also drops every frame
        // above the last one.
        for (StackTraceElement frame : t.getStackTrace()) {
            if (!frame.getClassName().equals(className)) {
                kept.add(frame);
            }
        }
        t.setStackTrace(kept.toArray(new StackTraceElement[0]));
    }
}
