package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * Bit input and 64 KiB history of a Deflate64 stream, with the code tables and helpers the block
 * decoder reads with.
 */
public final class InflaterBits {

    /**
     * Length codes 257..285: base length above the low 5 bits, extra-bit count in the low 5 bits.
     * Deflate64 gives code 285 base 3 with 16 extra bits.
     */
    public static final short[] LENGTH_CODES = new short[29];

    /**
     * Distance codes 0..31: base distance above the low 4 bits, extra-bit count in the low 4 bits.
     */
    public static final int[] DISTANCE_CODES = new int[32];

    static {
        int base = 3;
        for (int i = 0; i < 28; i++) {
            int extra = i < 8 ? 0 : (i >> 2) - 1;
            LENGTH_CODES[i] = (short) ((base << 5) | extra);
            base += 1 << extra;
        }
        LENGTH_CODES[28] = (short) ((3 << 5) | 16);

        int distance = 1;
        for (int i = 0; i < 32; i++) {
            int extra = i < 4 ? 0 : (i >> 1) - 1;
            DISTANCE_CODES[i] = (distance << 4) | extra;
            distance += 1 << extra;
        }
    }

    public final BitReader reader;
    public final SlidingWindow window = new SlidingWindow();

    public InflaterBits(InputStream in) {
        // Deflate packs bits starting from the least significant bit of each byte.
        this.reader = new BitReader(in, ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Builds the canonical Huffman tree for the given code lengths (0 means the symbol is unused).
     */
    public static HuffmanTable buildCodeTree(int[] codeLengths) {
        int maxLength = 0;
        for (int length : codeLengths) {
            maxLength = Math.max(maxLength, length);
        }
        int[] lengthCount = new int[maxLength + 1];
        for (int length : codeLengths) {
            if (length > 0) lengthCount[length]++;
        }
        // First code of each length: codes of one length follow on from the shorter ones.
        int[] nextCode = new int[maxLength + 1];
        int code = 0;
        for (int bits = 1; bits <= maxLength; bits++) {
            code = (code + lengthCount[bits - 1]) << 1;
            nextCode[bits] = code;
        }
        HuffmanTable root = new HuffmanTable();
        for (int symbol = 0; symbol < codeLengths.length; symbol++) {
            int length = codeLengths[symbol];
            if (length == 0) continue;
            int symbolCode = nextCode[length]++;
            HuffmanTable node = root;
            // The most significant code bit is read first.
            for (int bit = length - 1; bit >= 0; bit--) {
                node = node.child((symbolCode >>> bit) & 1);
            }
            node.symbol = symbol;
        }
        return root;
    }

    /**
     * Reads one code, bit by bit, and returns its symbol.
     */
    public static int readSymbol(BitReader reader, HuffmanTable table) throws IOException {
        HuffmanTable node = table;
        while (node.symbol == -1) {
            node = readBits(reader, 1) == 0 ? node.zero : node.one;
            if (node == null) {
                throw new IOException("Invalid Huffman code in Deflate64 stream");
            }
        }
        return node.symbol;
    }

    /**
     * Reads count bits; the end of input here is a truncated stream.
     */
    public static long readBits(BitReader reader, int count) throws IOException {
        long bits = reader.readBits(count);
        if (bits == -1L) {
            throw new EOFException("Truncated Deflate64 Stream");
        }
        return bits;
    }
}
