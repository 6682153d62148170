/*
 * Collects the private_param_list array of a QyNetRequester string response into a map keyed by
 * each entry's param_name, then hands the map to callback. On success the callback always gets a
 * map, which is empty when parsing fails or the list is missing or empty. On failure it gets null,
 * and false is returned.
 */
package utils

import com.qy.net.requester.QyNetRequester
import org.json.JSONObject

class PrivateParamListCallback(
        private val callback: (hashMap: HashMap<String, JSONObject>?) -> Unit
) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val resultJsonObject: JSONObject? = JsonUtil.parseJsonObject(data)
        val result: HashMap<String, JSONObject> = hashMapOf()
        if (resultJsonObject != null && resultJsonObject.has("private_param_list")) {
            val list = resultJsonObject.optJSONArray("private_param_list")
            if (list != null && list.length() > 0) {
                for (index in 0 until list.length()) {
                    // Entries lacking param_name are skipped rather than stored under an empty
                    // key.
                    val paramObject = list.get(index) as JSONObject?
                    if (paramObject == null || !paramObject.has("param_name")) {
                        continue
                    }
                    val paramName = paramObject.optString("param_name")
                    // A repeated name keeps the last entry. For example, names a, b, a give two
                    // keys, with a bound to the third object.
                    result[paramName] = paramObject
                }
            }
        }
        AppUtils.printLog("========initGetUserPrivateParam=====>: ${result}")
        callback.invoke(result)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        callback.invoke(null)
        return false
    }
}
