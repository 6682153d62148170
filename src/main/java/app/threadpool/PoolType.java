package app.threadpool;

/**
 * ThreadPool 支持的线程池类型
 */
public enum PoolType {

    /**
     * 具有缓存功能的线程池
     */
    CACHED,

    /**
     * 固定线程数量的线程池
     */
    FIXED,

    /**
     * 定时线程池
     */
    SCHEDULED,

    /**
     * 单个线程的线程池
     */
    SINGLE,

    /**
     * 用户自定义线程池
     */
    CUSTOM
}
