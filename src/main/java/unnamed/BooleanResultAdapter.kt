/*
 * Returns true only when manager.invokeBoolCallback gives exactly true.
 */
package unnamed


class BooleanResultAdapter(val manager: AccSessionController) : Function2<Int, String, Boolean> {
    override fun invoke(p1: Int, p2: String) = true == manager.invokeBoolCallback(p1, p2)
}
