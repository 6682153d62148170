/*
 * Reports whether work may continue: it must not be cancelled, the epoch must be unchanged and a
 * policy listener must be present. All three are read together under the owner's lock.
 */
package unnamed

import functions.NoArgFunction
import java.util.concurrent.atomic.AtomicBoolean

internal class SessionStateCheck(
    private val owner: RefineManager,
    private val cancelled: AtomicBoolean,
    private val expectedId: Long
) : NoArgFunction<Boolean> {
    override fun invoke(): Boolean {
        synchronized(owner) {
            return !cancelled.get() && expectedId == owner.currentEpoch && owner.policyListener != null
        }
    }
}
