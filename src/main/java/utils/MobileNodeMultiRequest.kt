package utils

import com.qy.net.requester.QyNetRequester
import models.Dev
import mqtt.DeviceManager
import net.NetService

/**
 * 手机游戏多分区节点接口：返回按分区分组的节点，"gl" 组为主节点。
 */
internal class MobileNodeMultiRequest(
    private val zoneId: Int,
    private val supportModes: List<String>,
    private val dev: Dev?,
    private val mainGameId: Int,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        val params = mapOf(
            "game_id" to zoneId.toString(),
            "support_mode" to supportModes.joinToString(","),
            "main_game_id" to mainGameId.toString(),
            // The last node is sent only while the device still plays this game.
            "last_acct_ip" to (if (dev?.gameid == mainGameId) dev.accip.orEmpty() else ""),
            "app_type" to "android",
            "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()?.deviceUserIpStr ?: "")
        )
        return retrofitService.get("https://node.example/api/client/get_mobile_multi_acct_node", params)
    }
}
