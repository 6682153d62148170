/*
 * Predicate that is true only when invokeBoolCallback returns true; false or null give false.
 */
package unnamed

internal class IsSessionKeyValid(private val session: AccSessionController) :
    Function2<Int, String?, Boolean> {
    override operator fun invoke(code: Int, msg: String?): Boolean =
        session.invokeBoolCallback(code, msg) == true
}
