/*
 * Turns the session's nullable boolean callback result into a Boolean, where null counts as false.
 */
package unnamed


internal class StatusCheckCallback(private val state: AccSessionController) : Function2<Int, String?, Boolean> {
    override fun invoke(code: Int, msg: String?): Boolean {
        return state.invokeBoolCallback(code, msg) == true
    }
}
