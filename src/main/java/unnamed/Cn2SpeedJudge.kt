/*
 * Judges the download speed of one cn2Ip against threshold. onProgress records the largest byte
 * count in the shared speedCounter. onCheckResult then turns that count and startTimeMs into a
 * KB/s figure, logs it and reports the outcome through callback.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import kotlin.jvm.internal.Ref

class Cn2SpeedJudge(
    val speedCounter: Ref.LongRef,
    val startTimeMs: Long,
    val cn2Ip: String,
    val threshold: Int,
    val callback: Cn2SpeedTestNextIpCallback?,
    val errorHandler: Function2<Int, String?, Boolean>
) : ProgressListener {

    override fun onProgress(downloadedBytes: Double, totalBytes: Long, speed: Long) {
        // Keeps the maximum seen, so a smaller later report cannot lower the count that
        // onCheckResult reads.
        speedCounter.element = maxOf(speedCounter.element, totalBytes)
    }

    override fun onCheckResult(
        isSuccess: Boolean,
        httpCode: Int,
        errorMsg: String?,
        errorCode: Int,
        response: NetworkResponse,
        t: Any?
    ): Boolean {
        if (isSuccess) {
            // Uses the larger of the progress maximum and the declared content length, which
            // counts as 0 when absent.
            val bytesDownloaded = maxOf(speedCounter.element, response.contentLength ?: 0L)

            if (bytesDownloaded > 0L) {
                // elapsed time in seconds, at least one millisecond
                val timeSec = (System.currentTimeMillis() - startTimeMs).coerceAtLeast(1L) / 1000.0f

                // whole KB divided by seconds
                val speedKbps = (bytesDownloaded / 1024 / timeSec).toInt()

                AccLogManager.instance
                    ?: AccLogManager().also { AccLogManager.instance = it }

                AccLogManager.instance!!.writeLog(
                    "===cn2测速判断==" +
                            "cn2Ip:" + cn2Ip +
                            "==threshold:" + threshold +
                            "===>speed:" + speedKbps,
                    false
                )

                // A speed equal to threshold passes. A failing speed is reported as 0, not as the
                // measured value.
                if (speedKbps >= threshold) {
                    callback?.invoke(true, cn2Ip, speedKbps)
                } else {
                    callback?.invoke(false, cn2Ip, 0)
                }
            } else {
                callback?.invoke(false, cn2Ip, 0)
            }

        } else {

            AccLogManager.instance
                ?: AccLogManager().also { AccLogManager.instance = it }

            AccLogManager.instance!!.writeLog(
                "========cn2测速异常===err=>($errorCode)" + errorMsg,
                false
            )

            // When errorHandler returns true, callback is skipped for this error.
            if (errorHandler.invoke(errorCode, errorMsg)) {
                return false
            }

            callback?.invoke(false, cn2Ip, 0)
        }
        // Every path returns false.
        return false
    }
}
