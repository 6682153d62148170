/*
 * Resets per-session state and sets up reporting before an acceleration attempt, then hands the
 * controller to the next stage. It clears the runtime store and current node and copies the game
 * package and zone flag from the info context as defaults. It then stamps a start time, deletes
 * any cached split-flow file and rebuilds the attempt and quality reports for the chosen game and
 * zone. A recorded pre-front failure ends the step with a start error; otherwise user info is
 * applied and proceed continues the chain.
 */
package unnamed

import app.vpn.event.EventType
import app.acc.domain.ReportKind as AccStatusInfo
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import java.io.File

class AccPrepareStep : StartStage() {
    override fun handle(accUtility: AccSessionController) {
        accUtility.runtimeStore.clearRuntime()
        accUtility.currentNode = null
        accUtility.callbacks?.resetPureStart?.invoke(10)
        accUtility.defaultGameId = accUtility.accInfoContext?.accGamePkgName
        accUtility.defaultRegion = accUtility.accInfoContext?.accGameZoneFlag
        // The node event carries the current node, which was set to null above.
        accUtility.dispatchEvent(
            AccStatusInfo.AccNode,
            accUtility.currentNode,
            null
        )
        // The timestamp falls back to -1 when no SDK instance exists.
        accUtility.runtimeStore.putLong("QyAccStartTimestamp",
            "PureAccStartTimestamp",
            JYAccSDK.peekInstance()?.curSyncDateTimeMill() ?: -1L)
        try {
            val tmpFilePath = AccHelper.get().splitFlowCachePath(accUtility.application)
            val tmpFile = File(tmpFilePath)
            if (tmpFile.exists()) {
                tmpFile.delete()
            }
        } catch (e: Exception) {
            AccLogManager.get().writeLog("delete pure split flow cache error:" + (e.message ?: e.toString()), false)
        }
        accUtility.reportSink?.resetVpnEventLog(accUtility.application)
        accUtility.reportSink?.resetState(true)
        accUtility.reportSink?.buildAttemptForZone(accUtility.application,
            accUtility.accInfoContext?.accGameInfo?.id,
            accUtility.accInfoContext?.accGameInfo?.cn_name,
            accUtility.accInfoContext?.accZoneInfo?.id,
            accUtility.accInfoContext?.accZoneInfo?.cn_name ?: accUtility.accInfoContext?.accZoneInfo?.en_name)
        accUtility.reportSink?.buildQualityForZone(accUtility.application,
            accUtility.accInfoContext?.accGameInfo?.id,
            accUtility.accInfoContext?.accGameInfo?.cn_name,
            accUtility.accInfoContext?.accZoneInfo?.id,
            accUtility.accInfoContext?.accZoneInfo?.cn_name ?: accUtility.accInfoContext?.accZoneInfo?.en_name)
        accUtility.updateBootTime(EventType.AccelerateProcessBefore)
        // report the client type, preferring the product line's configured type
        accUtility.reportSink?.setReportField(
            accUtility.accConfig?.accProductLineType?.googleAccType?.second
                ?: accUtility.getProductAccType(false), EventType.UpdateClientType
        )
        // Returning here skips applyUserInfo and proceed, so no later stage runs.
        accUtility.accInfoContext?.accPreFrontFailBean?.let {
            accUtility.notifyStartError(it.eventCode, it.eventMsg)
            return
        }
        accUtility.reportSink?.applyUserInfo(accUtility.userInfo)
        proceed(accUtility)
    }
}
