package unnamed

import android.app.Notification
import android.os.RemoteException

/**
 * The controller's handle on the running VPN service: the service-side calls the SDK makes, each
 * sent over the service's internal binder ([QyProxyCallback]).
 */
class AccService(val binder: QyProxyCallback) {

    /** Shows (or, with isShow false, removes) the service's foreground notification. */
    @Throws(RemoteException::class)
    fun showNotification(
        accFlag: String?, notification: Notification?, notificationId: Int, channelId: String?,
        channelName: String?, channelImportance: Int, title: String?, backFinish: Boolean,
        isShow: Boolean, iconOnly: Boolean
    ) {
        binder.showNotification(accFlag, notification, notificationId, channelId, channelName,
            channelImportance, title, backFinish, isShow, iconOnly)
    }

    /** The app's own notification bar replaces the service's notification. */
    @Throws(RemoteException::class)
    fun updateCustomizedNotify(
        accFlag: String?, notification: Notification?, notificationId: Int, channelId: String?,
        channelName: String?, channelImportance: Int, channelDescription: String?,
        channelBypassDnd: Boolean?, channelAllowBubbles: Boolean?, channelShowBadge: Boolean?
    ) {
        binder.showNotification(accFlag, notification, notificationId, channelId, channelName,
            channelImportance, channelDescription, channelBypassDnd == true, true, channelShowBadge == true)
    }

    /** Pauses the session of [accFlag] in the core. */
    @Throws(RemoteException::class)
    fun pauseAcc(accFlag: String) = binder.stopAcc(accFlag)

    /** Resumes the paused sessions, optionally towards a new server address. */
    @Throws(RemoteException::class)
    fun resumeAcc(ip: String?, port: String?) = binder.resume(ip, port)

    /** Tells the service the session waits for the network to come back. */
    @Throws(RemoteException::class)
    fun waitNetwork(accFlag: String) = binder.onAccStateChanged(accFlag, false, "waitNetwork")

    /** Tells the service the device network changed. */
    @Throws(RemoteException::class)
    fun onNetworkChange(accFlag: String, isNetConnected: Boolean, connNetworkName: String) =
        binder.onAccStateChanged(accFlag, isNetConnected, "networkChange:$connNetworkName")

    /** Hands a config operation batch ({"operations":[...]}) to the session of [accFlag]. */
    @Throws(RemoteException::class)
    fun applyConfig(accFlag: String, configJson: String?) = binder.updateRoute(accFlag, configJson)

    /** Ends the session of [accFlag]; the service stops itself once no session is left. */
    @Throws(RemoteException::class)
    fun stopService(accFlag: String, token: String?, pulseMode: Boolean, isVpn: Boolean) =
        binder.startAcc(accFlag, token, pulseMode, isVpn)

    /** Reports the session of [accFlag] as disconnected. */
    @Throws(RemoteException::class)
    fun disconnect(accFlag: String, isSuccess: Boolean, msg: String?) = binder.setProxyEnabled(accFlag, isSuccess, msg)
}
