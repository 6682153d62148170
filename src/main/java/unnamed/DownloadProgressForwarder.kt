package unnamed

import com.qy.net.requester.listener.OnQyNetDownloadProgressListener

/**
 * 网络下载进度转发器。
 *
 * 将 QyNet 的 OnQyNetDownloadProgressListener 回调转发给 [ProgressListener]。
 *
 * @property progressSink 实际的进度消费方，由下载发起方注入。
 * @property taskInfo 当前下载任务的请求信息。
 */
internal class DownloadProgressForwarder(
    private val progressSink: ProgressListener,
    private val taskInfo: JyAccNetworkRequest,
) : OnQyNetDownloadProgressListener {

    override fun onProgress(
        isFinished: Boolean,
        progress: Double,
        progressFormat: String,
        totalLength: Long,
        writeLength: Long
    ) {
        // isFinished and progressFormat are dropped. Only the numeric progress and the total and
        // written byte counts reach the sink, in that order.
        progressSink.onProgress(progress, totalLength, writeLength)
    }
}
