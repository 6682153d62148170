/*
 * Handles the time-sync response. It reads a timestamp in seconds, stores the server-minus-local
 * difference in milliseconds on the session config, and gives that value to the net requester
 * before calling onComplete. Both the success and error paths always end with onComplete.
 * retryCount is reset to 0 first and set to 2 only after a timestamp is parsed.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import com.qy.net.requester.QyNetRequester
import org.json.JSONObject

class NtpSyncCallback(
    private val state: AccSessionController,
    private val onComplete: () -> Unit
) : ResponseHandler {
    override fun onResponse(responseBody: String?) {
        val json = if (!responseBody.isNullOrBlank()) {
            try {
                JSONObject(responseBody)
            } catch (e: Exception) {
                JsonUtils.logException(e)
                e.printStackTrace()
                null
            }
        } else null
        state.retryCount = 0
        if (json == null) {
            AccLogManager.getInstance().writeLog("=====load====ntp====json=>null", false)
        } else if (!json.has("timestamp")) {
            AccLogManager.getInstance().writeLog("=====load====ntp====timestamp=>null", false)
        } else {
            try {
                // Example: a timestamp of 1000 with a local clock at 999500 ms gives a difference
                // of 500.
                state.accConfig?.serverDiffMills = json.getLong("timestamp") * 1000L - System.currentTimeMillis()
                AccLogManager.getInstance().writeLog("=====load====ntp====serverDiffMills:${state.accConfig?.serverDiffMills}", false)
                state.retryCount = 2
            } catch (e: Exception) {
                // A timestamp that cannot be read as a long resets the difference to 0.
                state.accConfig?.serverDiffMills = 0L
                AccLogManager.getInstance().writeLog("=====load====ntp====exception=>${e.message ?: e.toString()}", false)
            }
        }
        QyNetRequester.getInstance().setServerLocalTimeDiffVal(state.accConfig?.serverDiffMills)
        onComplete()
    }

    override fun onError(httpCode: Int, errorCode: Int, errorMessage: String?): Boolean {
        state.retryCount = 0
        AccLogManager.getInstance().writeLog("=====load====ntp====err=>($errorCode)$errorMessage", false)
        QyNetRequester.getInstance().setServerLocalTimeDiffVal(state.accConfig?.serverDiffMills)
        onComplete()
        return false
    }
}
