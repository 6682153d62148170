/*
 * Forwards requester failures and successes to the owning ResponseHandler, which must be non-null.
 * A success response is cast to String, so a null or non-String response throws instead of
 * reaching the owner.
 */
package unnamed

import com.qy.net.requester.QyNetRequester
import org.json.JSONException

class NetRequestCallback(private val owner: ResponseHandler?) : QyNetRequester.QyNetRequesterAllCallback<Any?> {

    override fun onFailure(code: Int, msg: String?, innerErrorCode: Int, ext: Any?): Boolean {
        return owner!!.onError(code, innerErrorCode, msg)
    }

    @Throws(JSONException::class)
    override fun onSuccess(response: Any?, ext: Any?) {
        owner!!.onResponse(response as String)
    }
}
