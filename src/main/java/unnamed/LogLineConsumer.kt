/*
 * Adapts AccLogManager into a line consumer, writing each line with the flag false.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

class LogLineConsumer(private val logger: AccLogManager) : (String?) -> Unit {
    override fun invoke(it: String?) {
        logger.writeLog(it, false)
    }
}
