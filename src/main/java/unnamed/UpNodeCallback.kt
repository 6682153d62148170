package unnamed

import com.jy.acc.sdk.utils.AccLogManager

/*
 * Answers of two of the three parallel requests of NodeSelectionStep (the third is FlowCallback):
 * each stores its result on the step and hands off, so handleParallelResults goes on once all
 * three have arrived.
 */

/** Answer of the line node request: stored as nodeResult. */
class UpNodeCallback(
    private val step: NodeSelectionStep,
    private val session: AccSessionController
) : ResponseHandler {
    override fun onResponse(response: String?) {
        step.nodeResult = ParallelApiResult(true, response)
        step.handleParallelResults(session)
    }

    override fun onError(errorCode: Int, httpCode: Int, errorMsg: String?): Boolean {
        AccLogManager.getInstance().writeLog(
            ErrorLogMessageBuilder.formatLog(AccLogManager.getInstance(), "=====load====node====err=>(", httpCode, ')', errorMsg),
            false
        )
        // A failure keeps the message and HTTP code instead of a body.
        step.nodeResult = ParallelApiResult(false, null, errorMsg, httpCode)
        step.handleParallelResults(session)
        return false
    }
}

/** Answer of the traffic line config request (cn2 and five-tuple config): stored as pingResult. */
class TrafficLineCallback(
    private val step: NodeSelectionStep,
    private val session: AccSessionController
) : ResponseHandler {
    override fun onResponse(response: String?) {
        step.pingResult = ParallelApiResult(true, response)
        step.handleParallelResults(session)
    }

    override fun onError(errorCode: Int, httpCode: Int, errorMsg: String?): Boolean {
        AccLogManager.getInstance().writeLog(
            ErrorLogMessageBuilder.formatLog(AccLogManager.getInstance(), "=====load====traffic line====err=>(", httpCode, ')', errorMsg),
            false
        )
        step.pingResult = ParallelApiResult(false, null, errorMsg, httpCode)
        step.handleParallelResults(session)
        return false
    }
}
