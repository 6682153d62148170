package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

/** Reports a node load to the callback; a failure carries no node list and no extra info. */
fun OnLoadGameNodeDataCallBack.notifyLoadResult(
    isSuccess: Boolean,
    code: Int?,
    msg: String?,
    gameNodeList: List<JyAccNodeBean.Node>? = null,
    extraInfo: Any? = null
) = loadGameNodeData(isSuccess, code, msg, gameNodeList, extraInfo)

/** A failed node load; isFromSdkInit is the success flag these callers pass (always false). */
fun OnLoadGameNodeDataCallBack.invokeLoadFail(isFromSdkInit: Boolean, code: Int?, codeMsg: String?) =
    loadGameNodeData(isFromSdkInit, code, codeMsg, null, null)
