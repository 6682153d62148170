/*
 * Stores the chosen primary and backup nodes and the TLS SNI array on the shared session
 * controller, then passes that controller to the next task.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import org.json.JSONArray

class NodeSelectionHandler(
    val accUtility: AccSessionController,
    val nextTask: NodeHandle
) : Function3<JyAccNodeBean.Node?, JyAccNodeBean.Node?, JSONArray?, Unit> {
    override fun invoke(primary: JyAccNodeBean.Node?, backup: JyAccNodeBean.Node?, tlsSni: JSONArray?) {
        accUtility.primaryNode = primary
        accUtility.backupNode = backup
        accUtility.tlsSniArray = tlsSni
        nextTask.proceed(accUtility)
    }
}
