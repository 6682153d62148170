/*
 * Reverses a position-relative rewrite on 4-byte big-endian words whose first byte masked by 252
 * is 72 and whose low two bits are 01. The running position is kept across calls.
 */
package unnamed;

public final class PpcConverter implements ByteTransformer {
    public int position = 0;

    @Override
    public final int transform(byte[] data, int offset, int max) {
        int pos = offset;
        int limit = (offset + max) - 4;
        while (pos <= limit) {
            if ((data[pos] & 252) == 72 && (data[pos + 3] & 3) == 1) {
                int src = (data[pos + 3] & 255) | ((data[pos] & 255) << 24) | ((data[pos + 1] & 255) << 16) | ((data[pos + 2] & 255) << 8);
                // Example: position 0, pos 8 and word 48 00 00 11 give dest 0x48000009; after
                // masking and the re-OR the word is 48 00 00 09.
                int dest = src + (-((this.position + pos) - offset));
                // Only the 24-bit middle field changes; the top six bits and the low two bits are
                // forced back to the matched pattern.
                int dest2 = (dest & 0x3FFFFFC) | 0x48000001;
                data[pos] = (byte) (dest2 >>> 24);
                data[pos + 1] = (byte) (dest2 >>> 16);
                data[pos + 2] = (byte) (dest2 >>> 8);
                data[pos + 3] = (byte) dest2;
            }
            pos += 4;
        }
        int result = pos - offset;
        this.position += result;
        return result;
    }
}
