/*
 * Builds the GET request for the firmware support list, passing the caller's params map unchanged
 * to the service's get call.
 */
package mqtt

import com.qy.net.requester.QyNetRequester
import net.NetService

/**
 * 获取固件版本支持列表
 */
class FirmwareVersionListProvider(private val params: Map<String, String>) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get("/api/common_bll/v1/firmware_version/support/list", params)
    }
}
