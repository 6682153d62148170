/*
 * Base class for tasks that each build their own cached thread pool at construction, optionally
 * named. start submits the task to that pool, and each call to start queues another run.
 */
package app.threadpool;

import java.util.concurrent.ExecutorService;

public abstract class PoolRunnable implements Runnable {

    private ExecutorService mExecutorService = null;

    private String mPoolName = null;

    public PoolRunnable() {
        init();
    }

    public PoolRunnable(String poolName) {
        mPoolName = poolName;
        init();
    }

    private void init() {
        mExecutorService = ThreadPools.ThreadPoolBuilder.cached().setPoolName(mPoolName)
                .newExecutorService();
    }

    public void start() {
        mExecutorService.execute(this);
    }
}
