/*
 * Circular 64 KiB history buffer; wrapped marks that writing has come round past the end.
 */
package unnamed;

public final class SlidingWindow {
    public final byte[] buffer = new byte[65536];
    public int writePos;
    public boolean wrapped;
}
