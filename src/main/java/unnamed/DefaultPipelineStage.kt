/*
 * Pass-through pipeline stage that hands the session straight to the next stage.
 */
package unnamed

class DefaultPipelineStage : BasePipelineStage() {
    override fun handle(accUtility: AccSessionController) {
        proceed(accUtility)
    }
}
