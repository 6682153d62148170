/*
 * Builds a JyAccTransferBean from the session's primary node, context, the ns_server of the domain
 * split config and user info. It passes the bean to notifyTransfer, then continues to the next
 * step.
 */
package unnamed

import unnamed.AccModels.AccProxyType
import com.jy.acc.sdk.bean.JyAccTransferBean

internal class TransferBeanStep : CombinStartTask() {

    override fun handle(utility: AccSessionController) {
        // Without a primary node the step ends without notifying or proceeding.
        val node = utility.primaryNode ?: return
        val extra = utility.extraJson
        // The zone flag is read only when the key is present; otherwise it is null.
        val zoneFlag = if (extra?.has("zone_flag") == true) extra.optString("zone_flag") else null
        val isHotspot = utility.accInfoContext?.isAccTypeTheHotSpot() == true
        // In hotspot mode, QyVpn becomes QyHotSpotVpn and every other mode becomes QyHotSpotProxy.
        // Outside hotspot mode, the node's own mode is kept.
        val accType = when {
            isHotspot && node.accMode == AccProxyType.QyVpn -> AccProxyType.QyHotSpotVpn
            isHotspot -> AccProxyType.QyHotSpotProxy
            else -> node.accMode
        }

        val transferBean = JyAccTransferBean(
            utility.accInfoContext, node, accType,
            utility.domainSplitFlowConfig?.ns_server, null, null, null, zoneFlag, null, null,
            utility.userInfo, null, null, null, null, null, null, false, false, null, null
        )
        utility.notifyTransfer(transferBean)
        proceed(utility)
    }
}
