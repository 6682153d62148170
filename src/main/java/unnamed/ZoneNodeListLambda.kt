/*
 * When a callback is present, looks up the node list for the bean's acct_object.zone_flag in
 * node_map. The list is null if the object, the flag or the map is missing. It then reports that
 * list and the bean through CallbackHelper.notifyNodeList as a success with code 6.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

class ZoneNodeListLambda(
    val callback: OnLoadGameNodeDataCallBack?
) : Function1<JyAccNodeBean, Unit> {

    override fun invoke(acctNodeInfoBean: JyAccNodeBean) {
        if (callback != null) {

            val list = acctNodeInfoBean.acct_object?.let { object_ ->
                val zoneFlag = object_.zone_flag
                if (zoneFlag != null) {
                    acctNodeInfoBean.node_map?.let { map ->
                        map[zoneFlag]
                    }
                } else {
                    null
                }
            }

            CallbackHelper.notifyNodeList(
                callback,
                true,
                null,
                null,
                list,
                acctNodeInfoBean,
                6
            )
        }
    }
}
