/* Stand-in for the maker's "preempt system VPN" service of its acceleration SDK (com.jy.qyproxy.core,
 * cannot run here): started by intent with a "requestId" extra, it goes to the foreground, takes the
 * system VPN slot by establishing a minimal tunnel and closing it again, reports the outcome to
 * JYAccSDK.notifyOnPreemptVpnServiceResult and stops. Under Robolectric establish() gives no tunnel,
 * so the result is a failure. Kotlin because the result method is internal to the module. */
package com.jy.qyproxy.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.VpnService
import android.os.Build
import com.jy.acc.sdk.JYAccSDK

class JyAccVpnPreemptService : VpnService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, buildNotification())
        val requestId = intent?.getLongExtra("requestId", 0L) ?: 0L
        var success = false
        val message: String = try {
            val tunnel = Builder()
                .addAddress(PREEMPT_TUN_ADDRESS, 32)
                .setSession("preempt")
                .establish()
            if (tunnel != null) {
                tunnel.close()
                success = true
                "system VPN preempted"
            } else {
                "VPN not established (no VPN permission)"
            }
        } catch (t: Throwable) {
            "VPN not established: ${t.message ?: t}"
        }
        JYAccSDK.curInstance()?.notifyOnPreemptVpnServiceResult(requestId, success, message)
        stopForeground(true)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private fun buildNotification(): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, "VPN", NotificationManager.IMPORTANCE_LOW))
            }
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        val icon = if (applicationInfo.icon != 0) applicationInfo.icon else resources.getIdentifier("ic_dialog_info", "drawable", "android")
        return builder.setSmallIcon(icon)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val NOTIFICATION_ID = 0x4a5a
        private const val CHANNEL_ID = "jy_acc_vpn_preempt"
        /** Private address of the short-lived preempting tunnel. */
        private const val PREEMPT_TUN_ADDRESS = "10.0.0.2"
    }
}
