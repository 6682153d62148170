/*
 * Decodes one Huffman-coded deflate block. Literals and back-references are written into the
 * shared 64 KiB sliding window and copied to the caller's buffer. Each back-reference is first
 * expanded in full into pending; what does not fit in the current call is handed out at the start
 * of the next call through pos and pendingLength. The end-of-block symbol sets finished, after
 * which decode returns -1.
 */
package unnamed;

import java.io.IOException;

public final class Deflate64Decoder extends Deflate64DecoderState {
    public final InflaterBits bits;
    public final HuffmanTable distanceTable;
    public final HuffmanTable literalTable;
    public final int maxLength;

    public boolean finished = false;
    public int pos = 0;
    /**
     * Holds the expansion of the latest back-reference, and pos up to pendingLength is the part
     * not yet handed out. It grows only when a longer match arrives.
     */
    public byte[] pending = new byte[0];
    public int pendingLength = 0;

    public Deflate64Decoder(InflaterBits bits, int maxLength,
                            int[] literalTableCodeLength, int[] distanceTableCodeLength) {
        super();
        this.bits = bits;
        this.maxLength = maxLength;
        this.literalTable = InflaterBits.buildCodeTree(literalTableCodeLength);
        this.distanceTable = InflaterBits.buildCodeTree(distanceTableCodeLength);
    }

    @Override
    public int remaining() {
        return pendingLength - pos;
    }

    @Override
    public int decode(byte[] out, int off, int len) throws IOException {
        if (len == 0) return 0;
        if (finished) return -1;

        int produced = 0;
        int available;

        // Leftovers of the previous back-reference are drained first, so the output keeps stream
        // order.
        if ((available = pendingLength - pos) > 0) {
            available = Math.min(len, available);
            System.arraycopy(pending, pos, out, off, available);
            pos += available;
            produced = available;
        }

        while (true) {
            if (produced >= len) break;

            int symbol = InflaterBits.readSymbol(bits.reader, literalTable);
            // Symbols 0-255 are literal bytes, 256 ends the block, and anything above 256 encodes
            // a match length.
            if (symbol < 256) {
                byte b = (byte) symbol;
                produced++;
                SlidingWindow window = bits.window;
                byte[] buf = window.buffer;
                int wp = window.writePos;
                buf[wp] = b;
                // Masking with 0xFFFF keeps the write position inside the 65536-byte window. The
                // wrapped flag records that the whole window now holds written data.
                int nextPos = (wp + 1) & 0xFFFF;
                window.writePos = nextPos;
                if (!window.wrapped && nextPos < wp) window.wrapped = true;
                out[off + produced -1] = b;
            } else if (symbol > 256) {
                // Each entry packs the base length above bit 5 and the count of extra bits in the
                // low five bits. For example, (10 << 5) | 1 gives base 10 plus one extra bit, so
                // the length is 10 or 11.
                short lenEntry = InflaterBits.LENGTH_CODES[symbol - 257];
                int lengthExtra = lenEntry & 0x1F;
                int length = (int) (lenEntry >>> 5) + (int) (InflaterBits.readBits(bits.reader, lengthExtra));

                int distSym = InflaterBits.readSymbol(bits.reader, distanceTable);
                // Each entry packs the base distance above bit 4 and the count of extra bits in
                // the low four bits.
                int distEntry = InflaterBits.DISTANCE_CODES[distSym];
                int distExtra = distEntry & 0x0F;
                int distance = (int) (distEntry >>> 4) + (int) (InflaterBits.readBits(bits.reader, distExtra));

                if (pending.length < length) {
                    pending = new byte[length];
                }
                pendingLength = length;
                pos = 0;

                SlidingWindow window = bits.window;
                int buf2Len = window.buffer.length;
                byte[] scratch = pending;
                if (distance > buf2Len) {
                    throw new IllegalStateException("Illegal distance parameter: " + distance);
                }
                // The source starts distance bytes behind the write position, modulo the window;
                // for example, writePos 5 and distance 10 give 65531. Before the window has
                // wrapped, such a position holds no data yet.
                int srcPos = (window.writePos - distance) & 0xFFFF;
                if (!window.wrapped && srcPos >= window.writePos) {
                    throw new IllegalStateException("Attempt to read beyond memory: dist=" + distance);
                }
                int count = 0;
                // Copying byte by byte lets a distance shorter than the length repeat freshly
                // written bytes. For example, distance 1 with length 4 repeats one byte four
                // times.
                while (count < length) {
                    byte val = window.buffer[srcPos];
                    int wp = window.writePos;
                    window.buffer[wp] = val;
                    int nextPos = (wp + 1) & 0xFFFF;
                    window.writePos = nextPos;
                    if (!window.wrapped && nextPos < wp) window.wrapped = true;
                    scratch[count] = val;
                    int nextSrc = (srcPos + 1) & 0xFFFF;
                    if (!window.wrapped && nextSrc < srcPos) {
                        window.wrapped = true;
                    }
                    srcPos = nextSrc;
                    count++;
                }

                // Only as much of the match as fits in the caller's buffer is handed out now; the
                // rest stays in pending.
                int remaining = len - produced;
                int availablePending = pendingLength - pos;
                int copyLen = 0;
                if (availablePending > 0) {
                    copyLen = Math.min(remaining, availablePending);
                    System.arraycopy(pending, pos, out, off + produced, copyLen);
                    pos += copyLen;
                }
                produced += copyLen;
            } else {
                finished = true;
                break;
            }
        }
        return produced;
    }

    @Override
    public boolean isReadable() {
        return !finished;
    }

    @Override
    public int getSize() {
        return finished ? 1 : maxLength;
    }
}
