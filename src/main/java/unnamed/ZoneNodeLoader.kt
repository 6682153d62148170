/*
 * Open-API pipeline that loads display nodes for a game's zone. Multi-link zones use multi-hop
 * path loading; other zones use single or multiple zone node loading. Adapters wrap the caller's
 * callback in both cases.
 */
package unnamed

import unnamed.AccModels.AccProxyType as AccMode
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack
import com.jy.acc.sdk.pipeline.JyAccPipelineUtilityByOpenApi
import com.jy.acc.sdk.pipeline.ZoneNodeType

class ZoneNodeLoader(accUtility: AccSessionController) : JyAccPipelineUtilityByOpenApi(accUtility) {
    override fun loadGameNodeData(gameBean: JyAccGameInfoBean?, callBack: OnLoadGameNodeDataCallBack?) {
        if (requireSdkInitialized(3000, LoadNodeErrorCallback(callBack))) {
            // A null game or zone reports failure 3001 with a message, when a callback is given,
            // and stops.
            if (gameBean?.zone == null) {
                if (callBack != null) {
                    callBack.notifyLoadResult(false, 3001, "The game or area information is empty!")
                }
                return
            }
            if (gameBean.zone?.isMultiLinkZone == true) {
                accUtility.zoneNodeChooser.loadMultiLinkHopPaths(ZoneNodeType.GetShowZoneNodes, gameBean.id, gameBean.zone?.id, gameBean.isDualChannelUseByOpenApi, GameNodeLoadFailCallback(callBack), gameBean.zone?.mount_id, NodeDataCallbackAdapter(callBack))
            } else {
                // Default mode list of both proxy type values joined by a comma, used only when
                // the game supplies no mode string.
                val typeNames = AccMode.QyVpn.value() + ',' + AccMode.QyProxy.value()
                accUtility.zoneNodeChooser.loadSingleOrMultipleZoneNodes(ZoneNodeType.GetShowZoneNodes, gameBean.id, gameBean.zone?.id, gameBean.accModeStrUseByOpenApi
                        ?: typeNames, gameBean.lastAccIpStrUseByOpenApi, LoadGameNodeCallbackAdapter(callBack), GameNodeDataForwarder(callBack))
            }
        }
    }
}
