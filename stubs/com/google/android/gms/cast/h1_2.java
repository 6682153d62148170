/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the GoogleApi-style Cast client. With no
 * Cast service, its calls fail their task with an ApiException (status 2001). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.s0_2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public class h1_2 {
    /** The current receiver session id, if any. */
    public String k;

    /** Sends a message (namespace, message) on the client; fails with no Cast service. */
    public void W(Object messageSink, String namespace, String message, s0_2 client, TaskCompletionSource<Void> task) {
        task.trySetException(new ApiException(new Status(2001, "Cast device not available")));
    }
}
