package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffered source of the single bytes BitReader reads.
 */
public final class BufferedByteInput extends BufferedInputStream {

    public BufferedByteInput(InputStream in) {
        super(in);
    }
}
