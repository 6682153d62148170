/*
 * Reacts to the death of the bound VPN service's binder. It logs the event with the controller
 * type, unlinks this recipient from the state holder's binder and asks the controller to bind
 * again. Any exception is printed, not thrown.
 */
package unnamed

import android.os.IBinder
import com.jy.acc.sdk.utils.AccLogManager

/**
 * VPN 服务绑定监听器(Binder死亡监听)
 */
internal class VpnBinderDeathRecipient(val manager: VpnProxyController) : IBinder.DeathRecipient {

    override fun binderDied() {
        try {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val logManager = AccLogManager.instance!!
            logManager.writeLog("VpnManager[${manager.controllerType}] binderDied", false)
            // Unlinking comes before rebinding, so this recipient is not left on the dead binder.
            // A null holder skips it.
            manager.vpnStateHolder?.asBinder()?.unlinkToDeath(this, 0)
            manager.checkBindVpnService()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
