/*
 * Supplies the request for the firmware upgrade direction endpoint, passing paramMap as the query
 * parameters through NetService.get.
 */
package mqtt

import com.qy.net.requester.QyNetRequester
import java.util.HashMap
import net.NetService

//本次使用的接口
class FirmwareVersionRequestProvider(private val paramMap: HashMap<String, String>): QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get("/api/common_bll/v1/ljb/firmware_upgrade_direction",paramMap)
    }

}
