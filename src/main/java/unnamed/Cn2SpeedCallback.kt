/*
 * Receives a CN2 download speed-test result and logs it. It stores the check flag on the session,
 * and on success with a non-empty IP it also stores the download IP. It then reports the check
 * with the speed value given at construction.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

class Cn2SpeedCallback(val accUtility: AccSessionController, val speedVal: Int) : Function3<Boolean, String?, Int, Unit> {
    override fun invoke(booleanValue: Boolean, cn2DownIp: String?, intValue: Int) {
        AccLogManager.instance.writeLog("======cn2测速Down结果==>isDownSuccess:$booleanValue,cn2DownIp:$cn2DownIp,speedDownVal:$intValue", false)
        val cn2Server = accUtility.cn2Server
        if (cn2Server != null) {
            val infoContext = accUtility.accInfoContext
            // The flag is 1 only if hot update is opened and the test succeeded; a null context or
            // flag yields 0.
            val cn2DnCheck = if (infoContext != null) {
                if (infoContext.isHotUpdateOpened == true && booleanValue) 1 else 0
            } else {
                0
            }
            cn2Server.cn2DnCheck = cn2DnCheck
        }
        if (booleanValue && !cn2DownIp.isNullOrEmpty()) {
            val cn2Server2 = accUtility.cn2Server
            if (cn2Server2 != null) {
                cn2Server2.download_server_addr = cn2DownIp
            }
            accUtility.reportSink?.updateCn2DownloadIp(cn2DownIp)
        }
        accUtility.reportSink?.reportCn2Check(cn2DnCheck = accUtility.cn2Server?.cn2DnCheck, speedVal = speedVal.toFloat())
        accUtility.reportSink?.setApiCode(223)
    }
}
