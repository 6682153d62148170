/*
 * Stores the given subscription as DeviceManager's acceleration interval timer, overwriting the
 * held reference.
 */
package mqtt

import io.reactivex.disposables.Disposable

internal object AccIntervalTimerSetter : ((Disposable?) -> Unit) {
    override fun invoke(p1: Disposable?) {
        DeviceManager.accIntervalTimer = p1
    }
}
