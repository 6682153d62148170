/*
 * Maps datatransport Priority values to small integers and back: DEFAULT is 0, VERY_LOW 1, HIGHEST
 * 2, and the reverse table is filled from the forward one.
 */
package transport.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
    private static SparseArray<Priority> valueToPriority;
    private static HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        SparseArray<Priority> sparseArray = new SparseArray<>();
        valueToPriority = sparseArray;
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        for (Priority priority : priorityToValue.keySet()) {
            // HashMap order is arbitrary; SparseArray.append falls back to a normal insert when a
            // key is not larger than all earlier ones, so the table stays sorted.
            sparseArray.append(priorityToValue.get(priority).intValue(), priority);
        }
    }

    public static int toValue(@NonNull Priority priority) {
        Integer intValue = priorityToValue.get(priority);
        if (intValue != null) {
            return intValue.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * Only 0, 1 and 2 are mapped: fromValue(2) gives HIGHEST, while fromValue(3) throws
     * IllegalArgumentException.
     */
    @NonNull
    public static Priority fromValue(int i) {
        Priority priority = valueToPriority.get(i);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException("Unknown Priority for value " + i);
    }
}
