/*
 * Writes each message to the shared log manager, first creating and storing one if none exists.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal object LogMessageAction : (String) -> Unit {
    override fun invoke(it: String) {
        (AccLogManager.instance
            ?: AccLogManager().also { AccLogManager.instance = it }).writeLog(
            it,
            true
        )
    }
}
