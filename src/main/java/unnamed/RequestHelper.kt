/*
 * Completes outgoing requests with the SDK's current SaaS API config and passes them to
 * NetRequestLauncher.execute. Both send methods call fillDefaults first.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK

/**
 * Request builder and dispatcher for NetworkRequest objects.
 * Provides convenience methods with default SaaS config fill-in.
 */
object RequestHelper {

    fun fillDefaults(request: JyAccNetworkRequest): JyAccNetworkRequest {
        var modified = request
        // A request that already carries a saasConfig is returned as it is. Otherwise a copy is
        // built with every other field carried over and only saasConfig replaced.
        if (request.saasConfig == null) {
            // The SDK singleton is read while holding the companion's lock. If there is no
            // instance or no current config, saasConfig in the copy stays null.
            val sdk = synchronized(JYAccSDK.Companion) {
                JYAccSDK.instance
            }
            val apiSaasConfigBean = sdk?.curAccConfig?.apiSaasConfigBean
            modified = JyAccNetworkRequest(
                url = request.url,
                method = request.method,
                baseUrl = request.baseUrl,
                params = request.params,
                headers = request.headers,
                body = request.body,
                saasConfig = apiSaasConfigBean,
                isGatewayRequest = request.isGatewayRequest,
                isSelfLoadingShow = request.isSelfLoadingShow,
                isToastErrMsg = request.isToastErrMsg,
                isBlockResponseLog = request.isBlockResponseLog,
                isBlockResponseOriginTrack = request.isBlockResponseOriginTrack,
                reqFlagParam = request.reqFlagParam,
                timeout = request.timeout,
                proxy = request.proxy,
                uploadFileName = request.uploadFileName,
                uploadFile = request.uploadFile,
                uploadFileKey = request.uploadFileKey,
                uploadFileContentType = request.uploadFileContentType,
                downloadResumePath = request.downloadResumePath,
                downloadTarget = request.downloadTarget
            )
        }
        return modified
    }

    /**
     * The callback goes in the launcher's third argument, and the launcher's StateHolder is
     * returned to the caller.
     */
    fun sendWithCallback(callback: ProgressListener, request: JyAccNetworkRequest): StateHolder? {
        val filled = fillDefaults(request)
        return NetRequestLauncher.execute(filled, null, callback)
    }

    /**
     * Here the handler fills the second argument, and the launcher's result is discarded.
     */
    fun sendWithListener(request: JyAccNetworkRequest, callback: ResponseHandler) {
        val filled = fillDefaults(request)
        NetRequestLauncher.execute(filled, callback, null)
    }
}
