package unnamed;

/**
 * The last distance decoded bytes of a Delta stream, oldest first; all zero at the start.
 */
public final class DeltaHistory {
    public final byte[] buffer;
    public final int size;

    public DeltaHistory(int distance) {
        this.size = distance;
        this.buffer = new byte[distance];
    }
}
