package unnamed

import functions.NoArgFunction

/**
 * FINAL_IDLE 状态的超时兜底回调：超时后以兜底原因调用 [AccController.onFinalExited]。
 *
 * @param controller 加速状态机。
 * @param session 与超时任务绑定的会话。
 * @param timeoutPolicy 当前流水线。
 * @param timeoutMillis 超时时长（毫秒）。
 */
internal class IdleTimeoutFallback(
    private val controller: AccController,
    private val session: JyAccEventTarget,
    private val timeoutPolicy: AccPipeline,
    private val timeoutMillis: Long
) : NoArgFunction<Unit> {
    override fun invoke() {
        // Each call exits with this fixed reason. The bound session goes as sessionTask and the
        // timeout length as the session argument.
        controller.onFinalExited(
            sessionTask = session,
            exitReason = "FINAL_IDLE timeout fallback",
            session = timeoutMillis
        )
    }
}
