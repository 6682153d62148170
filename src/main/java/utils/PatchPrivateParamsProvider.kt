/*
 * Supplies QyNetRequester with a form PATCH to the member private_params endpoint that sets one
 * parameter's name, content and extra.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class PatchPrivateParamsProvider(
    private val paramName: String?,
    private val paramContent: String?,
    private val paramExtra: String?
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // Each null field is sent as an empty string, so all three form keys are always present.
        return retrofitService.patchForm(
            "/api/common_bll/v1/member/private_params", mapOf(
                Pair("param_name", paramName ?: ""),
                Pair("param_content", paramContent ?: ""),
                Pair("param_extra", paramExtra ?: "")
            )
        )
    }
}
