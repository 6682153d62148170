/*
 * Implements DisposableEffectResult, the value a DisposableEffect block returns. When that effect
 * leaves composition, dispose detaches the lifecycle observer from its owner, so it stops
 * receiving events.
 */
package compose.ui.profile2

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
