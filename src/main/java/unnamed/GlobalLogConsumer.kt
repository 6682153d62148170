/*
 * Forwards each message to the shared AccLogManager instance with flag false.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal object GlobalLogConsumer : (String) -> Unit {
    override fun invoke(msg: String) {
        AccLogManager.instance.writeLog(msg, false)
    }
}
