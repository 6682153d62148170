/*
 * Adapts a three-argument error callback into a call to the session controller's callWithDefaults.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ErrorReportAction(val accUtility: AccSessionController) :
    Lambda<Unit>(3), Function3<Int?, String?, String?, Unit> {

    override fun invoke(errCode: Int?, errMsg: String?, nodeKey: String?) {
        // A null error code drops the report entirely. The node key goes in the last slot, and the
        // two middle values are null.
        errCode?.let { accUtility.callWithDefaults(it, errMsg, null, null, nodeKey) }
    }
}
