/*
 * Turns a QyNetRequester string response into the new_private_param JSON object passed to
 * callback. It passes null instead when the request fails, when parsing fails, or when either
 * expected key is missing.
 */
package utils

import com.qy.net.requester.QyNetRequester
import org.json.JSONObject

class NewPrivateParamCallback(
        private val callback: (param: JSONObject?) -> Unit,
        private val failMessage: String?
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val resultJsonObject = JsonUtil.parseJsonObject(data)
        if (resultJsonObject == null || !resultJsonObject.has("new_private_param")) {
            callback.invoke(null)
            return
        }
        val paramObj = resultJsonObject.optJSONObject("new_private_param")
        if (paramObj == null || !paramObj.has("param_content")) {
            callback.invoke(null)
            return
        }
        callback.invoke(paramObj)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        callback.invoke(null)
        // Returns true only when failMessage has non-blank text; the callback has already received
        // null either way.
        return !failMessage.isNullOrBlank()
    }
}
