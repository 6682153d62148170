/*
 * Drives the proxy VPN service for one controller. It binds and unbinds JyAccProxyService, starts
 * the service, and runs the VPN permission check. Results go out two ways: errors and service
 * failures are sent as AccAction events through onCallback, while permission checks answer an
 * OnJyAccCheckVpnListener. When consent is needed, the auth activity is launched and a timer task
 * follows up after 1500 ms. A listener parked here is later used and cleared by
 * notifyVpnPermissionResult.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import app.acc.domain.ResultCode as AccErrorCode
import app.acc.domain.ActionType
import app.acc.domain.RunMode
import functions.NoArgFunction
import unnamed.AccModels.AccConfig
import unnamed.AccModels.AccProxyType
import com.jy.acc.sdk.R
import com.jy.acc.sdk.listener.OnJyAccCheckVpnListener
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.common.core.JyAccVpnAuthActivity
import com.jy.qyproxy.core.JyAccProxyService
import java.util.Timer
import java.util.TimerTask

class VpnProxyController(
    val controllerType: RunMode,
    val runtimeStore: AccControllerStore,
    @JvmField val applicationProvider: ControllerApplicationGetter,
    val accFlagProvider: AccFlagReference,
    val isSdkInitialized: ControllerInitCheck2,
    val isAccSuccess: ControllerAccSuccessCheck,
    val onCallback: CallbackEventRef
) {
    var vpnStateHolder: QyProxyCallback? = null
    /**
     * Holds the value bindService returned, so unbindVpnService only unbinds after a bind that was
     * accepted.
     */
    var isBindVpnService = false
    var defaultVpnListener: OnJyAccCheckVpnListener? = null
    var checkVpnListener: OnJyAccCheckVpnListener?
        get() = defaultVpnListener
        set(value) {
            defaultVpnListener = value
        }
    /**
     * One-shot listener for a check that went through the auth activity; notifyVpnPermissionResult
     * clears it once it has been used.
     */
    var pendingVpnListener: OnJyAccCheckVpnListener? = null
    /**
     * Starts true and turns false on the first bind with flag 0; only after that does a mismatched
     * flag report a service crash.
     */
    var vpnServiceBindAttempted = true
    var proxyConfig = VpnSession(null, null, null, null, null, null, null, null, null)
    val vpnServiceConnection = VpnServiceConnection(this)


    /**
     * Wraps the code and message as an AccAction event with no further payload and sends it
     * through onCallback.
     */
    fun notifyAccAction(type: Int, message: String?) {
        onCallback.invoke(CallbackEvent(ActionType.AccAction, type, message, null, null))
    }

    fun bindVpnService(context: Application, vpnServiceFlag: Int) {
        AccLogManager.sharedHolder.getInstance()
            .writeLog("bindVpnService context：" + context + ", vpnServiceFlag: " + vpnServiceFlag + ", controllerType:" + controllerType, false)
        // Only flag 0 binds; any other value, such as -1 from checkBindVpnService, is logged as a
        // mismatch.
        if (vpnServiceFlag == 0) {
            vpnServiceBindAttempted = false
            val intent = Intent(context, JyAccProxyService::class.java)
            intent.action = "com.qeeyou.libsdk.qyproxy.START_SERVICE"
            isBindVpnService = context.bindService(intent, vpnServiceConnection, Context.BIND_AUTO_CREATE)
        } else {
            AccLogManager.sharedHolder.getInstance().writeLog("bindVpnService failure：the vpnServiceFlag does not match", false)
            if (!vpnServiceBindAttempted) {
                val errCode = AccErrorCode.VpnServiceCrash.value
                notifyAccAction(errCode, (applicationProvider.invoke() as Application?)?.getString(R.string.msg_vpn_service_crash))
            }
        }
    }

    fun unbindVpnService(context: Application?) {
        try {
            AccLogManager.sharedHolder.getInstance()
                .writeLog("unBindVpnService isBindVpnService：" + isBindVpnService + ", controllerType:" + controllerType, false)
            if (isBindVpnService) {
                // The flag is cleared before unbinding, so a thrown exception cannot lead to a
                // second unbind attempt.
                isBindVpnService = false
                context?.unbindService(vpnServiceConnection)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkBindVpnService() {
        val application = applicationProvider.invoke() as Application? ?: return
        val dkpMap = AccLogManager.sharedHolder.getInstance().probeAllModes(application, arrayOf(AccProxyType.QyPure))
        AccLogManager.sharedHolder.getInstance()
            .writeLog("checkBindVpnService directlyKillPidMap:$dkpMap", false)

        // An empty probe result maps to flag -1, which makes bindVpnService skip the bind; any
        // entry maps to 0.
        bindVpnService(application, if (dkpMap.isEmpty()) -1 else 0)
    }

    fun startProxyService(profile: AccConfig) {
        val application = applicationProvider.invoke() as Application? ?: return
        val intent = Intent(application, JyAccProxyService::class.java)
        intent.putExtra("profile", profile)
        try {
            // From API 26 on, the service is started as a foreground service; earlier versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) application.startForegroundService(intent) else application.startService(
                intent
            )
            bindVpnService(application, 0)
        } catch (e: Throwable) {
            // Any failure to start or bind is reported as a VPN service crash, using the
            // exception's message when it has one.
            notifyAccAction(AccErrorCode.VpnServiceCrash.value, e.message ?: e.toString())
        }
    }

    /**
     * A non-null listener makes this a check-only call, so with both a profile and a listener, the
     * listener branch wins and the service is never started. With a profile alone, results go
     * through onCallback instead.
     */
    fun requestVpnPermission(
        profile: AccConfig?,
        listener: OnJyAccCheckVpnListener?,
        beforeStart: NoArgFunction<Any>?
    ) {
        val application = applicationProvider.invoke() as Application?
        val directly = listener != null
        if (application == null) {
            if (listener != null) {
                val message =
                    (applicationProvider.invoke() as Application?)?.getString(R.string.msg_vpn_auth_check_fail) + ", context is null"
                listener!!.onCheckAccVpnPermissionEnd(false, false, message)
            }
            return
        }
        val prepareIntent: Intent?
        try {
            // prepare returns an Intent when the user still has to grant VPN consent, and null
            // when consent is already granted.
            prepareIntent = VpnService.prepare(application)
        } catch (e: Exception) {
            AccLogManager.sharedHolder.getInstance().writeLog("VpnService.prepare failure:${e.message ?: e}", false)
            // In the start path, a prepare failure is reported as an auth refusal; in the check
            // path, the listener gets false with the exception text.
            if (!directly && profile != null) notifyAccAction(
                AccErrorCode.VpnAuthRefused.value,
                application.getString(R.string.msg_vpn_auth_refused)
            )
            else if (listener != null) listener!!.onCheckAccVpnPermissionEnd(
                false,
                false,
                application.getString(R.string.msg_vpn_auth_check_fail) + '(' + (e.message
                    ?: e) + ')'
            )
            return
        }
        if (prepareIntent != null) {
            // Both static flags on the auth activity are reset before each launch, so each request
            // starts from the unset state.
            JyAccVpnAuthActivity.authFinished = false
            JyAccVpnAuthActivity.authResultSent = false
            // NEW_TASK is needed because the activity is started from the Application context, not
            // from an Activity.
            val intent = Intent(application, JyAccVpnAuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (!directly && profile != null) {
                AccLogManager.sharedHolder.getInstance().writeLog("startVpnAuthActivity context:" + application + ", vpnServiceFlag:" + profile.vpnServiceFlag, false)
                intent.putExtra("profile", profile)
                intent.putExtra("vpnServiceName", JyAccProxyService::class.java.name)
            } else pendingVpnListener = listener
            application.startActivity(intent)
            val authTimer = Timer()
            // VpnAuthTimerTask runs once after 1500 ms with the same directly and profile values.
            authTimer.schedule(VpnAuthTimerTask(directly, profile, this, application), 1500)
            // Ends the Timer thread once the task above has run.
            authTimer.schedule(object : TimerTask() {
                override fun run() {
                    authTimer.cancel()
                }
            }, 1501)
        } else if (!directly && profile != null) {
            // Consent is already granted, so beforeStart runs first and then the service is
            // started directly.
            beforeStart?.invoke()
            AccLogManager.sharedHolder.getInstance().writeLog("startVpnService context:" + application + ", vpnServiceFlag:" + profile.vpnServiceFlag, false)
            val intent = Intent(application, JyAccProxyService::class.java).putExtra("profile", profile)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) application.startForegroundService(
                    intent
                ) else application.startService(intent)
            } catch (e: Throwable) {
                val message = e.message ?: e.toString()
                AccLogManager.sharedHolder.getInstance().writeLog("startVpnService failure:$message", false)
                notifyAccAction(AccErrorCode.VpnServiceCrash.value, message)
                // Returning here skips the bind at the end, because the service did not start.
                return
            }
        } else if (listener != null) listener!!.onCheckAccVpnPermissionEnd(
            true,
            false,
            (applicationProvider.invoke() as Application?)?.getString(R.string.msg_vpn_auth_check_pass)
        )
        // In the start path, this runs both after a direct start and right after the auth activity
        // is launched, so binding does not wait for consent.
        if (!directly && profile != null) bindVpnService(application, 0)
    }

    // The one-shot pending listener takes precedence over the default one and is cleared after use
    fun notifyVpnPermissionResult(granted: Boolean, directly: Boolean?, msg: String?) {
        val row = pendingVpnListener ?: defaultVpnListener
        row?.apply { onCheckAccVpnPermissionEnd(granted, directly, msg) }
        // Cleared only when the pending listener was the one used; if both listeners are null, the
        // assignment changes nothing.
        if (row == pendingVpnListener) pendingVpnListener = null
    }
}
