/*
 * Each invoke builds a new single-thread executor with one daemon worker named QyGeoIp, so
 * submitted tasks run one at a time in order and never keep the JVM alive.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * GeoIP 请求 ExecutorService 工厂：单线程守护线程执行器
 */
object QyGeoIpExecutor : () -> ExecutorService {
    /** 创建命名守护线程（线程名固定为 "QyGeoIp"） */
    fun createDaemonThread(r: Runnable): Thread {
        return Thread(r, "QyGeoIp").apply { isDaemon = true }
    }

    /** 创建单线程执行器（守护线程 + QyGeoIp 命名） */
    fun createExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor(::createDaemonThread)
    }

    override fun invoke(): ExecutorService = createExecutor()
}
