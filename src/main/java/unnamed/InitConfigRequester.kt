/*
 * Builds the GET request for the init config endpoint from the controller's config and status. It
 * sends the request through RequestHelper with a UnifiedInitCallbackImpl that gets the owner and
 * the caller's callback.
 */
package unnamed

import functions.NoArgFunction
import unnamed.HttpMethod

internal class InitConfigRequester(
    private val owner: AccPipeline,
    private val callback: SdkInitCallback
) : NoArgFunction<Any> {
    override fun invoke() {
        val params: HashMap<String, String> = hashMapOf(
            "client_type" to (owner.controllerLazy.value.accConfig?.appType ?: "")
        )

        // app_id is added only for an external SDK; otherwise only client_type is sent, which is
        // empty when there is no config.
        if (owner.controllerLazy.value.accStatus.isSdkExternal()) {
            params["app_id"] = owner.controllerLazy.value.accConfig?.appId ?: ""
        }

        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                url = "/api/accelerate_bff/v1/accelerate/init/config",
                method = HttpMethod.Get,
                baseUrl = owner.controllerLazy.value.accStatus.config().baseDomain,
                params = params,
                isGatewayRequest = owner.controllerLazy.value.accConfig?.isGateWayUnifiedApi ?: false
            ),
            UnifiedInitCallbackImpl(owner, callback)
        )
    }
}
