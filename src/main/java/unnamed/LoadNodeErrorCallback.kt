/*
 * Reports an error code and message to the wrapped callback as a failed load; a null callback
 * ignores it.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

class LoadNodeErrorCallback(private val innerCallback: OnLoadGameNodeDataCallBack?) : Function2<Int, String, Unit> {

    override fun invoke(p1: Int, p2: String) {
        innerCallback?.notifyLoadResult(false, p1, p2)
    }
}
