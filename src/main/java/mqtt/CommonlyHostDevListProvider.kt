/*
 * Builds the GET request for the member's favorite devices endpoint with an empty parameter map,
 * through the supplied service.
 */
package mqtt

import com.qy.net.requester.QyNetRequester
import net.NetService

/**
 * 获取常用主机设备列表
 */
class CommonlyHostDevListProvider : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get("/api/common_bll/v1/member/ljb_favorite_devices", emptyMap())
    }
}
