/*
 * Reverses a position-relative rewrite on 2-byte-aligned pairs of 16-bit halves that match the
 * 240/248 masks. It moves the running position forward by the bytes consumed on each call.
 */
package unnamed;

public final class ArmThumbConverter implements ByteTransformer {
    public int position = 4;

    @Override
    public final int transform(byte[] data, int offset, int max2) {
        int pos = offset;
        int limit = (offset + max2) - 4;
        while (pos <= limit) {
            // A match consumes four bytes, 2 here plus 2 below; otherwise the scan moves only two
            // bytes.
            if ((data[pos + 1] & 248) == 240 && (data[pos + 3] & 248) == 248) {
                int src = ((data[pos + 1] & 7) << 19) | ((data[pos] & 255) << 11) | ((data[pos + 3] & 7) << 8) | (data[pos + 2] & 255);
                int src2 = src << 1;
                // Example: position 4 and bytes 00 F0 01 F8 give src 1, src2 2 and dest -2, so the
                // bytes become FF F7 FF FF.
                int dest = src2 - (this.position + pos - offset);
                data[pos + 1] = (byte) (240 | ((dest >>> 20) & 7));
                data[pos] = (byte) (dest >>> 12);
                data[pos + 3] = (byte) (248 | ((dest >>> 9) & 7));
                data[pos + 2] = (byte) (dest >>> 1);
                pos += 2;
            }
            pos += 2;
        }
        // The count returned can stop short of max by up to three bytes; those bytes are rescanned
        // on the next call.
        int ret = pos - offset;
        this.position += ret;
        return ret;
    }
}
