/*
 * Forwards every callback event it receives to the wrapped controller's handleCallback.
 */
package unnamed

class CallbackEventRef(private val delegate: AccController) : Function1<JyAccCallbackEvent, Unit> {

    override fun invoke(p1: JyAccCallbackEvent) {
        delegate.handleCallback(p1)
    }
}
