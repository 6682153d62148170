package unnamed

/**
 * Answer of the multi-hop node request sent by PingToolHostImpl.requestMultiHopNodes: the response
 * text and the request URL go to onSuccess; a failure goes to onFailure as (milliseconds since the
 * request was sent, error text, status code, request URL).
 */
class MultiHopCallback(
    private val onSuccess: (String?, String?) -> Unit,
    private val requestUrl: String,
    private val onFailure: (Any?, String?, Any?, String?) -> Boolean
) : ResponseHandler {
    private val startMills = System.currentTimeMillis()

    override fun onResponse(response: String?) {
        onSuccess.invoke(response, requestUrl)
    }

    override fun onError(errorCode: Int, statusCode: Int, errorMsg: String?): Boolean {
        // The HTTP status when there is one, otherwise the request's own error code.
        val code = if (statusCode > 0) statusCode else errorCode
        return onFailure.invoke(System.currentTimeMillis() - startMills, errorMsg, code, requestUrl)
    }
}
