/*
 * Builds the GET call to get_five_tuple_node, sending the model's gameid and acczoneid as query
 * strings.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import net.NetService

class FiveTupleRequest(private val model: AccConfigModel) :
    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // A null gameid or acczoneid is sent as "-1".
        return retrofitService.get(
            "/api/client/v1/get_five_tuple_node", mapOf(
            "game_id" to (model.gameid ?: -1).toString(), "zone_id" to (model.acczoneid ?: -1).toString()
        ))
    }
}
