/*
 * In-process Binder implementation of the "com.jy.acc.sdk.IQyVPNServiceCallback" interface.
 * onTransact unmarshals transaction codes 1, 2 and 3 into reportStatus, reportTraffic and
 * reportState. Each of these filters the call against the controller and, when the application
 * context has a main looper, posts the work to that looper. There it becomes a CallbackEvent
 * passed to controller.onCallback, or a log line. Binder calls arrive on binder threads, and
 * posting moves delivery onto the main thread.
 */
package unnamed

import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ActionType
import app.acc.domain.RunMode

class QyVpnCallbackStub(private val controller: VpnProxyController) : Binder(), QyVpnCallback {

    companion object {
        private fun dispatchVpnAction(
            controller: VpnProxyController,
            result: Int,
            system: String?,
            code: Long,
            accMsg: String?
        ) {
            // A VpnAction event carries the result, the system text, the long code and accMsg as
            // its message.
            val action = CallbackEvent(
                ActionType.VpnAction,
                result,
                system,
                code,
                message = accMsg
            )
            controller.onCallback.invoke(action)
        }

        private fun logSharedNative(tag: String?, flag: Boolean) {
            val logManager = AccLogManager.instance ?: AccLogManager()
            AccLogManager.instance = logManager
            // Flagged, null or unprefixed tags are written exactly as received, with the flag
            // passed through.
            if (flag || tag == null || !tag.startsWith("[SharedNative]Service===>")) {
                AccLogManager.instance!!.writeLog(tag, flag)
                return
            }
            val prefix = "[SharedNative]Service===>"
            if (tag.isBlank()) {
                return
            }
            if (!tag.startsWith(prefix)) {
                AccLogManager.instance!!.writeLog(prefix + tag, false)
            } else {
                AccLogManager.instance!!.writeLog(tag, false)
            }
        }

        private fun dispatchAccAction(
            controller: VpnProxyController,
            code: Int,
            msg: String?
        ) {
            // An AccAction event carries the code and msg, with the remaining fields null.
            controller.onCallback.invoke(CallbackEvent(ActionType.AccAction, code, msg, null, null))
        }
    }

    init {
        // Registers this object under the descriptor, so a local queryLocalInterface lookup
        // returns it directly.
        attachInterface(this, "com.jy.acc.sdk.IQyVPNServiceCallback")
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun reportStatus(
        tag: String?,
        isPure: Boolean,
        channel: Int,
        channelState: String?
    ) {
        // Runs only when isPure matches whether the controller is RunMode.Pure. A pure report
        // reaches only a Pure controller, and a non-pure report only other types.
        if (isPure == (controller.controllerType == RunMode.Pure)) {
            // With no application context, or a context without a main looper, the event is
            // dropped.
            val context = controller.applicationProvider.invoke()
            if (context != null) {
                val ctx = context
                 ctx.mainLooper?.let { looper ->
                    Handler(looper).post {
                        dispatchAccAction(controller, channel, channelState)
                    }
                }
            }
        }
    }

    override fun reportState(
        extra: String?,
        mode: Boolean,
        client: String?
    ) {
        // Drops state reports whose extra is blank or differs from the controller's current acc
        // flag.
        if (extra == null || extra.isBlank() || extra != controller.accFlagProvider.invoke()) {
            return
        }
        val context = controller.applicationProvider.invoke()
        if (context != null) {
            val ctx = context
             ctx.mainLooper?.let { looper ->
                Handler(looper).post {
                    logSharedNative(client, mode)
                }
            }
        }
    }

    override fun reportTraffic(
        tag: String?,
        matches: Boolean,
        accountId: Int,
        sign: String?,
        id: Long,
        timestamp: String?
    ) {
        // Uses the same pure-mode filter as reportStatus.
        if (matches == (controller.controllerType == RunMode.Pure)) {
            val context = controller.applicationProvider.invoke()
            if (context != null) {
                val ctx = context
                 ctx.mainLooper?.let { looper ->
                    Handler(looper).post {
                        dispatchVpnAction(controller, accountId, sign, id, timestamp)
                    }
                }
            }
        }
    }

    override fun onTransact(
        code: Int,
        data: Parcel,
        reply: Parcel?,
        flags: Int
    ): Boolean {
        // Call-range codes must begin with the same descriptor token that the sender wrote, or
        // enforceInterface rejects the transaction.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.jy.acc.sdk.IQyVPNServiceCallback")
        }
        // For this code the reply holds only the descriptor string, and no method is called.
        val b = if (code != 1598968902) {
            when (code) {
                1 -> {
                    val reportstatusarg0 = data.readString()
                    // Booleans travel as ints, where any nonzero value is true. Reads must follow
                    // the sender's write order exactly.
                    val reportstatusarg1 = 0 != data.readInt()
                    val reportstatusarg2 = data.readInt()
                    val reportstatusarg3 = data.readString()
                    this.reportStatus(reportstatusarg0, reportstatusarg1, reportstatusarg2, reportstatusarg3)
                    reply!!.writeNoException()
                    true
                }

                2 -> {
                    val reporttrafficarg0 = data.readString()
                    val reporttrafficarg1 = 0 != data.readInt()
                    val reporttrafficarg2 = data.readInt()
                    val reporttrafficarg3 = data.readString()
                    val reporttrafficarg4 = data.readLong()
                    val reporttrafficarg5 = data.readString()
                    this.reportTraffic(reporttrafficarg0, reporttrafficarg1, reporttrafficarg2, reporttrafficarg3, reporttrafficarg4, reporttrafficarg5)
                    reply!!.writeNoException()
                    true
                }

                3 -> {
                    val reportstatearg0 = data.readString()
                    val reportstatearg1 = data.readString()
                    val reportstatearg2 = 0 != data.readInt()
                    // The parcel order is extra, client, then the mode int. reportState takes
                    // (extra, mode, client), so the second string is passed last.
                    this.reportState(reportstatearg0, reportstatearg2, reportstatearg1)
                    reply!!.writeNoException()
                    true
                }

                else -> super.onTransact(code, data, reply, flags)
            }
        } else {
            reply!!.writeString("com.jy.acc.sdk.IQyVPNServiceCallback")
            true
        }
        return b
    }
}
