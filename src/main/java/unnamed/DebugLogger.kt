/*
 * Acts as a two-argument logging function that forwards each message to the shared AccLogManager.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import kotlin.jvm.internal.Lambda

internal object DebugLogger : Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    override fun invoke(msg: String, thread: Boolean) {
        // Creates the shared log manager on first use, so the non-null assertion below holds.
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager.writeLog(msg, thread)
    }
}
