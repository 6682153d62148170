/*
 * Picks the account-detail endpoint for a game from the device type and issues one GET through the
 * given NetService. PC, MAC and phone requests carry the game's zone as zone_id, while other
 * device types send only the two flags.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import models.Dev
import net.NetService

internal class AcctDetailRequest constructor(
    private val deviceType: Dev.DeviceType,
    private val model: AccConfigModel,
    private val manager: AccManager,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {

    /**
     * A null acczoneid is sent as an empty zone_id rather than left out, so the key is present on
     * every PC, MAC and phone request.
     */
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return when (deviceType) {
            Dev.DeviceType.PC -> {
                retrofitService.get("/api/cbs_assist_ljb/v3/pc/game/${model.gameid}/acct_detail",
                    mapOf("zone_id" to (model.acczoneid?.toString() ?: "")))
            }

            Dev.DeviceType.MAC -> {
                retrofitService.get("/api/cbs_assist_ljb/v1/${model.gameid}/mac_acct_detail",
                    mapOf("zone_id" to (model.acczoneid?.toString() ?: "")))
            }

            else -> {
                // Device types other than PC and MAC split on manager.isPhoneType. Phone types add
                // need_adv=0 to zone_id, and the rest send need_adv=0 and need_acct_assist=0 with
                // no zone.
                if (manager.isPhoneType(deviceType)) {
                    retrofitService.get("/api/common_bll/v4/game/app_game_list/${model.gameid}/acct_detail",
                        mapOf("zone_id" to (model.acczoneid?.toString() ?: ""),
                            "need_adv" to "0"))
                } else {
                    retrofitService.get("/api/common_bll/v2/game/app_game_list/${model.gameid}/acct_detail",
                        mapOf("need_adv" to "0", "need_acct_assist" to "0"))
                }
            }
        }
    }
}
