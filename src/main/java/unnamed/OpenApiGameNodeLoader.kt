/*
 * Loads the nodes shown for a game's zone through the OpenApi pipeline. It checks SDK setup first
 * and rejects a missing game or zone with code 3001. Multi-link zones go to the hop-path loader
 * and all others to the single-or-multiple-zone loader, and each reports back to callback through
 * wrapper objects.
 */
package unnamed

import unnamed.AccModels.AccProxyType
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack
import com.jy.acc.sdk.pipeline.JyAccPipelineUtilityByOpenApi
import com.jy.acc.sdk.pipeline.ZoneNodeType

/**
 * OpenApi方式-获取游戏节点。
 */
class OpenApiGameNodeLoader(accUtility: AccSessionController) : JyAccPipelineUtilityByOpenApi(accUtility) {
    override fun loadGameNodeData(
        gameInfo: JyAccGameInfoBean?,
        callback: OnLoadGameNodeDataCallBack?
    ) {
        // The check gets a GameNodeDataErrorForwarder wrapping callback; a false result stops
        // loading here.
        if (!requireSdkInitialized(3000, GameNodeDataErrorForwarder(callback))) {
            return
        }
        if (gameInfo == null || gameInfo.zone == null) {
            callback?.notifyLoadResult(false, 3001, "The game or area information is empty!")
            return
        }
        val zone = gameInfo.zone
        if (zone?.isMultiLinkZone == true) {
            this.accUtility.eventBridge.loadMultiLinkHopPaths(
                ZoneNodeType.GetShowZoneNodes,
                gameInfo.id, gameInfo.zone?.id, gameInfo.isDualChannelUseByOpenApi,
                NodeDataCallbackInvoker(callback), gameInfo.zone?.mount_id,
                NodeDataCallbackAdapter(callback)
            )
        } else {
            // Without an OpenApi acceleration mode, the QyVpn and QyProxy values are both
            // requested, joined by a comma.
            this.accUtility.eventBridge.loadSingleOrMultipleZoneNodes(
                ZoneNodeType.GetShowZoneNodes, gameInfo.id, gameInfo.zone?.id,
                gameInfo.accModeStrUseByOpenApi ?: (AccProxyType.QyVpn.value() + "," + AccProxyType.QyProxy.value()), gameInfo.lastAccIpStrUseByOpenApi,
                GameNodeLoadFailCallback(callback),
                GameNodeDataForwarder(callback)
            )
        }
    }
}
