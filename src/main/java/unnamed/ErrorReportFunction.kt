/*
 * Adapts a three-argument error callback to callWithDefaults, dropping any report whose error code
 * is null.
 */
package unnamed

/**
 * 通过加速实例回调上报错误码和错误信息
 */
class ErrorReportFunction(
    private val accUtility: AccSessionController
) : (Int?, String?, String?) -> Unit {
    override fun invoke(
        errorCode: Int?,
        errorMessage: String?,
        errorDescription: String?
    ) {
        errorCode?.let { accUtility.callWithDefaults(it, errorMessage, extra = errorDescription) }
    }

}
