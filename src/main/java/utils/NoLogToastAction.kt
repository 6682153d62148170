package utils

/**
 * 无可上传日志时的提示：交给AppHelper.onNoLogToUpload
 */
class NoLogToastAction private constructor() : () -> Unit {
    override fun invoke() {
        AppHelper.onNoLogToUpload()
    }

    companion object {
        val instance = NoLogToastAction()
    }
}
