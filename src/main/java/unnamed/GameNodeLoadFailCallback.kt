/*
 * Adapts a three-argument failure callback to the load listener, always marking the failure as
 * outside SDK init and dropping extMsg.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

class GameNodeLoadFailCallback(private val callback: OnLoadGameNodeDataCallBack?) : (Int?, String?, String?) -> Unit{
    override fun invoke(code: Int?, codeMsg: String?, extMsg: String?) {
        callback?.invokeLoadFail(isFromSdkInit = false, code, codeMsg)
    }
}
