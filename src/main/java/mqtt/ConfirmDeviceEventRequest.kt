/*
 * Builds the form POST to the event confirm endpoint, sending eventId as event_id; QyNetRequester
 * calls it with its NetService.
 */
package mqtt

import com.qy.net.requester.QyNetRequester

import net.NetService

class ConfirmDeviceEventRequest(private val eventId: String) :
    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.postForm(
            "/api/common_bll/v1/ljb/event/action/confirm",
            mapOf("event_id" to eventId)
        )
    }

}
