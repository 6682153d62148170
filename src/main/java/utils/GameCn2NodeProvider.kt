/*
 * Builds the GET request for a game's CN2 node from the config and the device. app_type is sent
 * only when includePlatType is set.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import models.Dev
import net.NetService

internal class GameCn2NodeProvider(
    private val accConfig: AccConfigModel,
    private val device: Dev,
    private val includePlatType: Boolean // 是否拼接app_type平台类型
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // Blank values are dropped, so app_type disappears when includePlatType is false. A null
        // gameid or clientType becomes "-1" and is still sent.
        val reqParam = hashMapOf<String, String>(
            "game_id" to (accConfig.gameid?:-1).toString(), 
            "client_type" to "${device.clientType?.flag ?: -1}",
            "app_type" to if  (includePlatType)  (device.devType.platType)  else ""
        )
            .filterValues { it.isNotBlank() }
        return retrofitService.get("/api/client/get_game_cn2_node", reqParam)
    }
}
