/*
 * Runs one step of the route-file update. If the request has already started, it discards the
 * cache file and reports an empty result. Otherwise it restores the cached zip into tempFile,
 * checks it against the route file's md5, and lets GeoIpDownloadCallback finish into targetFile.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import java.io.File

class RouteFileDownloadTask(
    private val task: RequestState,
    private val cacheFile: File,
    private val callback: (String) -> Unit,
    private val routeCache: GeoIpDbManager,
    private val tempFile: File,
    private val routeFile: JyAccUnifiedInitConfigBean.GlobalRouteFile,
    private val targetFile: File,
    private val backupFile: File,
) : () -> Unit {

    override fun invoke() {
        // Checking the started flag first stops a second run from restoring over a transfer
        // already in progress.
        if (task.started.get()) {
            cacheFile.delete()
            callback("")
            return
        }

        val md5 = routeFile.md5
        // The callback's tempFile is backupFile, not the tempFile the restore writes to.
        val downloadCallback = GeoIpDownloadCallback(
            owner = task,
            targetFile = targetFile,
            tempFile = backupFile,
            callback = callback
        )

        GeoIpDbManager.restoreGeoIpZipFile(
            cacheFile,
            tempFile,
            md5,
            downloadCallback
        )
    }
}
