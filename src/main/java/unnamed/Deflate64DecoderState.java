package unnamed;

import java.io.IOException;

/**
 * One state of the Deflate64 block decoder: how many decoded bytes are waiting, whether more can
 * be read, and the decode step itself.
 */
public abstract class Deflate64DecoderState {

    public Deflate64DecoderState() {
    }

    /**
     * Decoded bytes already held and not yet handed out.
     */
    public abstract int remaining();

    /**
     * Writes up to len decoded bytes into out from off; returns the count, or -1 at the block end.
     */
    public abstract int decode(byte[] out, int off, int len) throws IOException;

    public abstract boolean isReadable();

    public abstract int getSize();
}
