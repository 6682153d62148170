package mc;

import java.io.IOException;

/**
 * Thrown when a stream is used after it was closed.
 */
public class StreamClosedException extends IOException {
    private static final long serialVersionUID = 1L;

    public StreamClosedException() {
        super();
    }

    public StreamClosedException(String message) {
        super(message);
    }
}
