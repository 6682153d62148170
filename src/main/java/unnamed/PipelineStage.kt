package unnamed

import com.jy.acc.sdk.utils.AccLogManager

abstract class PipelineStage(val logName: String) {

    /**
     * 下一个节点链接
     */
    var next: PipelineStage? = null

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
