package unnamed;

public final class ErrorChecker {
    private ErrorChecker() {
    }

    /** The Throwable of a ResultFailure, else null. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof ResultFailure ? ((ResultFailure) value).exception : null;
    }
}
