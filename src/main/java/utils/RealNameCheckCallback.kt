/*
 * Adapts the real-name check response to a callback taking an error message, null on success, and
 * a flag.
 */
package utils

import com.qy.net.requester.QyNetRequester

class RealNameCheckCallback(private val callback: (String?, Boolean) -> Unit) :
    QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        AppUtils.logLongMessage("=============>实名检查成功,$data")
        callback.invoke(null, false)
    }

    override fun onFailure(
        errCode: Int,
        errMsg: String?,
        httpCode: Int,
        reqFlagParam: Any?
    ): Boolean {
        AppUtils.logLongMessage("=============>实名检查失败!errMsg:$errMsg")
        // A blank message is replaced by a default one; the flag is true only for HTTP status 433.
        callback.invoke(
            if (errMsg.isNullOrBlank()) "实名检查失败" else errMsg,
            433 == httpCode
        )
        return false
    }
}
