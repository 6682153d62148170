package unnamed

import android.app.Application

class AccStartTask(
    private val accController: AccQualityManager,
    private val application: Application
) :
    () -> Unit {
    override fun invoke() {
        // Commits the quality attempt before exporting the log file.
        accController.commitAttempt(application, true)
        accController.exportLogFile(application)
    }
}
