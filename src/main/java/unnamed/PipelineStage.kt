package unnamed

import com.jy.acc.sdk.utils.AccLogManager

abstract class PipelineStage(val logName: String = "Default") {

    /**
     * 下一个节点链接
     */
    var next: PipelineStage? = null

    /** Links [stage] as the next one (the pipeline's call form). */
    @JvmName("linkNext")
    fun setNext(stage: PipelineStage?) {
        next = stage
    }

    /**
     * 处理当前节点的业务逻辑
     */
    abstract fun handle(accUtility: AccSessionController)

    /**
     * 通知流程走向下一个节点
     */
    fun proceed(accUtility: AccSessionController) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val am = AccLogManager.instance!!
        am.writeLog("=====JyAccPipelineStages====>proceed:$logName", false)
        // With no next stage the chain ends here. The proceed line naming this stage is still
        // logged.
        next?.handle(accUtility)
    }
}

/** The steps' other names for the stage base and for the session they run on. */
typealias BaseAccStep = PipelineStage
typealias BasePipelineStage = PipelineStage
typealias AccContext = AccSessionController
