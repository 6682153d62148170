/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): an item of the receiver's queue. */
package com.google.android.gms.cast;

public class MediaQueueItem {
    private final int itemId;

    public MediaQueueItem(int itemId) {
        this.itemId = itemId;
    }

    /** The item id. */
    public int C() {
        return itemId;
    }
}
