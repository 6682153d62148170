/*
 * Supplies QyNetRequester with a GET on the member private_params endpoint, passing paramNames as
 * param_names, or an empty string when it is null.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class GetPrivateParamsProvider(
        private val paramNames: String?
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get("/api/common_bll/v1/member/private_params",
            mapOf(Pair("param_names", paramNames ?: "")))
    }
}
