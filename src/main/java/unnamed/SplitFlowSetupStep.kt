/*
 * Pipeline step that refreshes session state from the account detail and member credentials before
 * continuing. It covers the split-flow flag, the zone id, a new CN2 server, the cleared five-tuple
 * config and last IP, and the reported names.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import app.vpn.event.EventType
import functions.NoArgFunction

class SplitFlowSetupStep : AccDetailStep() {
    override fun configureTrafficLink(accUtility: AccSessionController, continueCallback: NoArgFunction<Any>) {
        val spec = accUtility.accountDetail
        val actualInfo = accUtility.accInfoContext
        val serverInfo = actualInfo?.accGameInfoBean?.zone
        serverInfo?.split_flag = spec?.split_flow_flag
        spec?.curAccZoneId = accUtility.resolveZoneId()
        val member = accUtility.userInfo
        val account = member.member_name
        val password = member.member_pwd
        val server = JyAccDomainSplitFlowConfig.Cn2Info.Server(account, password)
        accUtility.cn2Server = server
        accUtility.fiveTupleConfig = null
        accUtility.lastSuccessIp = null
        // The first object name is reported as both game name and zone name; nothing is reported
        // when the group is null or empty.
        val boxedAcceleObjName = spec?.accelerate_object_group?.firstOrNull()?.accelerate_object_name
        if (boxedAcceleObjName != null) {
            accUtility.reportSink?.setReportField(boxedAcceleObjName, EventType.UpdateGameName)
            accUtility.reportSink?.setReportField(boxedAcceleObjName, EventType.UpdateZoneName)
        }
        continueCallback.invoke()
    }
}
