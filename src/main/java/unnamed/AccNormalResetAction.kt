/*
 * A no-argument action that has RefineManager recover pending cleanups, but only while the
 * controller is AccNormal.
 */
package unnamed

import app.acc.domain.AccState

class AccNormalResetAction(private val accController: AccController) : () -> Unit {
    override fun invoke() {
        // 仅在当前状态是 AccNormal 时触发
        if (accController.accStatus == AccState.AccNormal) {
            RefineManager.getInstance().recoverPendingCleanups()
        }
    }
}
