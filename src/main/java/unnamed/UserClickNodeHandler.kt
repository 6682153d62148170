/*
 * Takes the primary and backup nodes from a user click and ends the user-click ping timing when a
 * boot timer exists. It stores both nodes on the controller, nulls or not, and clears tlsSniArray.
 * It then hands control to nextStep.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

class UserClickNodeHandler(private val accUtility: AccSessionController, private val nextStep: NodeHandle): Function2<JyAccNodeBean.Node?, JyAccNodeBean.Node?, Unit> {
    override fun invoke(
        primaryNode: JyAccNodeBean.Node?,
        backupNode: JyAccNodeBean.Node?
    ) {
        accUtility.accInfoContext?.accBootTimeConsuming?.finishUserClickPing()
        accUtility.primaryNode = primaryNode
        accUtility.backupNode = backupNode
        accUtility.tlsSniArray = null
        nextStep.proceed(accUtility)
    }
}
