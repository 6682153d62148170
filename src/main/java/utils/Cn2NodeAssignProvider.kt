/*
 * Builds the GET request for CN2 node assignment from the config's game id, a fixed Mac client
 * type and the current device's user IP.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import mqtt.DeviceManager
import net.NetService

/**
 * CN2节点分配提供者
 * 用于提供获取CN2节点分配信息的请求参数
 */
internal class Cn2NodeAssignProvider(
    // 加速配置模型，包含游戏信息
    private val accConfig: AccConfigModel
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // A null gameid is sent as "-1", and a missing current device gives an empty ljb_ip. Blank
        // values are kept here, not filtered out.
        val reqParam = hashMapOf<String, String>(
            "game_id" to (accConfig.gameid?:-1).toString(), 
            "client_type" to "${BindConstants.ClientType.Mac.flag}",
            "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()?.deviceUserIpStr?: "")
        )
        return retrofitService.get("/api/cbs_assist_ljb/acct/v1/mac/cn2_node_assign", reqParam)
    }
}
