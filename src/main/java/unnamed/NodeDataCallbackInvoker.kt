/*
 * Adapts a three-argument function to OnLoadGameNodeDataCallBack. Each call reports a failure
 * (accSuccess false), with the first argument as code and the second as message. The third
 * argument is ignored, and a null callback makes the call a no-op.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

class NodeDataCallbackInvoker(val callback: OnLoadGameNodeDataCallBack?) : Function3<Int?, String?, String?, Unit> {
    override fun invoke(andInfoGameId: Int?, zoronId: String?, extra: String?) {
        callback?.let {
            CallbackHelper.notifyCallback(callback = it, accSuccess = false, code = andInfoGameId, msg = zoronId)
        }
    }
}
