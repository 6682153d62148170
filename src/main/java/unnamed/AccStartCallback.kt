/*
 * Receives the error code when acceleration starts. It clears the previous transfer and context
 * state, saves a start timestamp and moves the controller into the starting state with the
 * wait-for-acceleration flag. It copies the game package and zone into the session defaults, then
 * reports the node, uploads node data, forwards the code and resets the logger and report state.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogger
import app.acc.domain.ResultCode as AccErrorCode
import app.acc.domain.ReportKind as AccStatusInfo
import app.acc.domain.StopFlag

internal class AccStartCallback(
    private val manager: AccController,
    private val session: AccSessionController,
) : Function1<Int, Unit> {

    override fun invoke(errCode: Int) {
        manager.transferBean = null
        manager.accelerateListenersMuted = false
        manager.infoContext = null
        session.reportSink?.resetVpnEventLog(session.application)
        manager.accSettings.saveTimestamp(
            "QyAccStartTimestamp", "PureAccStartTimestamp",
            manager.host.sdk.curSyncDateTimeMill()
        )
        manager.accStatus = app.acc.domain.AccState.AccStarting
        manager.accFlag = StopFlag.FlagForWaitAcc
        manager.isIntegerReported = false

        // Both defaults come from accInfoContext before the node report below uses them; a null
        // context leaves both null.
        session.defaultGameId = session.accInfoContext?.accGamePkgName
        session.defaultRegion = session.accInfoContext?.accGameZoneFlag

        manager.reportAccEvent(
            AccStatusInfo.AccNode, session.currentNode, session.defaultGameId,
            session.defaultRegion, null
        )

        // 节点采集数据上报
        manager.onNodeAdditionalUpload()
        manager.notifyAccCode(errCode)
        AccLogger.instance!!.initializeSync(session.application)

        session.reportSink?.let {
            it.resetState(null)
        }
    }
}
