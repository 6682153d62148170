/*
 * Switches to the main dispatcher and applies the success update for the given index into the
 * fragment's signal list.
 */
package ui.setting4pro.wifi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnSuccessCoroutine(private val fragment: PWifiSignal4proFragment, private val index: Int) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            OnSuccessUpdateCoroutine(fragment, index).run()
        }
    }
}
