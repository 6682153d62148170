/*
 * Starts the VPN preemption service with a request id and reports the outcome to the helper's
 * listener. If there is no application context, or starting the service throws, the listener gets
 * a failed result and is then cleared. On success it is told that the service started and is kept.
 */
package unnamed

import android.content.Intent
import android.os.Build
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.listener.OnJyAccPreemptVpnListener
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.qyproxy.core.JyAccVpnPreemptService

class PreemptVpnHelper {
    var requestId: Long = 0L
    var listener: OnJyAccPreemptVpnListener? = null

    companion object {
        @JvmStatic
        fun startPreemptVpnService(requestId: Long, helper: PreemptVpnHelper) {
            // Reads the SDK instance while holding the companion's lock.
            val context = synchronized(JYAccSDK.Companion) { JYAccSDK.instance }?.application
            if (context == null) {
                helper.listener?.onPreemptVpnResult(false, "The Init Application or JyAccConfig is Null, Please Check!, context is null")
                helper.listener = null
                return
            }
            try {
                val intent = Intent(context, JyAccVpnPreemptService::class.java)
                    .putExtra("requestId", requestId)
                // From Android O on, the service is started as a foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
                helper.listener?.onPreemptVpnServiceStart()
            } catch (t: Throwable) {
                AccLogManager.getInstance().writeLog("startPreemptVpnService failure:${t.message ?: t}", false)
                helper.listener?.onPreemptVpnResult(false, t.message ?: t.toString())
                helper.listener = null
            }
        }
    }
}
