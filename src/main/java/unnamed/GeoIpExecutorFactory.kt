package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Creates the single worker thread on which GeoIpDbManager runs its download and extract tasks,
 * one at a time.
 */
object GeoIpExecutorFactory : () -> ExecutorService {
    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "QyGeoIp").apply { isDaemon = true }
    }
}
