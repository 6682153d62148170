/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the receiver's media status with its queue. */
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public class MediaStatus {
    private final List<MediaQueueItem> queueItems;

    public MediaStatus(List<MediaQueueItem> queueItems) {
        this.queueItems = new ArrayList<>(queueItems);
    }

    /** The queue item at the index, or null outside the queue. */
    public MediaQueueItem d0(int index) {
        return index >= 0 && index < queueItems.size() ? queueItems.get(index) : null;
    }

    /** The number of queue items. */
    public int j0() {
        return queueItems.size();
    }
}
