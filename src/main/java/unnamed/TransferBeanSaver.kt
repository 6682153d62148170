/*
 * Stores a received transfer bean on the controller and logs it, creating the shared log manager
 * first if none exists.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccTransferBean
import com.jy.acc.sdk.utils.AccLogManager

class TransferBeanSaver(private val session: AccController) : Function1<JyAccTransferBean, Unit> {

    override fun invoke(p1: JyAccTransferBean) {
        session.transferBean = p1
        // Creating the log manager here means the !! read below finds an instance.
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager.writeLog("==saveRetryTransfer=====>retryAccTransferBean:" + session.transferBean, false)
    }
}
