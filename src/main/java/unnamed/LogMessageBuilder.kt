/*
 * Starts a log StringBuilder from baseMessage; a null manager throws NullPointerException before
 * anything is built.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal abstract class LogMessageBuilder {
    companion object {
        @JvmStatic
        fun startLogMessage(accLogManager: AccLogManager?, baseMessage: String): StringBuilder {
            accLogManager!!
            return StringBuilder(baseMessage)
        }
    }
}
