package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Answer of the refine policy's access check. Only the first of the answer and the 8 s watchdog
 * counts: the answer removes the watchdog and is handed on on the main thread.
 */
class AccessResultCallback(
    private val manager: RefineManager,
    private val once: AtomicBoolean,
    private val watchdog: Runnable,
    private val callback: (Boolean, Boolean) -> Unit
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isAccSuccess: Boolean, showPlugin: Boolean) {
        if (!once.compareAndSet(false, true)) return
        manager.mainHandler.value.removeCallbacks(watchdog)
        manager.mainHandler.value.post { callback(isAccSuccess, showPlugin) }
    }
}
