/*
 * Fetches account detail for the current game. It reads the game id and product type from the
 * session controller and sends them to the acct/detail endpoint on the current config's base
 * domain. The response goes to a GameExpireLoadCallback that wraps a TrafficLineConfigCallback
 * built from the same host and context.
 */
package unnamed

/**
 * 账号详情请求：构造 accountDetail API 请求参数（含 app_no、client_type），
 * 发送网络请求并注入回调。
 */
class AccountDetailRequest(
    private val host: NodeSelectionStep,
    private val context: AccSessionController
) : (Boolean, String?) -> Unit {
    override fun invoke(isLagoOffline: Boolean, accAppProductLineNo: String?) {
        // 构建请求完成后的回调
        val callbacks = TrafficLineConfigCallback(host, context)

        // 获取游戏信息 ID
        val appNo = context.accInfoContext?.accGameInfo?.id
        // 获取产品类型
        val productType = context.getProductAccType(false)

        // A missing game id or product type is sent as an empty string, and the key is still
        // present.
        val params: Map<String, String> = mapOf(
            "app_no" to (appNo?.toString() ?: ""),
            "client_type" to (productType?.toString() ?: "")
        )
        val apiBaseUrl = context.accStatus.currentConfig().baseDomain

        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                url = "/api/accelerate-bff/v1/acct/detail",
                baseUrl = apiBaseUrl,
                params = params,
                isSelfLoadingShow = false
            ),
            GameExpireLoadCallback(callbacks, context)
        )
    }
}
