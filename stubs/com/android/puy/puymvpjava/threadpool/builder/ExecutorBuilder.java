/* Stand-in for puymvpjava (private MVP library, not served by any registry): builds a thread pool once, naming its threads. */
package com.android.puy.puymvpjava.threadpool.builder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ExecutorBuilder<T extends ExecutorService> {
    protected String poolName;
    private T executor;

    public ExecutorBuilder<T> setPoolName(String poolName) {
        this.poolName = poolName;
        return this;
    }

    /** The pool, made on the first call and the same one afterwards. */
    public synchronized T create() {
        if (executor == null) {
            executor = build();
        }
        return executor;
    }

    protected abstract T build();

    protected ThreadFactory threadFactory() {
        final String prefix = (poolName == null || poolName.isEmpty()) ? "pool" : poolName;
        final AtomicInteger count = new AtomicInteger();
        return r -> new Thread(r, prefix + "-" + count.incrementAndGet());
    }
}
