/*
 * Builds executors through a fluent builder. A static factory fixes the pool type and its sizing,
 * setPoolName optionally names the pool, and newExecutorService or newScheduledExecutorService
 * builds the type's executor builder and asks it for an executor. Settings the chosen type does
 * not use keep their defaults and are ignored.
 */
package app.threadpool;

import com.android.puy.puymvpjava.threadpool.builder.CachedBuilder;
import com.android.puy.puymvpjava.threadpool.builder.CustomBuilder;
import com.android.puy.puymvpjava.threadpool.builder.ExecutorBuilder;
import com.android.puy.puymvpjava.threadpool.builder.FixedBuilder;
import com.android.puy.puymvpjava.threadpool.builder.ScheduledBuilder;
import com.android.puy.puymvpjava.threadpool.builder.SingleBuilder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Serves only as the holder for the nested builder and has no members of its own.
 */
public class ThreadPools {

    /**
     * ThreadPoolBuilder 创建线程池
     */
    public static class ThreadPoolBuilder {

        /**
         * 线程池名称
         */
        private String poolName = null;

        /**
         * 线程池类型
         */
        private PoolType poolType = null;

        /**
         * Fixed类型线程池的线程数量
         */
        private int fixedSize = 1;

        /**
         * Custom类型线程池的核心线程数量
         */
        private int corePoolSize = 1;

        /**
         * Custom类型线程池的最大线程数量
         */
        private int maxPoolSize = Integer.MAX_VALUE;

        /**
         * Custom类型线程池线程空闲时间
         */
        private long keepAliveTime = 60;


        /**
         * Custom类型线程池线程空闲时间单位
         */
        private TimeUnit timeUnit = TimeUnit.SECONDS;

        /**
         * Custom类型线程池任务队列
         */
        private BlockingQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();

        /**
         * Set by createFactory on each build call, so it stays null until newExecutorService or
         * newScheduledExecutorService runs.
         */
        private ExecutorBuilder<ExecutorService> executorFactory = null;

        /**
         * Cached类型线程池
         */
        public static ThreadPoolBuilder cached() {
            return new ThreadPoolBuilder(PoolType.CACHED);
        }

        /**
         * Custom类型线程池
         */
        public static ThreadPoolBuilder custom(int corePoolSize, int maxPoolSize,
                long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> workQueue) {
            // All custom settings must be given here, because the builder has no separate setters
            // for them.
            return new ThreadPoolBuilder(PoolType.CUSTOM, corePoolSize, maxPoolSize, keepAliveTime,
                    timeUnit, workQueue);
        }

        /**
         * Fixed类型线程池
         */
        public static ThreadPoolBuilder fixed(int fixedSize) {
            // fixedSize is the thread count handed to the fixed builder.
            return new ThreadPoolBuilder(PoolType.FIXED, fixedSize);
        }

        /**
         * Scheduled类型线程池
         */
        public static ThreadPoolBuilder scheduled(int fixedSize) {
            return new ThreadPoolBuilder(PoolType.SCHEDULED, fixedSize);
        }

        /**
         * Single类型线程池
         */
        public static ThreadPoolBuilder single() {
            return new ThreadPoolBuilder(PoolType.SINGLE);
        }

        /**
         * 创建Cached或Single类型线程池
         */
        public ThreadPoolBuilder(PoolType poolType) {
            // poolType is not checked against the constructor used, so new
            // ThreadPoolBuilder(PoolType.FIXED) is accepted and builds with the default fixedSize
            // of 1.
            this.poolType = poolType;
        }

        /**
         * 创建Fixed或Scheduled类型线程池
         */
        public ThreadPoolBuilder(PoolType poolType, int fixedSize) {
            this.poolType = poolType;
            this.fixedSize = fixedSize;
        }

        /**
         * 创建Custom类型线程池
         */
        public ThreadPoolBuilder(PoolType poolType, int corePoolSize, int maxPoolSize,
                long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> workQueue) {
            // Stores the custom settings as given. The defaults of 1 core thread,
            // Integer.MAX_VALUE maximum, 60 seconds keep-alive and a SynchronousQueue apply only
            // through the other constructors, where no branch of createFactory reads them.
            this.poolType = poolType;
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.timeUnit = timeUnit;
            this.workQueue = workQueue;
        }

        /**
         * 设置线程池自定义名称
         */
        public ThreadPoolBuilder setPoolName(String poolName) {
            // Returns this so the name can be chained before building; a null name is stored as is
            // and passed on to the chosen builder.
            this.poolName = poolName;
            return this;
        }

        /**
         * 创建线程池Factory
         */
        private void createFactory() {
            // Cached类型线程池
            if (poolType == PoolType.CACHED) {
                executorFactory = new CachedBuilder().setPoolName(poolName);
            }
            // Fixed类型线程池
            else if (poolType == PoolType.FIXED) {
                executorFactory = new FixedBuilder().setSize(fixedSize).setPoolName(poolName);
            }
            // Scheduled类型线程池
            else if (poolType == PoolType.SCHEDULED) {
                executorFactory = new ScheduledBuilder().setPoolName(poolName);
            }
            // Single类型线程池
            else if (poolType == PoolType.SINGLE) {
                executorFactory = new SingleBuilder().setPoolName(poolName);
            }
            // Custom类型线程池
            else if (poolType == PoolType.CUSTOM) {
                // Only the custom type forwards core size, maximum size, keep-alive, time unit and
                // queue; the other branches pass the name and, for the fixed type, the size.
                executorFactory = new CustomBuilder().setCorePoolSize(corePoolSize).setMaximumPoolSize(maxPoolSize)
                        .setKeepAliveTime(keepAliveTime).setTimeUnit(timeUnit).setWorkQueue(workQueue).setPoolName(poolName);
            }
        }

        /**
         * 构造ExecutorService线程池
         */
        public ExecutorService newExecutorService() {
            // The factory is rebuilt on each call, so one builder can be reused and a changed name
            // takes effect. With a null poolType no branch matches, the factory stays null on a
            // first build, and create throws NullPointerException.
            createFactory();
            return executorFactory.create();
        }

        /**
         * 构造ScheduledExecutorService线程池
         */
        public ScheduledExecutorService newScheduledExecutorService() {
            createFactory();
            if (executorFactory.create() instanceof ScheduledExecutorService) {
                return (ScheduledExecutorService) executorFactory.create();
            }
            // Null when the created executor is not a ScheduledExecutorService, so callers must
            // check the result.
            return null;
        }
    }
}
