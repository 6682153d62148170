package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class GameListRequest(private val params: HashMap<String, String>) :
    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // Params are sent unchanged. This is the same endpoint that GameListProvider uses for
        // other devices.
        return retrofitService.get("/api/cbs_assist_ljb/v2/get_ljb_game_list", params)
    }
}
