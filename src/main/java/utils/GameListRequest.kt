/*
 * Provides the GET call for a game list. Built with a params map, it queries get_ljb_game_list
 * with those params. Built with the no-argument constructor, it queries a fixed special group path
 * with no parameters.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class GameListRequest(private val params: HashMap<String, String>) :
    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    /**
     * Set by the no-argument constructor: the special group game list is asked for instead.
     */
    private var isSpecialGroup = false

    constructor() : this(HashMap()) {
        isSpecialGroup = true
    }

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // The params map is ignored in this mode; it is empty anyway.
        if (isSpecialGroup) {
            return retrofitService.get(
                "/api/common_bll/v1/game/special_group/ANDROID_CONSOLE_PLATFORM_APP/game_list",
                mapOf()
            )
        }
        return retrofitService.get("/api/cbs_assist_ljb/v2/get_ljb_game_list", params)
    }
}
