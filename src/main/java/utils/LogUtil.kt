package utils

/**
 * 调试日志（输出到 Logcat），[LogType] 为日志分类标签
 */
object LogUtil {

    /** 日志分类标签 */
    enum class LogType {
        /** 绑定联机宝插件 */
        BINDPLUGIN
    }

    fun logLongMessage(msg: String?) = AppUtils.logLongMessage(msg)

    fun V(msg: String?) = AppUtils.V(msg)

    fun printLog(msg: String?) = AppUtils.printLog(msg)
}
