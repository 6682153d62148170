package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

/**
 * Passes the loaded node data, with the node list of the account's zone, to the callback.
 */
internal class GameNodeDataForwarder(private val callback: OnLoadGameNodeDataCallBack?) : (JyAccNodeBean) -> Unit {
    /**
     * nodeList is null when acct_object or zone_flag is missing or node_map has no entry for it. A
     * null callback means nothing is reported.
     */
    override fun invoke(accNodeBean: JyAccNodeBean) {
        callback?.let { target ->
            CallbackHelper.notifyGameNodeData(
                callback = target,
                isSuccess = true,
                code = null,
                cause = null,
                nodeList = accNodeBean.acct_object?.zone_flag?.let { zoneFlag ->
                    accNodeBean.node_map?.get(zoneFlag)
                },
                jyAccNodeBean = accNodeBean,
            )
        }
    }
}
