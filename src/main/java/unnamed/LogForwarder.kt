/*
 * Forwards each message to the given AccLogManager instead of the shared instance, with flag
 * false.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal class LogForwarder(private val logger: AccLogManager) : (String) -> Unit {
    override fun invoke(msg: String) {
        logger.writeLog(msg, false)
    }
}
