/*
 * Terminal decoder state: it holds no pending bytes, is never readable and reports size 1. A
 * zero-length decode returns 0, and any other decode throws an IllegalStateException.
 */
package unnamed;

public final class FinishedDecoder extends Deflate64DecoderState {

    public FinishedDecoder() {
        super();
    }

    @Override
    public int remaining() {
        return 0;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public boolean isReadable() {
        return false;
    }

    @Override
    public int decode(byte[] bArr, int i, int i2) {
        if (i2 == 0) return 0;
        throw new IllegalStateException("Cannot read in this state");
    }
}
