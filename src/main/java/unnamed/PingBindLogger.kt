/*
 * Callback bound to one ping host, index and ping type. It logs each message it receives about
 * binding to the mobile network, tagged with those three values, and passes true as the logger
 * flag.
 */
package unnamed

import com.jy.acc.sdk.controller.JyAccSpeedPingType
import com.jy.acc.sdk.utils.AccLogManager

class PingBindLogger(private val pingHost: String, private val pingIndex: Int, private val pingType: JyAccSpeedPingType) :
    ((String) -> Unit) {
    override fun invoke(p1: String) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val am = AccLogManager.instance!!
        am.writeLog("QyAccPingTest==>${pingHost}:${pingIndex}====>($pingType)pingBindMobileNetwork===>$p1", true)
    }
}
