package codec;

/**
 * Checked exception for encoder failures. Every encode call must catch or declare it, as
 * EncodingComparator does.
 */
public class EncodeException extends Exception {

  /** Serialization ID */
  private static final long serialVersionUID = 1L;

  /**
   * Constructs a new {@code EncodeException} with {@code null} as its error
   * detail message.
   */
  public EncodeException() {
    super();
  }

  /**
   * Constructs a new {@code EncodeException} with the specified detail
   * message.
   *
   * @param message
   *          The error message.
   */
  public EncodeException(String message) {
    super(message);
  }

  /**
   * Constructs a new {@code EncodeException} with the specified detail
   * message and cause.
   * <p>
   * Note that the detail message associated with {@code cause} is <i>not</i>
   * automatically incorporated into this exception's detail message.
   * </p>
   *
   * @param message
   *          The error message.
   * @param cause
   *          The cause of the error, which is saved for later retrieval by
   *          the {@link #getCause()} method. A {@code null} value is
   *          permitted, and indicates that the cause is nonexistent or
   *          unknown.
   */
  public EncodeException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs a new {@code EncodeException} with the specified cause and a
   * detail message of {@code (cause==null ? null : cause.toString())} (which
   * typically contains the class and detail message of {@code cause}).
   * <p>
   * This constructor is useful for exceptions that are little more than
   * wrappers for other {@code Throwable}s.
   * </p>
   *
   * @param cause
   *          The cause of the error, which is saved for later retrieval by
   *          the {@link #getCause()} method. A {@code null} value is
   *          permitted, and indicates that the cause is nonexistent or
   *          unknown.
   */
  public EncodeException(Throwable cause) {
    super(cause);
  }

}
