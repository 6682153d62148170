/*
 * Stops leftover acceleration processes and resets SDK state, in this order. It collects per-mode
 * pids, clears the VPN close flags and the VPN event log, and puts the main controller into its
 * wait-for-acceleration state. It then sends a stop-service request carrying the pid map and
 * cancels the last VPN and proxy notifications. Finally it resets network monitoring and registers
 * fresh network handlers. Returns Unit.
 */
package unnamed

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode
import app.acc.domain.StopFlag
import functions.NoArgFunction
import unnamed.AccModels.AccProxyType as AccMode

class ProcessCleanupTask(
    private val logWriter: AccLogManager,
    private val context: Application
) : NoArgFunction<Any?> {
    override fun invoke(): Any? {
        val cleanupMap = logWriter.probeAllModes(context, null)
        logWriter.writeLog("=====加速进程检查====directlyKillPidMap:$cleanupMap", true)
        // When probing finds no processes, the map is filled with one entry per AccMode, read from
        // the saved "isLastExist<name>Pid" key. Each such key is then removed from the SDK's
        // internal flag data.
        if (cleanupMap.isEmpty()) {
            cleanupMap.clear()
            for (mode in AccMode.values()) {
                val key = "isLastExist${mode.name}Pid"
                val lastPid = KvStore.getIntValue(context, key)
                cleanupMap.put(mode, lastPid)
                logWriter.writeLog("=====加速进程补充检查Kill====lastExist${mode.name}Pid:$lastPid", true)

                // The SDK instance is read while holding the JYAccSDK.Companion lock. With no
                // instance the key stays in place.
                val sdk = synchronized(JYAccSDK.Companion) { JYAccSDK.instance }
                sdk?.removeInternalFlagData(key)
            }
        }
        // The close flags are removed only when a main controller with settings exists.
        JYAccSDK.peekInstance()?.getMainAccController()?.let { controller ->
            controller.accSettings?.let {
                AccControllerStore.removeKeys("onSysVpnCloseFlag", "OnSysPureCloseFlag")
            }
        }
        JYAccSDK.peekInstance()?.mainAccReporter?.resetVpnEventLog(context)

        JYAccSDK.peekInstance()?.let { sdk ->
            sdk.getMainAccController()?.let { controller ->
                controller.retryCount = ResultCode.BootAccWaiting.getValue()
                controller.accFlag = StopFlag.FlagForWaitAcc
                AccController.resetState(controller)
            }
        }
        // The stop request carries the pid map gathered above. Its outcome is logged through
        // StopServiceLogCallback.
        AccHelper.instanceProvider.getInstance().sendStopService(context, cleanupMap, "com.qeeyou.libsdk.qyproxy.STOP_SERVICE", StopServiceLogCallback(logWriter))

        // Failures while cancelling notifications are logged and do not stop the rest of the
        // cleanup.
        try {
            val lastVpnNotifyId = KvStore.getIntValue(context, "lastQyVpnNotifyId")
            val lastProxyNotifyId = KvStore.getIntValue(context, "lastQyProxyNotifyId")
            logWriter.writeLog("=====加速通知检查====lastQyVpnNotifyId:$lastVpnNotifyId====lastQyProxyNotifyId:$lastProxyNotifyId", true)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.let {
                it.cancel(lastVpnNotifyId)
                it.cancel(lastProxyNotifyId)
            }
        } catch (e: Exception) {
            val builder = StringBuilder("=====加速通知检查====err:")
            LogHelper.appendAndLog(builder, e.message ?: e.toString(), logWriter, true)
        }

        // The old monitor is reset before a new network handle is created and stored on logWriter.
        logWriter.resetNetworkMonitor(context)
        logWriter.networkHandle = AccHelper.instanceProvider.getInstance().createNetworkHandle(NetworkChangeHandler, NetworkContextHandler(logWriter), LogForwarder(logWriter), context)
        AccHelper.instanceProvider.getInstance().registerNetworkHandlers(
            context,
            LogLineConsumer(logWriter),
            NetworkCallbackSetter(logWriter),
            BindNetworkAction(logWriter),
            NetworkLostHandler(logWriter)
        )
        return Unit
    }
}
