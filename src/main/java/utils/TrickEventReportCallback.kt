/*
 * Logs the outcome of a trick event report and tells errorCallback whether it failed, false on
 * success and true on failure. With a null callback it only logs.
 */
package utils

import com.qy.net.requester.QyNetRequester

class TrickEventReportCallback(
    private val errorCallback: ((Boolean) -> Unit)?
) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        AppUtils.logLongMessage("trickEventPointReport-->onSuccess $data")
        errorCallback?.invoke(false)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        AppUtils.logLongMessage("trickEventPointReport-->onFailure $errCode $errMsg $httpCode")
        // The flag is the reverse of BooleanResultCallback's, since true here means an error.
        errorCallback?.invoke(true)
        return false
    }
}
