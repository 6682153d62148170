/*
 * Reverses a position-relative rewrite on 4-byte words whose fourth byte is 235, keeping a running
 * stream position across calls so that consecutive buffers continue the count.
 */
package unnamed;

public final class ArmConverter implements ByteTransformer {
    public int position = 8;

    @Override
    public final int transform(byte[] input, int offset, int max) {
        int i = offset;
        int limit = (offset + max) - 4;
        while (i <= limit) {
            if ((input[i + 3] & 0xFF) == 235) {
                int src = ((input[i + 2] & 0xFF) << 16) | ((input[i + 1] & 0xFF) << 8) | ((input[i] & 0xFF) << 0);
                // Example: position 8 and word 01 00 00 EB at offset, so src is 1 and dest is 4 -
                // 8 = -4; the three low bytes become FF FF FF.
                int dest = (src << 2) - (this.position + i - offset);
                input[i + 2] = (byte) (dest >>> 18);
                input[i + 1] = (byte) (dest >>> 10);
                input[i + 0] = (byte) (dest >>> 2);
            }
            i += 4;
        }
        // Only whole 4-byte words are counted. A tail shorter than four bytes is left for the next
        // call, and max below 4 returns 0.
        int transformed = i - offset;
        this.position += transformed;
        return transformed;
    }
}
