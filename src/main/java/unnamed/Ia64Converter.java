/*
 * Reverses a position-relative rewrite inside 16-byte bundles. The low five bits of each bundle's
 * first byte index BRANCH_TABLE, and each set bit in the result selects one of three 41-bit slots
 * to examine. Matching slots have their 21-bit field rewritten against the running position, which
 * carries over between calls.
 */
package unnamed;

public final class Ia64Converter implements ByteTransformer {
    public static final int[] BRANCH_TABLE = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 0, 0, 7, 7, 4, 4, 0, 0, 4, 4, 0, 0};
    public int position = 0;

    @Override
    public final int transform(byte[] data, int offset, int max) {
        int pos = offset;
        // Only whole 16-byte bundles are handled; for example, max 40 processes two bundles and
        // returns 32, leaving 8 bytes for the next call.
        int limit = (offset + max) - 16;
        while (pos <= limit) {
            int instrSlot = data[pos] & 31;
            int br = BRANCH_TABLE[instrSlot];
            // The slots start at bits 5, 46 and 87, that is, at bytes 0, 5 and 10 with shifts of
            // 5, 6 and 7.
            int bitPos = 5;
            for (int slot = 0; slot < 3; slot++) {
                if (((br >>> slot) & 1) != 0) {
                    int byteIndex = bitPos >>> 3;
                    int bitPosMod8 = bitPos & 7;
                    long instruction = 0;
                    // Reads six bytes little-endian so that a whole 41-bit slot fits after the
                    // sub-byte shift.
                    for (int j = 0; j < 6; j++) {
                        instruction |= (data[pos + byteIndex + j] & 0xFFL) << (j * 8);
                    }
                    long instNorm = instruction >>> bitPosMod8;
                    // Rewrites only when bits 37 to 40 equal 5 and bits 9 to 11 are zero.
                    if (((instNorm >>> 37) & 15) == 5 && ((instNorm >>> 9) & 7) == 0) {
                        int src = ((((int) (instNorm >>> 36)) & 1) << 20) | ((int) ((instNorm >>> 13) & 1048575));
                        // The field is scaled by 16 to a byte offset, the position is subtracted,
                        // and the result is scaled back by 16.
                        long instNorm2 = ((src << 4) - (this.position + pos - offset)) >>> 4;
                        long instNorm3 = ((instNorm & ~0x11FFFFE000L) | ((instNorm2 & 0xFFFFF) << 13) | ((instNorm2 & 0x100000) << 16)) << bitPosMod8;
                        // Keeps the bits below the slot start unchanged, so the neighboring slot's
                        // bits in the first byte survive the write-back.
                        long instruction2 = (((1 << bitPosMod8) - 1) & instruction) | instNorm3;
                        for (int j2 = 0; j2 < 6; j2++) {
                            data[pos + byteIndex + j2] = (byte) (instruction2 >>> (j2 * 8));
                        }
                    }
                }
                bitPos += 41;
            }
            pos += 16;
        }
        int result = pos - offset;
        this.position += result;
        return result;
    }
}
