/*
 * Synchronized lazy accessor that returns the shared AccLogManager, creating it on the first call.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

class LoggerProvider {

    @Synchronized
    fun getInstance(): AccLogManager {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        return AccLogManager.instance!!
    }
}
