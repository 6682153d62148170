/*
 * Forwards a status code and message to the game node data callback as a failed result. It does
 * nothing when no callback was given.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

class GameNodeDataErrorForwarder(
    private val callback: OnLoadGameNodeDataCallBack?
) : Function2<Int, String, Unit> {
    override fun invoke(status: Int, msg: String) {
        if (callback != null) CallbackHelper.notifyCallback(callback, false, status, msg)
    }
}
