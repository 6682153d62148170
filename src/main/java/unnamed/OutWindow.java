package unnamed;

import java.io.IOException;

/**
 * The LZMA dictionary: a circular output buffer that decoded bytes are written to and matches are
 * copied from.
 */
public final class OutWindow {
    public final byte[] buf;
    public final int size;
    /**
     * Next write position.
     */
    public int pos = 0;
    /**
     * Decoding stops when pos reaches limit.
     */
    public int limit = 0;
    /**
     * Highest position written so far; matches may not reach further back than this.
     */
    public int filled = 0;
    /**
     * Bytes of a match that did not fit below limit, and its distance.
     */
    public int pendingLen = 0;
    public int pendingDist = 0;

    public OutWindow(int dictSize) {
        this.size = dictSize;
        this.buf = new byte[dictSize];
    }

    /**
     * Copies len bytes from distance dist + 1 back. What does not fit below limit stays pending.
     */
    public void copyMatch(int dist, int len) throws IOException {
        if (dist < 0 || dist >= filled) {
            throw new IOException("Corrupted LZMA data: match distance " + dist);
        }
        int left = Math.min(limit - pos, len);
        pendingLen = len - left;
        pendingDist = dist;

        int back = pos - dist - 1;
        if (back < 0) {
            back += size;
        }
        // One byte at a time, so a match longer than its distance repeats fresh output.
        while (left > 0) {
            buf[pos++] = buf[back++];
            if (back == size) {
                back = 0;
            }
            left--;
        }
        if (filled < pos) {
            filled = pos;
        }
    }
}
