/*
 * Reduces a string request's outcome to a Boolean, true on success and false on failure; with a
 * null callback both results are ignored.
 */
package utils

import com.qy.net.requester.QyNetRequester

class BooleanResultCallback(
    private val callback: ((Boolean) -> Unit)?
) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        callback?.invoke(true)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        callback?.invoke(false)
        return false
    }
}
