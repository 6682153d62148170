package unnamed

import com.jy.acc.sdk.listener.OnJyAccCheckVpnListener

/**
 * VPN consent result of one preempt request: passes it on to the preempt listener and, once
 * granted, starts the preempt VPN service. Results of older requests are dropped.
 */
class PreemptPermissionResultHandler(
    private val requestId: Long,
    private val helper: PreemptVpnHelper
) : OnJyAccCheckVpnListener {
    override fun onCheckAccVpnPermissionStart() {}

    override fun onCheckAccVpnPermissionEnd(isHasVpnPermission: Boolean, isRejectPermission: Boolean?, extraMsg: String?) {
        if (requestId != helper.requestId) return
        helper.listener?.onPreemptVpnPermissionResult(isHasVpnPermission, isRejectPermission == true, extraMsg)
        if (isHasVpnPermission) {
            PreemptVpnHelper.startPreemptVpnService(requestId, helper)
        } else {
            helper.listener?.onPreemptVpnResult(false, extraMsg)
            helper.listener = null
        }
    }
}

/** The SDK's preempt-VPN state holder. */
typealias PreemptVpnController = PreemptVpnHelper
