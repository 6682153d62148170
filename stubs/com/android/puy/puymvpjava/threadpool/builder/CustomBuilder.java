/* Stand-in for puymvpjava (private MVP library, not served by any registry): a ThreadPoolExecutor with the given sizes and queue. */
package com.android.puy.puymvpjava.threadpool.builder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CustomBuilder extends ExecutorBuilder<ExecutorService> {
    private int corePoolSize = 1;
    private int maximumPoolSize = 1;
    private long keepAliveTime = 60;
    private TimeUnit timeUnit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue;

    public CustomBuilder setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
        return this;
    }

    public CustomBuilder setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
        return this;
    }

    public CustomBuilder setKeepAliveTime(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
        return this;
    }

    public CustomBuilder setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public CustomBuilder setWorkQueue(BlockingQueue<Runnable> workQueue) {
        this.workQueue = workQueue;
        return this;
    }

    @Override
    protected ExecutorService build() {
        BlockingQueue<Runnable> queue = workQueue != null ? workQueue : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maximumPoolSize), keepAliveTime,
                timeUnit, queue, threadFactory());
    }
}
