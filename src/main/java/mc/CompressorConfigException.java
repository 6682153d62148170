package mc;

import java.io.IOException;

/**
 * Thrown when a compressor's or decoder's options are not supported.
 */
public class CompressorConfigException extends IOException {
    private static final long serialVersionUID = 1L;

    public CompressorConfigException() {
        super();
    }

    public CompressorConfigException(String message) {
        super(message);
    }
}
