package compose.ui.ps

import com.qy.net.requester.QyNetRequester

/**
 * Hands the request states on to the app's common listener; the finish that closes the loading
 * dialog is handed on only when the request asked for that dialog (showLoading).
 */
internal class InfoWrapper(
    private val listener: QyNetRequester.QyNetRequesterStateListener,
    private val showLoading: Boolean
) : QyNetRequester.QyNetRequesterStateListener {

    override fun onQyNetRequesterRequestStart(requestUrl: String?, reqFlagParam: Any?) {
        listener.onQyNetRequesterRequestStart(requestUrl, reqFlagParam)
    }

    override fun onQyNetRequesterRequestFinish(requestUrl: String?, reqFlagParam: Any?) {
        if (showLoading) listener.onQyNetRequesterRequestFinish(requestUrl, reqFlagParam)
    }

    override fun onQyNetRequesterRequestErrMsg(errorMsg: String?, requestUrl: String?, reqFlagParam: Any?): Boolean {
        return listener.onQyNetRequesterRequestErrMsg(errorMsg, requestUrl, reqFlagParam)
    }

    override fun onQyNetRequesterCustomLoading(loadingMsgStr: String?, requestUrl: String?, reqFlagParam: Any?): Boolean {
        return listener.onQyNetRequesterCustomLoading(loadingMsgStr, requestUrl, reqFlagParam)
    }
}
