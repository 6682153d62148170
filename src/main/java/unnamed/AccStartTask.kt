/*
 * Task that recommits the saved acc attempt, passing true, and then the saved quality report.
 */
package unnamed

import android.app.Application

class AccStartTask(
    private val accController: AccQualityManager,
    private val application: Application
) :
    () -> Unit {
    override fun invoke() {
        accController.reCommitAccAttempt(application, true)
        accController.reCommitAccQuality(application)
    }
}
