/*
 * Predicate passing code and message to invokeBoolCallback, with a null result counted as false.
 */
package unnamed

internal class IsSessionKeyValidRetry(private val session: AccSessionController) :
    Function2<Int, String?, Boolean> {
    override operator fun invoke(code: Int, msg: String?): Boolean =
        session.invokeBoolCallback(code, msg) == true
}
