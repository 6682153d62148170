/*
 * Builds the client config GET on the given NetService, sending the app version, a fixed client
 * type and a crypto method.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class ClientConfigRequest : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        val reqParams = mapOf(
            "client_version" to utils.AppUtils.getAppVersionName(),
            "client_type" to "ljb_android",
            "crypto_method" to "3DES-ECB"
        )
        // Each value is converted to a string, with null becoming an empty string.
        return retrofitService.get(
            "/api/common_bll/v1/client/config",
            reqParams.mapValues { it.value?.toString() ?: "" }
        )
    }
}
