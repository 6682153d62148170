/*
 * A single-zone node chooser whose load result is handed, with status, code, message and quit
 * flag, to the speed-test singleton for recording.
 */
package unnamed

import com.jy.acc.sdk.utils.JyAccSpeedTest

class NodeAccResultRecorder(accUtility: AccSessionController) : SingleZoneNodeChooser(accUtility) {
    override fun onLoadResult(status: Int?, code: Int?, msg: String?, isQuit: Boolean) {
        JyAccSpeedTest.getInstance().execRecordNodeAccResult(status, code, msg, isQuit)
    }
}
