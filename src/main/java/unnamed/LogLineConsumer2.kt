/*
 * Writes each line it receives to the log manager, with false as the second argument.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

class LogLineConsumer2(private val manager: AccLogManager) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        manager.writeLog(p1, false)
    }
}
