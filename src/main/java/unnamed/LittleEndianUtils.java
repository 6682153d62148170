/*
 * Reads and writes up to eight bytes as a little-endian number, least significant byte first.
 */
package unnamed;

public abstract class LittleEndianUtils {
    public static long readLongLE(byte[] bArr, int i, int i2) {
        if (i2 > 8) {
            throw new IllegalArgumentException("Can't read more than eight bytes into a long value");
        }
        long j = 0;
        for (int i3 = 0; i3 < i2; i3++) {
            // Masking with 255L stops sign extension of negative bytes; for example, bytes 0x34
            // then 0x12 give 0x1234.
            j |= (bArr[i + i3] & 255L) << (i3 * 8);
        }
        return j;
    }

    public static void writeLongLE(byte[] bArr, long j, int i, int i2) {
        long j2 = j;
        for (int i3 = 0; i3 < i2; i3++) {
            bArr[i + i3] = (byte) ((j2 & 255) & 255);
            j2 >>= 8;
        }
    }
}
