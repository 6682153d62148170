package utils

/**
 * 日志准备状态回调：交给AppHelper.onLogPrepared(准备完成关闭弹窗，否则显示准备中)
 */
class LogFlushAction private constructor() : (Boolean) -> Unit {
    override fun invoke(prepared: Boolean) {
        AppHelper.onLogPrepared(prepared)
    }

    companion object {
        val instance = LogFlushAction()
    }
}
