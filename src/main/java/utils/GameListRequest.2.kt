package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class GameListRequest : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    /**
     * GET with no query parameters; the special group is fixed in the path.
     */
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any =
        retrofitService.get(
            "/api/common_bll/v1/game/special_group/ANDROID_CONSOLE_PLATFORM_APP/game_list",
            mapOf()
        )
}
