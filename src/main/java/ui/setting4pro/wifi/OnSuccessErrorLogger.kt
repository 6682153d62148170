/*
 * Passes a throwable's message, possibly null, to the app's logging helper.
 */
package ui.setting4pro.wifi

import utils.AppUtils

object OnSuccessErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppUtils.logMessage(throwable.message)
    }
}
