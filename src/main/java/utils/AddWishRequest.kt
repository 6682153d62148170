/*
 * Builds a form POST that sends a platform and game id to NetService's relative add_wish endpoint.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class AddWishRequest(
    private val platform: String?,
    private val gameId: String?
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {

        // A null platform or gameId is still sent, as an empty string rather than left out.
        val params = mapOf<String, String?>(
            "platform" to platform,
            "game_id" to gameId
        ).mapValues { it.value?.toString() ?: "" }

        return retrofitService.postForm("/api/common_bll/v2/game_store/add_wish", params)
    }
}
