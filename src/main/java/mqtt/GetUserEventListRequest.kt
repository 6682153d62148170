/*
 * Builds the same event list GET as GetDeviceEventListRequest, but client_sign is the device UUID
 * from DeviceUuidFactory, so it does not depend on a member uid. A new factory is created on each
 * call.
 */
package mqtt

import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester

import net.NetService

import utils.DeviceUuidFactory

class GetUserEventListRequest : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get(
            "/api/common_bll/v1/ljb/event/list",
            mapOf("client_sign" to DeviceUuidFactory(App.getContext()).getDeviceUuid().toString())
        )
    }

}
