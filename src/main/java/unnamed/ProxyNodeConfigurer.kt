/*
 * Builds the QyProxy transfer bean from the session's primary node and context, publishes it, then
 * continues the task chain. It needs primaryNode set earlier on the shared controller; if it is
 * null, the task returns without proceeding.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccTransferBean
import org.json.JSONObject
import unnamed.AccModels.AccProxyType

class ProxyNodeConfigurer : CombinStartTask() {
    override fun handle(accUtility: AccSessionController) {
        val primaryNode = accUtility.primaryNode ?: return
        val rate = accUtility.accInfoContext?.accSpeedRateLimit ?: 0
        // A missing or negative limit becomes 0. For example, -5 gives 0 for both the TCP and UDP
        // limits.
        val bandwidth = rate.coerceAtLeast(0)
        val ext = JSONObject()
        ext.put("tcp_rate_limit", bandwidth)
        ext.put("udp_rate_limit", bandwidth)
        // An empty or missing package list leaves the game info's existing extra list untouched.
        accUtility.accInfoContext?.accPackageNameList?.toList()?.takeIf { it.isNotEmpty() }?.let {
            accUtility.accInfoContext?.accGameInfo?.extraAccPkgNameList = it
        }
        val transferData = JyAccTransferBean(
            accContext = accUtility.accInfoContext,
            selectNode = primaryNode,
            accMode = AccProxyType.QyProxy,
            hotSpotFlowRoute = accUtility.domainSplitFlowConfig?.ns_server,
            qyGameAreaChannel = "default",
            accUserInfoBean = accUtility.userInfo,
            isGlobalProxy = accUtility.accInfoContext?.isGlobalProxy,
            qyProxyGameConfigJson = ext.toString()
        )
        accUtility.notifyTransfer(transferData)
        proceed(accUtility)
    }
}
