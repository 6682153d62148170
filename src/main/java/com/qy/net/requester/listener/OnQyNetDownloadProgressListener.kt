package com.qy.net.requester.listener

/**
 * 下载进度监听
 */
interface OnQyNetDownloadProgressListener {
    /**
     * [isFinished] 是否下载完成
     * [progress] 0.0 ~ 1.0
     * [progressFormat] progress按指定小数位格式化的文本
     * [totalLength] 已下载字节数
     * [writeLength] 总字节数(未知时为0)
     */
    fun onProgress(
        isFinished: Boolean,
        progress: Double,
        progressFormat: String,
        totalLength: Long,
        writeLength: Long
    )
}
