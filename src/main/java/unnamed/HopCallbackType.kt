/*
 * Applies a session result to the controller only while it still belongs to the current run,
 * meaning the start time and group id match and callbacks are enabled. Otherwise it returns
 * without any effect.
 */
package unnamed


/**
 * 会话回调：会话与分区仍有效时保存会话信息，并请求分流配置。
 */
class HopCallbackType(
    private val startTime: Long,
    private val accUtility: AccSessionController,
    private val nodeName: String?,
    private val callbacks: SplitFlow
) : Function3<String?, String?, Boolean, Unit> {

    override fun invoke(sessionId: String?, accToken: String?, isAccStart: Boolean) {
        // 检查会话和分区是否仍然有效
        if (startTime != this@HopCallbackType.accUtility.startTime || nodeName != this@HopCallbackType.accUtility.reportSink?.groupId || !this@HopCallbackType.accUtility.checkCallbackEnabled()
        ) {
            return
        }
        this@HopCallbackType.accUtility.accSessionId = sessionId
        this@HopCallbackType.accUtility.accToken = accToken
        this@HopCallbackType.accUtility.accStarted = isAccStart

        // This runs after the three fields are stored, so the request reads the new session.
        callbacks.requestSplitFlowConfig(this.accUtility)
    }
}
