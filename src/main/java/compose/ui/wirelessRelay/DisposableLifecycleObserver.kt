/*
 * Cleanup result for a DisposableEffect: when the effect leaves composition or restarts, dispose
 * detaches the given observer from the owner's lifecycle.
 */
package compose.ui.wirelessRelay

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DisposableLifecycleObserver(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
