/*
 * Follows a GeoIP download and, once it completes, passes the downloaded file to the manager as a
 * task. Both callbacks lock the manager and go on only while this task is still its current
 * callback and not stopped, so an outdated or cancelled download is ignored. onCheckResult either
 * records the call holder as the manager's download task or, when stale, cancels that call and
 * reports an empty failure. A successful check is routed through onProgress with downloaded equal
 * to total.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.utils.AccLogManager
import java.io.File
import kotlin.jvm.internal.Ref

class GeoIpDownloadListener(
    private val geoIpManager: GeoIpDbManager,
    private val targetFile: File,
    private val downloadTask: RequestState,
    private val onFailure: (String) -> Unit,
    private val tempFile: File,
    private val routeFile: JyAccUnifiedInitConfigBean.GlobalRouteFile,
    private val cacheFile: File,
    private val outputFile: File,
    private val callRef: Ref.ObjectRef<StateHolder?>,
    requestTag: String?
) : ProgressListener {
    override fun onProgress(progress: Double, downloaded: Long, total: Long) {
        // Example: progress 0.425 gives 42, since toInt truncates.
        val percent = (progress * 100).toInt()
        val downloadProgress = "$percent%"
        AccLogManager.getInstance().writeLog(
            "=====QyGeoIp====>(Remote)Downloading==>$downloadProgress==>$downloaded==>$total",
            false
        )
        // An unknown total of 0 never counts as finished, so only reports with a known size can
        // reach the handoff.
        val finished = total > 0 && downloaded >= total
        if (!finished) return
        // Only the still-active, uncancelled task may handle the finished file, and only once
        val ready = synchronized(geoIpManager) {
            if (geoIpManager.currentCallback === downloadTask && !downloadTask.stopped.get() && !downloadTask.ready) {
                // Setting ready inside the lock means a second finished report, such as the one
                // from onCheckResult, returns here.
                downloadTask.ready = true
                true
            } else {
                false
            }
        }
        if (!ready) return
        AccLogManager.getInstance().writeLog(
            "=====QyGeoIp====>(Remote)onDownloadSuccess, file:${targetFile.absolutePath}",
            false
        )
        geoIpManager.submitGeoIpTask(
            actionName = "handleRemoteGeoIpFile",
            function = ErrorMessageCallback(onFailure),
            callBack = RouteFileDownloadTask(
                downloadTask,
                targetFile,
                onFailure,
                geoIpManager,
                tempFile,
                routeFile,
                cacheFile,
                outputFile
            )
        )
    }

    override fun onCheckResult(
        success: Boolean,
        errorCode: Int,
        errorMessage: String?,
        httpCode: Int,
        statusCode: NetworkResponse?,
        headers: Any?
    ): Boolean {
        val stale = synchronized(geoIpManager) {
            if (geoIpManager.currentCallback === downloadTask && !downloadTask.stopped.get()) {
                // Marks this request's call holder as the manager's active download while the task
                // is still current.
                geoIpManager.downloadTask = callRef.element
                false
            } else {
                true
            }
        }
        if (stale) {
            val holder = callRef.element
            if (holder != null) {
                holder.flag.set(true)
                (holder.reference.get() as? retrofit2.Call<*>)?.cancel()
            }
            onFailure.invoke("")
        } else {
            if (success) {
                // Passing the file length as both values makes onProgress see a finished download
                // and run the handoff.
                val fileSize = targetFile.length()
                onProgress(1.0, fileSize, fileSize)
            } else {
                val error = errorMessage?.takeIf { it.isNotBlank() }
                    ?: "GeoIP download failed (HTTP $httpCode, code $errorCode)"
                AccLogManager.getInstance().writeLog("=====QyGeoIp====>(Remote)onDownloadFailure:httpCode=$httpCode errMsg=$errorMessage", false)
                onFailure.invoke(error)
            }
        }
        return false
    }
}
