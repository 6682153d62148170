/*
 * Sends each message to the given log manager's writeLog, always passing false.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

class LogForwarder2(logger: AccLogManager) : Function1<String?,Unit?> {
    private val logger:AccLogManager = logger

    override fun invoke(message: String?) {
        this.logger.writeLog(message, false)
    }
}
