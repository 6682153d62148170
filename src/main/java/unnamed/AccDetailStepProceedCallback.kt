/*
 * Wraps a detail step as a no-argument callback that proceeds it with the session controller.
 */
package unnamed

class AccDetailStepProceedCallback(private val accDetailStep: AccDetailStep, private val accUtility: AccSessionController) : Function0<Unit?> {
    override fun invoke() {
        accDetailStep.proceed(accUtility)
    }
}
