/*
 * Receives the VPN permission check made during preemption. Results from a request whose
 * generation no longer matches owner.requestId are dropped. A permitted, idle check reports
 * success and starts the preempt service.
 */
package unnamed

import com.jy.acc.sdk.listener.OnJyAccCheckVpnListener

internal class VpnPreemptCheckCallback(
    private val generation: Long,
    private val owner: PreemptVpnHelper
) : OnJyAccCheckVpnListener {
    override fun onCheckAccVpnPermissionStart(): Unit {
    }

    override fun onCheckAccVpnPermissionEnd(status: Boolean, isAccing: Boolean?, msg: String?): Unit {
        if (generation != owner.requestId) {
            // 旧请求，忽略
            return
        }
        // A null isAccing counts as idle.
        if (status && true != isAccing) {
            // 空闲，开始抢占
            owner.listener?.onPreemptVpnPermissionResult(true, false, msg)
            PreemptVpnHelper.startPreemptVpnService(generation, owner)
        } else {
            // 被占用或权限检查失败，回调失败
            owner.listener?.onPreemptVpnPermissionResult(false, (isAccing == true), msg)
            owner.listener?.onPreemptVpnResult(false, msg)
            // The listener is cleared after a failure, so this attempt sends no further callbacks.
            owner.listener = null
        }
    }

}
