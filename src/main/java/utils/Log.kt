package utils

/**
 * 调试日志（输出到 Logcat）
 */
object Log {
    fun log(msg: String?) = AppUtils.logLongMessage(msg)
}
