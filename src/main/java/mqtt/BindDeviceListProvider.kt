/*
 * Builds the GET request for the bind_relation endpoint with an empty parameter map, through the
 * supplied service.
 */
package mqtt

import com.qy.net.requester.QyNetRequester
import net.NetService

/**
 * 获取自己绑定的设备列表
 */
class BindDeviceListProvider : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get("/api/common_bll/v3/ljb/bind_relation", emptyMap())
    }
}
