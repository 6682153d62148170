/*
 * Adapts a probe result of ip, hostname and reachable into RefineManager.completePolicyRequest. It
 * passes along the owner, the shared finished flag, the delaySec reference, startTimeMs and
 * callback captured at construction.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import functions.NoArgFunction
import kotlin.jvm.internal.Ref

class ProbeResultLambda(
    val owner: RefineManager,
    val finished: AtomicBoolean,
    val delaySec: Ref.ObjectRef<NoArgFunction<Any>>,
    val startTimeMs: Long,
    val callback: HopCallbackType
) : Function3<String?, String?, Boolean, Unit> {

    override fun invoke(ip: String?, hostname: String?, reachable: Boolean) {
        RefineManager.completePolicyRequest(
            owner,
            finished,
            delaySec,
            startTimeMs,
            callback,
            ip,
            hostname,
            reachable
        )
    }
}
