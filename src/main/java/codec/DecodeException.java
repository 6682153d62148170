package codec;

/**
 * Checked, so every decode call must catch or declare it.
 */
public class DecodeException extends Exception {

  /**
   * A fixed ID keeps serialized instances readable after the class changes.
   */
  private static final long serialVersionUID = 1L;

  public DecodeException() {
    super();
  }

  /**
   * 
   * @param message
   *          a useful message relating to this exception
   */
  public DecodeException(String message) {
    super(message);
  }

  /**
   * @param cause
   *          the {@code Throwable} that caused this exception, or {@code null}
   *          if the cause is unavailable, unknown, or not a {@code Throwable}
   */
  public DecodeException(Throwable cause) {
    // With only a cause, Throwable takes the cause's toString() as the message, or null if there
    // is no cause.
    super(cause);
  }

  /**
   * 
   * @param message
   *          a useful message relating to this exception
   * @param cause
   *          the {@code Throwable} that caused this exception, or {@code null}
   *          if the cause is unavailable, unknown, or not a {@code Throwable}
   */
  public DecodeException(String message, Throwable cause) {
    super(message, cause);
  }

}
