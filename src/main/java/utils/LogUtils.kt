package utils

/**
 * 调试日志（输出到 Logcat）
 */
object LogUtils {
    fun log(msg: String?) = AppUtils.log(msg)

    fun printLog(msg: String?) = AppUtils.printLog(msg)
}
