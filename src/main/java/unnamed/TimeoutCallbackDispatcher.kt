/*
 * Delivers an (allow, needVipOnly) decision to a PrepareDecisionLambda on the main handler, at
 * most once per shared done flag. The first runOnce that flips the flag cancels the pending
 * timeout runnable and invokes the callback; later calls do nothing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

internal class TimeoutCallbackDispatcher(
    private val handlerHolder: RefineManager,
    private val done: AtomicBoolean,
    private val timeout: Runnable,
    private val callback: PrepareDecisionLambda
) : Function2<Boolean?, Boolean?, Unit> {
    override fun invoke(allow: Boolean?, needVipOnly: Boolean?): Unit {
        handlerHolder.mainHandler.value.post {
            runOnce(done, handlerHolder, timeout, callback, allow, needVipOnly)
        }
    }

    companion object {
        private fun runOnce(
            done: AtomicBoolean,
            envRef: RefineManager,
            timeout: Runnable,
            callback: PrepareDecisionLambda,
            allow: Boolean?,
            needVipOnly: Boolean?
        ) {
            if (done.compareAndSet(false, true)) {
                envRef.mainHandler.value.removeCallbacks(timeout)
                // A null allow becomes true with needVipOnly forced to false: (null, true) gives
                // (true, false), while (false, true) stays (false, true).
                callback.invoke(
                    allow ?: true,
                    (null != allow && true == needVipOnly)
                )
            }
        }
    }
}
