/*
 * Unchecked exception carrying an error code, a message that getMessage returns, and details
 * stored as Object even though the constructor takes a String.
 */
package unnamed;

/** Error carrying a code, a message and details. */
public final class PigeonFlutterError extends RuntimeException {
  public final String code;
  public final String message;
  public final Object details;

  public PigeonFlutterError(String code, String message, String details) {
    this.code = code;
    this.message = message;
    this.details = details;
  }

  @Override
  public final String getMessage() {
    return message;
  }
}
