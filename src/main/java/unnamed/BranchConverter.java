/*
 * Rewrites matching big-endian 4-byte words in place, each step moving 4 bytes. A word is changed
 * only when its top bits fit one of two patterns. For such a word, the word index counted from the
 * stream start (position) is subtracted from the value, which is then re-encoded in the same bit
 * layout.
 */
package unnamed;

public final class BranchConverter implements ByteTransformer {
   public int position = 0;

   @Override
   public int transform(byte[] buf, int off, int len) {
      int end = off + len - 4;

      int i;
      // Only whole words are visited, so a trailing 1–3 bytes wait for the next call. Example: len
      // 10 processes the words at off and off+4, returns 8 and adds 8 to position.
      for(i = off; i <= end; i += 4) {
         byte first = buf[i];
         if (first == 64 && (buf[i + 1] & 192) == 0 || first == 127 && (buf[i + 1] & 192) == 192) {
            int low = buf[i + 3] & 255;
            byte mid = buf[i + 2];
            int high = buf[i + 1];
            int dest = (low | (mid & 255) << 8 | (high & 255) << 16 | first << 24) + -(this.position + i - off >>> 2) << 9 >> 9 & 1073741823 | 1073741824;
            buf[i] = (byte)(dest >>> 24);
            buf[i + 1] = (byte)(dest >>> 16);
            buf[i + 2] = (byte)(dest >>> 8);
            buf[i + 3] = (byte)dest;
         }
      }

      int processed = i - off;
      this.position += processed;
      return processed;
   }
}
