/*
 * Builds the form POST that asks the server to check real-name status for a game.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class RealNameCheckRequest(private val gameId: Int?) :
    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // A null game id is sent as an empty string, so the game_id field is always present.
        val reqParams = mapOf("game_id" to (gameId?.toString() ?: ""))
        return retrofitService.postForm("/api/common_bll/v1/real_name/action/check",
            reqParams.mapValues { it.value?.toString() ?: "" }
        )
    }
}
