/*
 * Named NodeAfter, this stage only passes the session on to the next stage.
 */
package unnamed

internal open class NodeAfterStep : PipelineStage("NodeAfter") {
    override fun handle(accUtility: AccSessionController) {
        proceed(accUtility)
    }
}
