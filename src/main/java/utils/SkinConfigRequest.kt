/*
 * Builds a parameterless GET for the skin config, with the client type value from BindConstants
 * inserted into the path.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class SkinConfigRequest : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any =
        retrofitService.get(
            "/api/common_bll/v1/client/" + BindConstants.ClientType.LjbHost.value + "/skin"
            , mapOf()
        )
}
