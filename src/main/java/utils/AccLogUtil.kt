package utils

import android.content.Context

/**
 * 加速页面使用的日志、延时执行与页面打点
 */
object AccLogUtil {

    /** 日志输出 */
    val logWriter: AppUtils.helpers
        get() = AppUtils.helpers

    fun logLongMessage(msg: String?) = AppUtils.logLongMessage(msg)

    fun runDelayedAfterLoading(delayMills: Long, callback: () -> Unit) = AppUtils.runDelayedAfterLoading(delayMills, callback)

    /** 页面展示打点 */
    fun logPage(context: Context?, eventId: String?) = AppUtils.trackPage(context, eventId)
}
