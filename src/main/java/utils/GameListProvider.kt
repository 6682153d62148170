/*
 * Builds the GET call for a device's game list. PC, MAC and mobile devices use an
 * all_plat_game_info path with id in the path. Other devices use get_ljb_game_list with id as a
 * query parameter. Query parameters follow the same device split, and the value from
 * retrofitService.get is returned as is.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.Dev
import net.NetService

class GameListProvider(private val dev: Dev, private val id: Int) :
    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // id.toString(10) writes the id in decimal, so 42 becomes "42" in the path.
        val url = when (dev.devType) {
            Dev.DeviceType.PC -> "/api/cbs_assist_ljb/v1/pc/${id.toString(10)}/all_plat_game_info"
            Dev.DeviceType.MAC -> "/api/cbs_assist_ljb/v1/mac/${id.toString(10)}/all_plat_game_info"
            else -> if (dev.isMobileDevice())
                "/api/common_bll/v1/app/${id.toString(10)}/all_plat_game_info"
            else
                "/api/cbs_assist_ljb/v2/get_ljb_game_list"
        }
        // PC, MAC and mobile send all_plat_type from getCurLjbDevAccFlag and their own client_type
        // value. Mobile also sends app_type from curVtVal, which may be null.
        val map: Map<String, String?>? = when (dev.devType) {
            Dev.DeviceType.PC -> mapOf(
                "all_plat_type" to dev.getCurLjbDevAccFlag().toString(),
                "client_type" to BindConstants.ClientType.Pc.value.toString(),
            )

            Dev.DeviceType.MAC -> mapOf(
                "all_plat_type" to dev.getCurLjbDevAccFlag().toString(),
                "client_type" to BindConstants.ClientType.Mac.value.toString(),
            )

            else -> if (dev.isMobileDevice())
                mapOf(
                    "all_plat_type" to dev.getCurLjbDevAccFlag().toString(),
                    "client_type" to BindConstants.ClientType.Mobile.value.toString(),
                    "app_type" to dev.curVtVal
                )
            else
                mapOf(
                    "game_platform" to dev.devType.platType,
                    "game_id" to id.toString()
                )
        }
        // Null values are sent as empty strings
        return retrofitService.get(url, (map ?: emptyMap()).mapValues { it.value?.toString() ?: "" })
    }
}
