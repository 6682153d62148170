/*
 * Per-request state: a creation time, a plain ready flag, and started and stopped flags that start
 * false and can be set atomically from several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestState {
    public final long createdAtMillis;
    public boolean ready;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean stopped = new AtomicBoolean(false);

    public RequestState(long createdAtMillis) {
        this.createdAtMillis = createdAtMillis;
    }
}
