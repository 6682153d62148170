/*
 * Turns a JyAccNetworkRequest into a QyNetRequester call. Timeout and proxy settings are copied
 * into the library's config types. When a progress listener is available, a download interceptor
 * is installed and DownloadCompleteCallback receives the result; otherwise NetRequestCallback
 * wraps the response handler. Download requests get back a StateHolder that shares the cancel flag
 * and result holder handed to that download callback.
 */
package unnamed

import com.jy.acc.sdk.network.JyAccQyNetApiService
import com.qy.net.requester.QyNetDownloadInterceptor
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.bean.QyNetProxyConfig
import com.qy.net.requester.bean.QyNetTimeoutConfig
import okhttp3.Interceptor
import unnamed.HttpMethod
import java.net.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal object NetRequestLauncher {

    /**
     * A timeout object with unset fields falls back to 30000 ms for each one. Without a timeout or
     * proxy object, the matching config is null.
     */
    fun execute(
        request: JyAccNetworkRequest,
        responseCallBack: ResponseHandler?,
        downloadProgressListener: ProgressListener?,
    ): StateHolder? {

        // 创建超时配置
        val timeoutConfig = request.timeout?.let { timeout ->
            QyNetTimeoutConfig(
                readTimeoutMill = timeout.readTimeoutMill ?: 30000L,
                writeTimeoutMill = timeout.writeTimeoutMill ?: 30000L,
                connectTimeoutMill = timeout.connectTimeoutMill ?: 30000L
            )
        }

        // 创建代理配置
        val proxyConfig = request.proxy?.let { proxy ->
            QyNetProxyConfig(
                proxyHostName = proxy.host,
                proxyPort = proxy.port,
                proxyType = Proxy.Type.HTTP
            )
        }

        // 创建下载结果的holder
        val downloadResultHolder = AtomicReference<Any?>(null)
        // These two atomics are shared between DownloadCompleteCallback and the returned
        // StateHolder, so they are created before either is known to be used.
        val isCancelled = AtomicBoolean(false)

        // An explicit download listener wins; otherwise the response handler is used only if it
        // also implements ProgressListener.
        val progressListener = downloadProgressListener ?: responseCallBack as? ProgressListener
        // The interceptor list is null when there is no progress listener.
        val interceptors = progressListener?.let { target ->
            QyNetDownloadInterceptor(
                DownloadProgressForwarder(progressSink = target, taskInfo = request),
                -1,
                resumeDestFile = request.downloadTarget
            )
        }?.let { downloadInterceptor ->
            arrayListOf<Interceptor>(downloadInterceptor)
        }

        QyNetRequester.instance.execNetApiRequest<JyAccQyNetApiService, Any?, Any?>(
            retrofitService = JyAccQyNetApiService::class.java,

            // 请求提供者
            qyNetRequesterProvideMethod = QyNetRequestProvider(request),

            // 基础URL
            selfBaseUrl = request.baseUrl,

            // 拦截器
            selfInterceptorList = interceptors,

            // 超时配置
            selfTimeoutConfig = timeoutConfig,

            // 代理配置
            proxyConfig = proxyConfig,

            // 是否自行处理显示加载动画
            isSelfLoadingShow = request.isSelfLoadingShow,

            // 是否自己处理toast 错误信息提示
            isToastErrMsg = request.isToastErrMsg,

            isGateWayRequest = request.isGatewayRequest,

            reqFlagParam = request.reqFlagParam,

            // 响应回调
            curNetRequesterResultCallback = if (progressListener != null) {
                //downloadprogress
                DownloadCompleteCallback(
                    progressListener,
                    request,
                    downloadResultHolder,
                    isCancelled
                )
            } else {
                // Only when no progress listener exists does the request land here, not in
                // DownloadCompleteCallback.
                NetRequestCallback(owner = responseCallBack)
            }
        )

        // A Download request without any progress listener still gets a StateHolder, but its
        // holders were not given to NetRequestCallback.
        if (request.method == HttpMethod.Download) {
            return StateHolder(
                isCancelled,
                downloadResultHolder
            )
        }
        return null
    }
}
