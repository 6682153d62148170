/*
 * Builds the GET that asks for acceleration nodes for a mobile game. It sends the supported modes
 * comma-joined, the main game id, a fixed android app type and the user IP of the current LJB
 * device bean, or an empty value when there is none.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.Dev
import mqtt.DeviceManager
import net.NetService

/**
 * 获取手机加速节点接口
 */
internal class MobileAcctNodeRequest constructor(
    private val gameId: Int,
    private val supportModes: ArrayList<String>,
    private val mainGameId: Int,
    private val dev: Dev?
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        val params = mapOf(
            "game_id" to gameId.toString(),
            "support_mode" to supportModes.joinToString(","),
            "main_game_id" to mainGameId.toString(),
            "last_acct_ip" to if (dev?.gameid == mainGameId) {
                dev.accip.orEmpty()
            } else {
                ""
            },
            "app_type" to "android",
            "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()?.deviceUserIpStr ?: "")
        )
        return retrofitService.get(
            "https://node.example/api/client/get_mobile_acct_node",
            params
        )
    }
}
