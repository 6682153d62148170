/*
 * Rate-limits and size-limits log messages before broadcast: in each window of windowMillis it
 * passes at most maxPerWindow messages and returns null for the rest while counting them as
 * dropped. The first message of the next window gets a prefix reporting that count. A message
 * longer than maxBytes in UTF-8 is cut to a prefix that fits plus a marker with the original byte
 * count. guardLog is synchronized, so the counters and window start change together across
 * threads.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LogBroadcastThrottle {
    /**
     * Evaluates to 8192; the max keeps the budget at least 128 bytes.
     */
    public final int maxBytes = Math.max(128, 8192);
    public final int maxPerWindow = Math.max(1, 30);
    public int droppedCount = 0;
    public int broadcastCount = 0;
    /**
     * -1 means no window has started, so the first non-empty call opens one.
     */
    public long windowStart = -1L;
    public final long windowMillis = Math.max(1L, 1000L);

    public final synchronized String guardLog(long now, String msg) {
        if (msg != null) {
            if (msg.length() != 0) {
                long j = this.windowStart;
                // Opens a new window on the first call or once now is windowMillis past
                // windowStart; e.g. start 1000 and now 2000 resets, now 1999 does not.
                if (j < 0 || now - j >= this.windowMillis) {
                    this.windowStart = now;
                    this.broadcastCount = 0;
                    int i = this.droppedCount;
                    if (i > 0) {
                        // The drop notice is added before the size check, so it counts against
                        // maxBytes; the message carrying it is the first in a fresh window and is
                        // never dropped.
                        msg = "[JyAccProxyLogBroadcastGuard dropped " + i + " log broadcasts] " + msg;
                        this.droppedCount = 0;
                    }
                }
                if (this.broadcastCount >= this.maxPerWindow) {
                    this.droppedCount++;
                    return null;
                }
                this.broadcastCount++;
                int i2 = this.maxBytes;
                Charset charset = StandardCharsets.UTF_8;
                byte[] bytes = msg.getBytes(charset);
                if (bytes.length > i2) {
                    String str = "...[truncated, originalBytes=" + bytes.length + "]";
                    // Bytes left for text after reserving the marker, floored at zero.
                    int max = Math.max(0, i2 - str.getBytes(charset).length);
                    int i3 = 0;
                    int length = msg.length();
                    // Binary search for the longest prefix that fits the byte budget
                    while (i3 < length) {
                        // Rounds the midpoint up so the search still narrows when low and high
                        // differ by one.
                        int mid = ((i3 + length) + 1) >>> 1;
                        String substring = substringByUtf8Budget(mid, msg);
                        // A candidate counts only if it grows past low, which keeps the loop
                        // moving when dropping a surrogate shrinks it back to low.
                        if (substring.length() > i3 && substring.getBytes(charset).length <= max) {
                            i3 = substring.length();
                        } else {
                            length = mid - 1;
                        }
                    }
                    msg = substringByUtf8Budget(i3, msg) + str;
                }
                return msg;
            }
        }
        return null;
    }

    // Prefix of at most end chars that does not split a surrogate pair
    private static String substringByUtf8Budget(int end, String str) {
        int clampedEnd = Math.min(Math.max(end, 0), str.length());
        // Drops a trailing high surrogate so the cut never leaves half a pair.
        if (clampedEnd > 0 && Character.isHighSurrogate(str.charAt(clampedEnd - 1))) {
            clampedEnd--;
        }
        return str.substring(0, clampedEnd);
    }
}
