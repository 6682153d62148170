package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * Reads a stream bit-wise forwards or backwards (depending on the provided byte order).
 */
public final class BitReader implements Closeable {

    /**
     * masks[i] has the low i bits set: masks[0] is 0 and masks[3] is 7. Index 63 is the largest,
     * matching the read limit.
     */
    public static final long[] masks = new long[64];

    static {
        for (int i = 1; i <= 63; i++) {
            masks[i] = (masks[i - 1] << 1) + 1;
        }
    }

    public final BufferedByteInput aInputStream;
    public final ByteOrder byteOrder;
    public long bitBuffer = 0L;
    public int bitCount = 0;

    /**
     * Create new bit reader with given {@link InputStream} and {@link ByteOrder byte order}.
     *
     * @param inputStream input stream
     * @param b           byte order
     */
    public BitReader(InputStream inputStream, ByteOrder b) {
        this.aInputStream = new BufferedByteInput(inputStream);
        this.byteOrder = b;
    }

    /**
     * Read bits from stream.
     *
     * @param aCount number of bits to read
     * @return read bits, or -1 if EOF was reached
     * @throws IOException if read failed
     */
    public final long readBits(int aCount) throws IOException {
        if (aCount < 0 || aCount > 63) {
            throw new IllegalArgumentException("count must not be negative or greater than 63");
        } else {
            // Refill one byte at a time only while at most 56 bits are held, so adding 8 never
            // exceeds the 64-bit buffer.
            while (bitCount < aCount && bitCount < 57) {
                long aReadLong = aInputStream.read();
                if (aReadLong < 0L) {
                    // At end of input, -1 is returned and the bits already buffered are kept.
                    return -1L;
                }
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    // Little-endian: new bytes go above the held bits, and reads take from the low
                    // end.
                    bitBuffer |= aReadLong << bitCount;
                } else {
                    // Big-endian: new bytes enter at the bottom, and reads take from the top.
                    bitBuffer = (bitBuffer << 8) | aReadLong;
                }
                bitCount += 8;
            }
            // Reached only for 58 to 63 bits when the buffer stopped at 57 or more. For example,
            // with 57 held and 60 requested, 3 bits come from the next byte and 5 are kept.
            if (bitCount < aCount) {
                // the buffer cannot hold all requested bits: split the next byte
                int firstBitLength = aCount - bitCount;
                int secondBitLength = 8 - firstBitLength;
                long aReadLong = aInputStream.read();
                if (aReadLong < 0L) {
                    return aReadLong;
                }
                long overflowBits;
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    bitBuffer |= (aReadLong & masks[firstBitLength]) << bitCount;
                    overflowBits = (aReadLong >>> firstBitLength) & masks[secondBitLength];
                } else {
                    bitBuffer <<= firstBitLength;
                    bitBuffer |= (aReadLong >>> secondBitLength) & masks[firstBitLength];
                    overflowBits = aReadLong & masks[secondBitLength];
                }
                long bitsOut = bitBuffer & masks[aCount];
                bitBuffer = overflowBits;
                bitCount = secondBitLength;
                return bitsOut;
            }
            long bitsOut;
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                bitsOut = bitBuffer & masks[aCount];
                bitBuffer >>>= aCount;
            } else {
                // Big-endian leaves consumed bits in place; bitCount and the mask hide them, and
                // later shifts push them out.
                bitsOut = (bitBuffer >> (bitCount - aCount)) & masks[aCount];
            }
            bitCount -= aCount;
            return bitsOut;
        }
    }

    @Override
    public final void close() throws IOException {
        aInputStream.close();
    }
}
