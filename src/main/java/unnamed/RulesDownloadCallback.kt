/*
 * Watches one task's rules archive download and ends it through RefineManager.finishDownload. Both
 * callbacks compare the task's current epoch in gameEpochs with the captured version. A superseded
 * download is finished as failed on progress, and its in-flight call is cancelled on the HTTP
 * result. The shared completed, oversized, downloadCall and timeout objects are handed to
 * finishDownload, so every exit path acts on the same state.
 */
package unnamed

import retrofit2.Call
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Callback for rules archive download progress and completion.
 */
class RulesDownloadCallback(
    val oversized: AtomicBoolean,
    val manager: RefineManager,
    val timeout: Ref.ObjectRef<Runnable>,
    val downloadCall: AtomicReference<StateHolder?>,
    val taskId: Int,
    val version: Long,
    val zipFile: File,
    val completed: AtomicBoolean,
    val downloadFolder: File,
    val info: FileInfo
) : ProgressListener {

    override fun onProgress(progress: Double, currentBytes: Long, totalBytes: Long) {
        // Completion here needs a positive total. With an unknown total, completion is reported
        // only through onCheckResult.
        val isCompleted = totalBytes > 0 && currentBytes >= totalBytes
        // Check version validity
        val latestVersion = manager.gameEpochs[taskId]
        if (latestVersion == null || latestVersion != version) {
            RefineManager.finishDownload(
                completed, manager, timeout, downloadCall, taskId, version,
                downloadFolder, oversized, zipFile, info, false, "tool invalidated"
            )
            return
        }
        // Size limit check (128 MiB)
        if (currentBytes > 134217728L || totalBytes > 134217728L) {
            oversized.set(true)
            // This finish is posted to the main handler, whereas the stale-epoch and completion
            // finishes run on the calling thread.
            manager.mainHandler.value.post {
                RefineManager.finishDownload(
                    completed, manager, timeout, downloadCall, taskId, version,
                    downloadFolder, oversized, zipFile, info, false, "rules archive exceeds size limit"
                )
            }
            return
        }
        // Dispatch progress
        if (isCompleted) {
            val exists = zipFile.isFile
            val fileSize = zipFile.length()
            RefineManager.logInfo(taskId, "download.fileComplete", "exists=$exists bytes=$fileSize downloaded=$currentBytes total=$totalBytes")
            RefineManager.finishDownload(
                completed, manager, timeout, downloadCall, taskId, version,
                downloadFolder, oversized, zipFile, info, true, null
            )
        }
        // The percentage is capped at 99. For example, 50 of 200 bytes gives 99*50/200 = 24. With
        // no total, a progress of 0.5 gives 49.
        val percentage = (if (totalBytes > 0) (99 * currentBytes / totalBytes).toInt()
            else (99 * progress).toInt()).coerceIn(0, 99)
        // Under the gameEpochs lock the epoch is read again. A state is dispatched only for a
        // current, unfinished, deploying, non-silent task whose percentage changed, so repeated
        // callbacks at the same percent send nothing.
        synchronized(manager.gameEpochs) {
            val currentVersion = manager.gameEpochs[taskId]
            if (currentVersion != null && currentVersion == version
                && !completed.get()
                && taskId in manager.deployingGames
                && taskId !in manager.silentGames
                && percentage != manager.getState(taskId).progress
            ) {
                RefineManager.logInfo(taskId, "download.progress", "percent=$percentage bytes=$currentBytes total=$totalBytes")
                manager.dispatchState(
                    taskId, DownloadStatus(
                        percentage, true, 4, false
                    )
                )
            }
        }
    }

    override fun onCheckResult(
        isSuccess: Boolean, code: Int, msg: String?, statusCode: Int,
        response: NetworkResponse?, data: Any?
    ): Boolean {
        RefineManager.logInfo(taskId, "download.http", "success=$isSuccess code=$code http=$statusCode terminal=${completed.get()}")
        // Cancel the in-flight http call if the task epoch is stale or the download already finished
        val currentVersion = manager.gameEpochs[taskId]
        // Cancelling sets the holder's flag and cancels its Call if it references one. The result
        // is still handed to finishDownload below.
        if (currentVersion == null || currentVersion != version || completed.get()) {
            downloadCall.get()?.let {
                it.flag.set(true)
                (it.reference.get() as? Call<*>)?.cancel()
            }
        }
        // Process result
        if (!isSuccess || statusCode !in 200..299) {
            RefineManager.finishDownload(completed, manager, timeout, downloadCall, taskId, version, downloadFolder, oversized, zipFile, info, false, msg)
        } else if (zipFile.length() > 134217728L) {
            RefineManager.finishDownload(completed, manager, timeout, downloadCall, taskId, version, downloadFolder, oversized, zipFile, info, false, "rules archive exceeds size limit")
        } else {
            RefineManager.finishDownload(completed, manager, timeout, downloadCall, taskId, version, downloadFolder, oversized, zipFile, info, true, null)
        }
        return false
    }
}
