/*
 * Adapter that forwards a progress code and two strings to AccController.notifyAccProgress.
 */
package unnamed

class ProgressNotifierRef(private val receiver: AccController) : ((Int, String, String) -> Unit) {
    override fun invoke(p1: Int, p2: String, p3: String) {
        receiver.notifyAccProgress(p1, p2, p3)
    }
}
