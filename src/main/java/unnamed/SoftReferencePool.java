package unnamed;

import java.lang.ref.SoftReference;

/**
 * Ring of slots; pushing past 512 overwrites the oldest.
 */
public final class SoftReferencePool {
    /**
     * Maximum number of pooled items. This must be a power of two.
     */
    private static final int HALF_BUFFER_COUNT = 512;

    /**
     * Ring buffer of pooled items.
     */
    public final Object[] slots = new Object[HALF_BUFFER_COUNT];

    /**
     * Index of the most recently added soft reference.
     */
    public int head = 0;

    public SoftReferencePool() {
    }

    /**
     * Removes a soft reference from the pool, or returns null if
     * the pool is empty.
     */
    public synchronized Object pop() {
        // An empty slot yields null, which ends a caller's pop loop.
        Object object = slots[head];
        slots[head] = null;
        // Mask wraps because 512 is a power of two: head 0 becomes 511.
        head = (head - 1) & (HALF_BUFFER_COUNT - 1);
        return object;
    }

    /**
     * Adds a soft reference to the pool. If the pool is full,
     * the oldest element is forgotten.
     */
    public synchronized void push(SoftReference item) {
        head = (head + 1) & (HALF_BUFFER_COUNT - 1);
        slots[head] = item;
    }
}
