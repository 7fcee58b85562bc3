/*
 * Unwraps a boxed Kotlin Result from Java: a failure yields its Throwable, while a success value
 * or null yields null.
 */
package unnamed;

import kotlin.Result;

public final class ErrorChecker {
    private ErrorChecker() {
    }

    /** The Throwable of a Result.Failure, else null. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
