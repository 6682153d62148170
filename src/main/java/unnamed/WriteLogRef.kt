/*
 * Function reference forwarding the message and append flag unchanged to the logger's writeLog.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal class WriteLogRef(private val logger: AccLogManager) : Function2<String?, Boolean, Unit> {
    override fun invoke(message: String?, append: Boolean) = logger.writeLog(message, append)
}
