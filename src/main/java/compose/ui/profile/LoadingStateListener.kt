package compose.ui.profile

import com.qy.net.requester.QyNetRequester

/**
 * Hands the request states on to the app's common listener. The game list asks for the loading
 * dialog only on the first load (isInit), so the finish that closes it is handed on only then.
 */
internal class LoadingStateListener(
    private val listener: QyNetRequester.QyNetRequesterStateListener,
    private val isInit: Boolean
) : QyNetRequester.QyNetRequesterStateListener {

    override fun onQyNetRequesterRequestStart(requestUrl: String?, reqFlagParam: Any?) {
        listener.onQyNetRequesterRequestStart(requestUrl, reqFlagParam)
    }

    override fun onQyNetRequesterRequestFinish(requestUrl: String?, reqFlagParam: Any?) {
        if (isInit) listener.onQyNetRequesterRequestFinish(requestUrl, reqFlagParam)
    }

    override fun onQyNetRequesterRequestErrMsg(errorMsg: String?, requestUrl: String?, reqFlagParam: Any?): Boolean {
        return listener.onQyNetRequesterRequestErrMsg(errorMsg, requestUrl, reqFlagParam)
    }

    override fun onQyNetRequesterCustomLoading(loadingMsgStr: String?, requestUrl: String?, reqFlagParam: Any?): Boolean {
        return listener.onQyNetRequesterCustomLoading(loadingMsgStr, requestUrl, reqFlagParam)
    }
}
