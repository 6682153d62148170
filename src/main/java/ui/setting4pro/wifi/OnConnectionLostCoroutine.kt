/*
 * Switches to the main dispatcher, then runs the connection-lost reset so the view changes on the
 * UI thread.
 */
package ui.setting4pro.wifi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnConnectionLostCoroutine(private val fragment: PWifiSignal4proFragment) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            OnConnectionLostResetCoroutine(fragment).run()
        }
    }
}
