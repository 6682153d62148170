package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

/**
 * 手机游戏某个分区的加速详情接口
 */
internal class MobileAcctDetailRequest(
    private val gameId: Int,
    private val zoneId: Int,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get(
            "/api/common_bll/v4/game/app_game_list/$gameId/acct_detail",
            mapOf("zone_id" to zoneId.toString(), "need_adv" to "0")
        )
    }
}
