/*
 * Builds the GET for a game's all-platform info, marking it as a mobile client and taking the
 * platform flag, app type and game id from the given device.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.Dev
import net.NetService

/**
 * 获取全平台游戏信息
 */
internal class AllPlatGameInfoRequest constructor(
    private val dev: Dev?
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        val params = mapOf(
            "all_plat_type" to dev?.getCurLjbDevAccFlag().toString(),
            "client_type" to BindConstants.ClientType.Mobile.value.toString(),
            "app_type" to dev?.curVtVal
        )
        // Only app_type can still be null here, and the mapValues fallback turns it into an empty
        // string; the other values were already converted with toString.
        return retrofitService.get(
            "/api/common_bll/v1/app/${dev?.gameid?.toString(10)}/all_plat_game_info",
            params.mapValues { it.value ?: "" }
        )
    }
}
