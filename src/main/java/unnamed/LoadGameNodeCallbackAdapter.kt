/*
 * Reports every invocation as a failed load, passing the code and message along and ignoring the
 * third value.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

class LoadGameNodeCallbackAdapter(
    private val callback: OnLoadGameNodeDataCallBack?
) : Function3<Int?, String?, String?, Unit> {
    override fun invoke(p1: Int?, p2: String?, p3: String?) {
        callback?.notifyLoadResult(isSuccess = false, code = p1, msg = p2)
    }
}
