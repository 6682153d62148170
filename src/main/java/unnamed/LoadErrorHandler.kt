package unnamed


/**
 * Forwards an error code and message to the controller's callback.
 */
class LoadErrorHandler(val ac: AccSessionController) : Function2<Int, String?, Boolean> {
    override fun invoke(code: Int, msg: String?): Boolean {
        return ac.invokeBoolCallback(code, msg)
    }
}
