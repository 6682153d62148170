/*
 * Delegates error code and message checks to the controller, returning its verdict.
 */
package unnamed

class HttpErrorCodeChecker(private val controller: AccController) : (Int, String) -> Boolean {
    override fun invoke(errorCode: Int, errorMessage: String) = controller.checkHttpErrorCodeHint(errorCode, errorMessage)
}
