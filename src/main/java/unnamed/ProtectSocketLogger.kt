/*
 * Writes each socket-protect message to the shared log under a fixed prefix.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal object ProtectSocketLogger : (String) -> Unit {
    override fun invoke(message: String) {
        AccLogManager.instance.writeLog("execAccSocketProtect===>$message", true)
    }
}
