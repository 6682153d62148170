/*
 * Builds the GET for the device event list, using the member uid as client_sign; a null uid sends
 * an empty client_sign.
 */
package mqtt

import com.qy.net.requester.QyNetRequester

import net.NetService

import utils.MemberManager

class GetDeviceEventListRequest :
    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get(
            "/api/common_bll/v1/ljb/event/list",
            mapOf("client_sign" to (MemberManager.getUserUid() ?: ""))
        )
    }

}
