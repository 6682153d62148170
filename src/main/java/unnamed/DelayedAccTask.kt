/*
 * Wraps a deferred call as a no-argument function. When invoked, it hands the captured manager,
 * cancel flag, function reference, timeout and finish callback to
 * RefineManager.completePolicyRequest, with null, null and false for the last three arguments.
 */
package unnamed

import functions.NoArgFunction
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 调用 RefineManager.deliverResult 的任务。
 *
 * @param accTask          RefineManager 实例（用于调用 deliverResult）
 * @param onFinished      HopCallbackType 回调
 */
class DelayedAccTask(
    val accTask: RefineManager,
    val isCancelled: AtomicBoolean,
    val accRef: Ref.ObjectRef<NoArgFunction<Any>>,
    val timeoutMs: Long,
    val onFinished: HopCallbackType
) : NoArgFunction<Any> {

    override fun invoke(): Any {
        RefineManager.completePolicyRequest(accTask, isCancelled, accRef, timeoutMs, onFinished, null, null, false)
        // Unit is returned because NoArgFunction<Any> needs a value.
        return Unit
    }
}
