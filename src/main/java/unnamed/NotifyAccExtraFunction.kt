/*
 * Exposes AccController.notifyAccExtra as a five-argument function object, passing every argument
 * through unchanged and returning its result.
 */
package unnamed

import app.acc.domain.ReportKind as JyAccExtra

class NotifyAccExtraFunction(private val controller: AccController) :
    Function5<JyAccExtra, Any?, String?, String?, Function1<Any?, Any?>?, Any?> {
    override fun invoke(p1: JyAccExtra, p2: Any?, p3: String?, p4: String?, p5: Function1<Any?, Any?>?): Any? {
        return controller.notifyAccExtra(p1, p2, p3, p4, p5)
    }
}
