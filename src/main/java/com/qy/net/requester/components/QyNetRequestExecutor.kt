/*
 * Runs Retrofit requests for the requester: it builds or reuses a Retrofit service for the chosen
 * base URL, lets the caller's provide method turn it into an Observable or a Call, and pipes the
 * result through one RxJava chain into listener and callback methods. executeNetApiRequest starts
 * every request, and getRetrofitService configures a shared OkHttp builder under a lock, then
 * picks a cached or a per-request Retrofit. Call results are executed by emitCallResponse on an io
 * thread. All paths meet in subscribeRequest, which retries through NetRetryWhenFunction, maps
 * codes with ResponseMapper and delivers results on the main thread. The shared builder, the
 * Retrofit cache and currentBaseUrl are state kept across requests.
 */
package com.qy.net.requester.components

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.qy.net.requester.BodySnapshotPolicy
import com.qy.net.requester.PSProfileViewModel
import com.qy.net.requester.QyNetDownloadInterceptor
import com.qy.net.requester.QyNetOnceRequestHolder
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.SignatureInterceptor
import com.qy.net.requester.bean.QyNetBaseResponse
import com.qy.net.requester.bean.QyNetErrResultException
import com.qy.net.requester.bean.QyNetOnceRequestBean
import com.qy.net.requester.bean.QyNetProxyConfig
import com.qy.net.requester.bean.QyNetTimeoutConfig
import com.qy.net.requester.thirdparty.gson.converter.GsonConverterFactory
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.Timeout
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.qy.net.requester.tools.QyNetUtilsTool
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * One instance holds the shared OkHttp builder, the Retrofit cache and currentBaseUrl, so every
 * request made through it shares those settings.
 */
internal class QyNetRequestExecutor {
    /**
     * 记录当前的请求api baseUrl
     */
    var currentBaseUrl: String? = null

    /**
     * okhttp builder对象，拿来复用
     */
    private var okHttpClientBuilder: OkHttpClient.Builder? = null

    /**
     * Keyed only by base URL and filled only for requests that need no per-request client (no own
     * timeouts, interceptors, proxy, DNS map or gateway flag); each entry keeps the OkHttpClient
     * built when it was first created, so later changes to the shared builder do not reach it.
     */
    private val retrofitCache = ConcurrentHashMap<String, Retrofit>()

    /**
     * Handed to all-extra callbacks as the request's Call: cancel and isCanceled follow whatever
     * call is in activeCallRef at that moment, which emitCallResponse replaces on each attempt,
     * while request, timeout, enqueue, execute, clone and isExecuted stay bound to the call
     * present when the wrapper was built.
     */
    private class ActiveCallWrapper(private val activeCallRef: AtomicReference<Call<ResponseBody>>) : Call<ResponseBody> {
        // Captured once at construction; later set calls on the reference do not change it.
        private val initialCall = activeCallRef.get()

        override fun request(): Request = initialCall.request()
        override fun timeout(): Timeout = initialCall.timeout()
        override fun enqueue(callback: Callback<ResponseBody>) = initialCall.enqueue(callback)

        override fun isExecuted(): Boolean = initialCall.isExecuted

        override fun clone(): Call<ResponseBody> = initialCall.clone()

        override fun isCanceled(): Boolean = activeCallRef.get().isCanceled

        // Cancels the attempt now in flight, including one started by a retry, which also ends the
        // resume-download drain loop in emitCallResponse after its current read.
        override fun cancel() {
            activeCallRef.get().cancel()
        }

        override fun execute(): Response<ResponseBody> {
            return initialCall.execute()
        }
    }

    /**
     * Decides whether an error body is too big to read into memory. A length the policy rejects
     * and that is known (0 or more) counts as oversized at once; otherwise the body is peeked,
     * which buffers bytes without consuming them, so a later string() still sees the whole body.
     */
    private fun isOversized(responseBody: ResponseBody): Boolean {
        val contentLength = readContentLength(responseBody)
        if (BodySnapshotPolicy.isWithinLimit(contentLength)) return false
        if (contentLength >= 0L) return true
        return try {
            val peekedSource = responseBody.source().peek()
            // Asks for one byte past 64 KiB: with 70000 bytes available the buffer holds 65537 and
            // the check below returns true, while a 500-byte body buffers 500 and returns false.
            peekedSource.request(65537L)
            peekedSource.buffer.size > 65536L
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Posts to the main looper instead of calling directly, so the finish hook and dialog
     * dismissal run on the UI thread; when called from onNext or onError, which already run there,
     * the posted work runs only after that method, including its success or failure callbacks, has
     * returned.
     */
    private fun postFinishCallback(
        isSelfLoadingShow: Boolean? = true,
        urlString: String?,
        reqFlagParam: Any? = null,
        listener: QyNetRequester.QyNetRequesterStateListener? = null
    ) {
        // 切换主线程执行UI操作
        Handler(Looper.getMainLooper()).post {
            runFinishCallback(listener, urlString, reqFlagParam, isSelfLoadingShow)
        }
    }

    /**
     * dismissLoadingDialog is called whenever isSelfLoadingShow is true, even when the listener's
     * custom loading took the place of the default dialog.
     */
    private fun runFinishCallback(
        listener: QyNetRequester.QyNetRequesterStateListener?,
        urlString: String?,
        reqFlagParam: Any?,
        isSelfLoadingShow: Boolean?
    ) {
        listener?.onQyNetRequesterRequestFinish(urlString, reqFlagParam)
        if (isSelfLoadingShow == true) {
            QyNetUtilsTool.instance.dismissLoadingDialog()
        }
    }

    /**
     * Reads an error body as text for onError; null stays null, and an oversized body throws
     * instead of being loaded, which onError catches so the message and codes worked out before
     * the read are kept.
     */
    private fun readResponseBody(responseBody: ResponseBody?): String? {
        if (responseBody == null) {
            return null
        }
        if (isOversized(responseBody)) {
            throw QyNetErrResultException(
                BodySnapshotPolicy.describeOmittedBody("response", readContentLength(responseBody))
            )
        }
        // string() consumes the body, so it can be read only once; anything needing the text
        // afterwards must use the returned value or the rebuilt response.
        return responseBody.string()
    }

    /**
     * Returns -1, the value that stands for an unknown length, when contentLength() throws, so
     * isOversized treats such a body like one without a length.
     */
    private fun readContentLength(responseBody: ResponseBody): Long =
        try {
            responseBody.contentLength()
        } catch (e: Exception) {
            -1L
        }

    /**
     * Wraps a Retrofit Call into the shared pipeline: the Observable runs emitCallResponse once
     * per subscription, and subscribeRequest gets the call's encoded path as URL text, isStrStyle
     * true and the wrapper, so callbacks can cancel the attempt in flight.
     */
    private fun <T> executeCallRequest(
        call: Call<ResponseBody>,
        loadingMsgStr: String? = QyNetRequester.instance.initConfig.commonLoadingMsgStr,
        isSelfLoadingShow: Boolean? = true,
        isToastErrMsg: Boolean? = QyNetRequester.instance.initConfig.isDefaultToastErrMsg,
        reqFlagParam: Any? = null,
        listener: QyNetRequester.QyNetRequesterStateListener? = null,
        callback: QyNetRequester.QyNetRequesterCallback<T>?,
        logicalRequestBean: QyNetOnceRequestBean,
    ) {
        val extraCallback = isAllExtraCallback(callback)

        // Seeded with a clone so the wrapper has a call to report before the first attempt runs;
        // emitCallResponse then stores the clone it actually executes.
        val stickyCallRef = AtomicReference(call.clone())
        val activeCall = ActiveCallWrapper(stickyCallRef)

        val source = Observable.create<QyNetBaseResponse<T?>> { emitter ->
            emitCallResponse(call, extraCallback, stickyCallRef, emitter)
        }

        subscribeRequest(
            source,
            loadingMsgStr,
            isSelfLoadingShow,
            call.request().url.encodedPath,
            isToastErrMsg,
            reqFlagParam,
            true,
            listener,
            callback,
            activeCall,
            logicalRequestBean
        )
    }

    /**
     * Executes one attempt synchronously on the subscribing thread and ends it with either a
     * QyNetBaseResponse plus completion or an error: HttpException for a non-2xx status or
     * unparsable text, and the caught exception for any failure. Text bodies are parsed as JSON;
     * other bodies are passed on as the Response itself.
     */
    private fun <T> emitCallResponse(
        sourceCall: Call<ResponseBody>,
        isAllExtra: Boolean,
        activeCallRef: AtomicReference<Call<ResponseBody>>,
        emitter: ObservableEmitter<QyNetBaseResponse<T?>>
    ) {
        // Clones on every subscription because a Retrofit Call runs only once; retryWhen
        // resubscribes after a backup-host delay and needs a fresh call, and storing it lets the
        // wrapper cancel this attempt.
        val call = sourceCall.clone()
        activeCallRef.set(call)

        val isTextResponse = true
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                val isTextType = QyNetUtilsTool.instance.isTextType(
                    response.raw().request.url.encodedPath,
                    response.body()?.contentType(),
                    isTextResponse
                )
                if (isTextType) {
                    val responseBody = response.body()
                    val mediaType = responseBody?.contentType()
                    // Reads the whole body into memory; the original body is consumed from here
                    // on, which is why all-extra callbacks receive the rebuilt response instead.
                    val response2 = responseBody?.string()
                    // Rebuilt only for all-extra callbacks, since only
                    // QyNetRequesterAllExtraCallback is handed the response later; others keep the
                    // consumed original.
                    val newResp = if (isAllExtra && response2 != null) {
                        buildTextResponse(response, response2, mediaType)
                    } else response

                    // A JSON object body supplies code, message and data through the configured
                    // key names, e.g. with code key "code" a body whose code is 0 yields retCode
                    // 0; data is read with optString, so it is passed on as text, not as a parsed
                    // object.
                    val jsonObject = QyNetUtilsTool.instance.toJsonObject(response2)
                    var baseResp: QyNetBaseResponse<T?>? = null
                    try {
                        baseResp = when {
                            null != jsonObject -> {
                                val config = QyNetRequester.instance.initConfig
                                @Suppress("UNCHECKED_CAST")
                                QyNetBaseResponse(
                                    jsonObject.optInt(config.apiKeyForCode),
                                    jsonObject.optString(config.apiKeyForMsg),
                                    jsonObject.optString(config.apiKeyForData) as T?,
                                    jsonObject.optString("url"),
                                    newResp
                                )
                            }

                            // A JSON array body has no code to read, so it is accepted as success:
                            // retCode becomes apiSuccessCode and the whole text is both the
                            // message and the data.
                            QyNetUtilsTool.instance.toJsonObject(response2) != null || QyNetUtilsTool.instance.isJsonArray(
                                response2
                            ) -> {
                                @Suppress("UNCHECKED_CAST")
                                QyNetBaseResponse(
                                    QyNetRequester.instance.initConfig.apiSuccessCode,
                                    response2,
                                    response2 as T?,
                                    response.raw().request.url.encodedPath,
                                    newResp
                                )
                            }

                            else -> null
                        }
                    } catch (e: Exception) {
                        // A failure while building the wrapper only leaves baseResp null, so it is
                        // reported through the HttpException below rather than thrown.
                        e.printStackTrace()
                    }

                    if (null != baseResp) {
                        // Overwrites any url taken from the JSON body with the request path, so
                        // reqUrl ends up as the path that was called.
                        baseResp.reqUrl = response.raw().request.url.encodedPath
                        emitter.onNext(baseResp)
                        emitter.onComplete()
                    } else {
                        // 无法解析 JSON，作为错误处理
                        emitter.onError(HttpException(newResp))
                    }
                } else {
                    // Compared by identity with the download interceptor's tag; a match marks a
                    // resumed download whose body this method drains itself.
                    val isResumeDownload =
                        response.raw().request.tag() === QyNetDownloadInterceptor.AUTO_DRAIN_TAG
                    QyNetUtilsTool.instance.log(
                        "=============>execApiForRequestCallRetStringCore isResumeDownload: $isResumeDownload",
                        true
                    )
                    // Non-text bodies carry the Response object as data with the success code, so
                    // ResponseMapper lets them through as success and leaves them unconverted
                    // because they are Responses.
                    @Suppress("UNCHECKED_CAST")
                    val baseResponse = QyNetBaseResponse<T?>(
                        QyNetRequester.instance.initConfig.apiSuccessCode,
                        beanData = response as T?
                    )
                    baseResponse.reqUrl = response.raw().request.url.encodedPath
                    if (isResumeDownload) {
                        // Reaches an all-extra callback's onComplete as its message in place of
                        // reqSuccessStr.
                        baseResponse.errMsg = "FileDownloading..."
                    }
                    if (!isResumeDownload) {
                        // Only non-resume responses are handed over as originResponseBody; their
                        // body is left unread for the callback to consume.
                        baseResponse.originResponseBody = response
                    }
                    emitter.onNext(baseResponse)
                    emitter.onComplete()

                    // Emitting before draining lets the main-thread callbacks run while this
                    // thread is still reading the body.
                    if (!isResumeDownload) return

                    // 续传下载时读完并丢弃响应体，直到结束或请求被取消
                    try {
                        response.body()?.source()?.use { bufferedSource ->
                            val buffer = Buffer()
                            // Bytes per read; each chunk is cleared at once, so memory use stays
                            // at one chunk whatever the download size.
                            val bytesRead = 8192L
                            while (bufferedSource.read(buffer, bytesRead) != -1L) {
                                buffer.clear()
                                // Checked after each chunk, so cancelling through the wrapper
                                // stops the drain within one read.
                                if (call.isCanceled) break
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            } else {
                // A non-2xx status becomes HttpException, which onError unpacks for the error
                // body, code and message.
                emitter.onError(HttpException(response))
            }
        } catch (e: Exception) {
            // Covers IO failures, cancellation and anything thrown above; each goes to
            // NetRetryWhenFunction first and then, unless retried, to onError.
            emitter.onError(e)
        }
    }

    /**
     * Common tail for every request: it sets the per-request holder, retries, runs the source on
     * an io thread, fires the start and loading hooks, maps the base response to a
     * TransmitParamBean and dispatches success or failure to the listener and callback on the main
     * thread. It subscribes at once and keeps no reference to the Disposable it creates.
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CheckResult")
    private fun <T, F> subscribeRequest(
        observable: Observable<QyNetBaseResponse<T>>,
        loadingMsgStr: String? = QyNetRequester.instance.initConfig.commonLoadingMsgStr,
        isSelfLoadingShow: Boolean? = true,
        urlString: String?,
        isToastErrMsg: Boolean? = QyNetRequester.instance.initConfig.isDefaultToastErrMsg,
        reqFlagParam: Any? = null,
        isStrStyle: Boolean? = false,
        listener: QyNetRequester.QyNetRequesterStateListener? = null,
        callback: QyNetRequester.QyNetRequesterCallback<F>? = null,
        call: Call<ResponseBody>? = null,
        logicalRequestBean: QyNetOnceRequestBean
    ) {
        val extraCallback = isAllExtraCallback(callback)

        // Deferred so the holder is set again on every subscription, including each retry, on the
        // thread doing that subscription, and cleared when that attempt terminates or is disposed.
        val newObservable = Observable.defer {
            QyNetOnceRequestHolder.setCurrent(logicalRequestBean)
            observable.doFinally {
                QyNetOnceRequestHolder.clear(logicalRequestBean)
            }
        }

        // retryWhen sits above flatMap, so only errors from the source reach NetRetryWhenFunction,
        // and a code rejected by ResponseMapper is never retried; observeOn moves the mapper and
        // the observer to the main thread.
        val responseObservable = newObservable
            .retryWhen(NetRetryWhenFunction(1000L))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Sits below retryWhen, so the start hook and loading run once per request, not per retry,
        // and they run on the thread calling subscribeRequest, because subscribeOn signals
        // onSubscribe before switching threads.
        responseObservable.doOnSubscribe {
            listener?.onQyNetRequesterRequestStart(
                urlString ?: currentBaseUrl,
                reqFlagParam
            )
            if (isSelfLoadingShow == true) {
                // The listener takes over loading by returning true; a null listener or any other
                // answer shows the default dialog on the current activity.
                val handled = listener?.onQyNetRequesterCustomLoading(
                    loadingMsgStr,
                    urlString ?: currentBaseUrl,
                    reqFlagParam
                ) == true
                if (!handled) {
                    QyNetUtilsTool.instance.showLoadingDialog(
                        QyNetRequester.instance.curActivity,
                        loadingMsgStr
                    )
                }
            }
        }.doFinally {

        }.flatMap(ResponseMapper<T, F>(isStrStyle))
            .subscribeWith(object : DisposableObserver<TransmitParamBean<F>>() {
                // Runs on the main thread for a successful request; the finish hook is posted
                // first but, sharing the main looper, runs only after the success callbacks below
                // have returned.
                override fun onNext(transmitParamBean: TransmitParamBean<F>) {
                    postFinishCallback(
                        isSelfLoadingShow,
                        urlString ?: currentBaseUrl,
                        reqFlagParam,
                        listener
                    )

                    try {
                        when (callback) {
                            is QyNetRequester.QyNetRequesterAllExtraCallback<*> -> {
                                // An all-extra callback first sees onComplete with isSuccess true,
                                // the success code, the bean's message or reqSuccessStr, and HTTP
                                // 200 fixed here rather than read from the response; onSuccess
                                // follows only if onComplete returns true.
                                val allExtraCallback =
                                    callback as QyNetRequester.QyNetRequesterAllExtraCallback<F>
                                val isSuccessValue = true
                                val isContinueSuccessValue =
                                    allExtraCallback.onComplete(
                                        isSuccessValue,
                                        QyNetRequester.instance.initConfig.apiSuccessCode,
                                        transmitParamBean.errMsg
                                            ?: QyNetRequester.instance.initConfig.reqSuccessStr,
                                        200,
                                        transmitParamBean.originResponseBody,
                                        call,
                                        reqFlagParam
                                    )
                                if (isContinueSuccessValue) {
                                    allExtraCallback.onSuccess(
                                        transmitParamBean.value,
                                        reqFlagParam
                                    )
                                }
                            }

                            // With no callback the result is dropped after the finish hook.
                            null -> {
                            }

                            else -> {
                                // Every other callback type, including QyNetRequesterAllCallback,
                                // only gets onSuccess.
                                callback.onSuccess(transmitParamBean.value, reqFlagParam)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A callback that throws is turned into a failure by calling onError on
                        // this observer directly, so the failure hooks and error toast run for it
                        // too, and the finish hook is posted a second time.
                        onError(e)
                    }
                }

                override fun onComplete() {
                    QyNetUtilsTool.instance.log("=====>此log输出表示请求正常完成", true)
                }

                // Works out a message, a business errorCode and an httpCode, then posts the finish
                // hook and dispatches by callback type. Both codes default to -1024; httpCode is
                // -2048 for network errors that are neither HTTP nor result exceptions.
                override fun onError(e: Throwable) {
                    val isNetErrVal = QyNetUtilsTool.instance.isNetworkException(e)
                    // Network errors keep their cause in brackets, e.g. a message "timeout" with
                    // no reqNotNetStr configured gives "ReqNoNet(timeout)"; other errors use their
                    // own message before the configured fallback.
                    var errorMessageVal = if (isNetErrVal) {
                        StringBuilder().apply {
                            append(
                                QyNetRequester.instance.initConfig.reqNotNetStr ?: "ReqNoNet"
                            )
                            append("(").append(e.message).append(")")
                        }.toString()
                    } else {
                        e.message
                            ?: (QyNetRequester.instance.initConfig.reqErrorStr ?: "ReqError")
                    }

                    var httpCode: Int
                    var errorResponse: Response<ResponseBody>? = null
                    var errorCode = -1024

                    if (e is HttpException) {
                        val errorResp = e.response()
                        val responseBody = errorResp?.errorBody()
                        val mediaType = responseBody?.contentType()
                        try {
                            // Any failure here, including the oversized-body exception from
                            // readResponseBody, is caught below and keeps the message and codes
                            // worked out so far.
                            val responseText = readResponseBody(responseBody)
                            if (responseText != null) {
                                // Rebuilt only for all-extra callbacks, since the original error
                                // body has just been consumed and only they receive the response.
                                if (extraCallback && errorResp != null) {
                                    errorResponse =
                                        buildTextResponse(
                                            errorResp,
                                            responseText,
                                            mediaType
                                        )
                                }
                                val jsonObject =
                                    QyNetUtilsTool.instance.toJsonObject(responseText)
                                // A non-JSON error body replaces the message with its raw text,
                                // except for network errors, which keep the ReqNoNet text.
                                if (jsonObject == null) {
                                    if (!isNetErrVal) {
                                        errorMessageVal = responseText
                                    }
                                } else {
                                    val config = QyNetRequester.instance.initConfig
                                    // Each key is applied only when present, so a JSON body with
                                    // only a message keeps errorCode -1024, and one with only a
                                    // code keeps the message built above.
                                    if (jsonObject.has(config.apiKeyForCode)) {
                                        errorCode = jsonObject.optInt(config.apiKeyForCode)
                                    }
                                    if (jsonObject.has(config.apiKeyForMsg)) {
                                        errorMessageVal =
                                            jsonObject.optString(config.apiKeyForMsg)
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                        // Without a rebuilt response the callback gets the original Response,
                        // whose error body may already have been read above.
                        if (errorResponse == null) {
                            errorResponse = errorResp as Response<ResponseBody>?
                        }
                        // httpCode is the HTTP status, e.g. 500, regardless of any code in the
                        // body.
                        httpCode = e.code()
                    } else {
                        if (e is QyNetErrResultException) {
                            // A result exception passes its own business code, response and HTTP
                            // code through unchanged.
                            errorCode = e.errCode
                            errorResponse = e.originResponseBody
                            httpCode = e.httpCode
                        } else {
                            errorCode = -1024
                            // -2048 separates connection-level failures from other non-HTTP
                            // errors, whose httpCode equals the -1024 errorCode.
                            httpCode = if (isNetErrVal) -2048 else -1024
                        }
                    }

                    // Posted before the failure callbacks but, like in onNext, run after them.
                    postFinishCallback(
                        isSelfLoadingShow,
                        urlString ?: currentBaseUrl,
                        reqFlagParam,
                        listener
                    )

                    when (callback) {
                        is QyNetRequester.QyNetRequesterAllCallback<*> -> {
                            // A true return asks for the default error message as well.
                            val isContinueShowErrorMsg =
                                (callback as QyNetRequester.QyNetRequesterAllCallback<F>).onFailure(
                                    errorCode,
                                    errorMessageVal,
                                    httpCode,
                                    reqFlagParam
                                )
                            if (isContinueShowErrorMsg) {
                                notifyErrMsg(errorMessageVal)
                            }
                        }

                        is QyNetRequester.QyNetRequesterAllExtraCallback<*> -> {
                            val allExtraCallback =
                                (callback as QyNetRequester.QyNetRequesterAllExtraCallback<F>)
                            val isSuccessValue = false
                            // Same onComplete as on success, here with isSuccess false and the
                            // error codes, the error response and the call.
                            val isContinueShowErrorMsg = allExtraCallback.onComplete(
                                isSuccessValue,
                                errorCode,
                                errorMessageVal,
                                httpCode,
                                errorResponse,
                                call,
                                reqFlagParam
                            )
                            if (isContinueShowErrorMsg) {
                                notifyErrMsg(errorMessageVal)
                            }
                        }

                        else -> {
                            // Callbacks without a failure method, and a null callback, always go
                            // to notifyErrMsg, which still needs isToastErrMsg and the listener's
                            // approval.
                            notifyErrMsg(errorMessageVal)
                        }
                    }
                }

                // Shows a toast only when isToastErrMsg is true and the listener returns true from
                // onQyNetRequesterRequestErrMsg, so with no listener nothing is shown; a null
                // message falls back to reqErrorStr, then to an empty string.
                private fun notifyErrMsg(errMsg: String?) {
                    if (isToastErrMsg == true) {
                        if (listener?.onQyNetRequesterRequestErrMsg(
                                errMsg,
                                urlString ?: currentBaseUrl,
                                reqFlagParam
                            ) == true
                        ) {
                            QyNetUtilsTool.instance.showToast(
                                QyNetRequester.instance.application,
                                errMsg ?: QyNetRequester.instance.initConfig.reqErrorStr ?: "",
                                true
                            )
                        }
                    }
                }
            })
    }

    /**
     * 处理网络请求逻辑
     *
     * isSelfLoadingShow 表示是否展示默认loading
     */
    fun <T, E, F> executeNetApiRequest(
        retrofitService: Class<T>,
        qyNetRequesterProvideMethod: QyNetRequester.QyNetRequesterProvideMethod<T, E>,
        selfBaseUrl: String? = null,
        selfInterceptorList: ArrayList<Interceptor>? = null,
        selfTimeoutConfig: QyNetTimeoutConfig? = null,
        proxyConfig: QyNetProxyConfig? = null,
        customDnsMap: Map<String, String>? = null,
        loadingMsgStr: String? = QyNetRequester.instance.initConfig.commonLoadingMsgStr,
        isSelfLoadingShow: Boolean? = true,
        isToastErrMsg: Boolean? = QyNetRequester.instance.initConfig.isDefaultToastErrMsg,
        isGateWayRequest: Boolean = false,
        reqFlagParam: Any? = null,
        selfNetRequesterStateListener: QyNetRequester.QyNetRequesterStateListener? = null,
        curNetRequesterResultCallback: QyNetRequester.QyNetRequesterCallback<F>? = null
    ) {
        // Cleared so a failure before getRetrofitService sets it leaves no earlier base URL
        // behind; hooks on Observable paths read this field when they fire, not when the request
        // starts, so overlapping requests can see each other's value.
        this.currentBaseUrl = null
        // One bean per logical request, shared by every retry through QyNetOnceRequestHolder.
        val logicalRequestBean = QyNetOnceRequestBean()
        // getRetrofitService and the caller's provide method both run here on the calling thread;
        // an exception from either, such as a blank base URL, becomes an Observable reporting it
        // as a -1024 response instead of being thrown.
        val provideMethodResultValue = try {
            (qyNetRequesterProvideMethod.onQyNetRequesterProvideMethod(
                getRetrofitService(
                    retrofitService,
                    selfBaseUrl,
                    selfInterceptorList,
                    selfTimeoutConfig,
                    proxyConfig,
                    customDnsMap,
                    isGateWayRequest
                )
            ))
        } catch (e: Exception) {
            val baseUrl = selfBaseUrl
            Observable.create<QyNetBaseResponse<E?>>({ emitter ->
                emitNetworkError(e, baseUrl, emitter)
            })
        }

        // A per-request listener replaces the common one entirely; the two are never both called.
        val finalSelfNetRequesterStateListener =
            selfNetRequesterStateListener ?: QyNetRequester.instance.initConfig
                .commonNetRequesterStateListener

        // The provide method's return type picks the path: an Observable is subscribed as it is
        // with isStrStyle false, a Call is executed by executeCallRequest, and anything else,
        // including null, becomes an error response.
        when (provideMethodResultValue) {
            is Observable<*> -> {
                @Suppress("UNCHECKED_CAST")
                subscribeRequest(
                    provideMethodResultValue as Observable<QyNetBaseResponse<E?>>,
                    loadingMsgStr,
                    isSelfLoadingShow,
                    null,
                    isToastErrMsg,
                    reqFlagParam,
                    false,
                    finalSelfNetRequesterStateListener,
                    curNetRequesterResultCallback,
                    null,
                    logicalRequestBean
                )
            }

            is Call<*> -> {
                @Suppress("UNCHECKED_CAST")
                val call = provideMethodResultValue as Call<ResponseBody>
                // Call requests pass the call's encoded path as URL text, so listener hooks get
                // that path rather than currentBaseUrl.
                executeCallRequest(
                    call,
                    loadingMsgStr,
                    isSelfLoadingShow,
                    isToastErrMsg,
                    reqFlagParam,
                    finalSelfNetRequesterStateListener,
                    curNetRequesterResultCallback,
                    logicalRequestBean
                )
            }

            else -> {
                // The message tells null apart from a wrong type and reaches the failure callback
                // through ResponseMapper whenever -1024 differs from the configured success code.
                val errMsg = if (provideMethodResultValue == null) {
                    "retrofit api method return null!"
                } else {
                    "retrofit api method return type must be between Observable<*> and Call<ResponseBody>!"
                }
                val baseUrl = selfBaseUrl
                val observable = Observable.create<QyNetBaseResponse<E?>>({ emitter ->
                    emitErrorResponse(errMsg, baseUrl, emitter)
                })
                subscribeRequest(
                    observable,
                    loadingMsgStr,
                    isSelfLoadingShow,
                    null,
                    isToastErrMsg,
                    reqFlagParam,
                    false,
                    finalSelfNetRequesterStateListener,
                    curNetRequesterResultCallback,
                    null,
                    logicalRequestBean
                )
            }
        }
    }

    /**
     * Synchronized because every call mutates the one shared okHttpClientBuilder: interceptors are
     * cleared and re-added, SSL and the call timeout reapplied. Requests with own timeouts,
     * interceptors, proxy, DNS map or the gateway flag get a copy of that builder and a new
     * uncached Retrofit; all others share one cached Retrofit per base URL.
     */
    @Suppress("DEPRECATION")
    @Synchronized
    fun <T> getRetrofitService(
        retrofitService: Class<T>,
        selfBaseUrl: String? = null,
        selfInterceptorList: ArrayList<Interceptor>? = null,
        selfTimeoutConfig: QyNetTimeoutConfig? = null,
        proxyConfig: QyNetProxyConfig? = null,
        customDnsMap: Map<String, String>? = null,
        isGateWayRequest: Boolean = false
    ): T {
        // selfBaseUrl wins when it is not blank; otherwise commonBaseUrl must be set, or this
        // throws and executeNetApiRequest turns the exception into an error response.
        val baseUrl: String = if (selfBaseUrl.isNullOrBlank()) {
            QyNetRequester.instance.initConfig.commonBaseUrl?.takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("=======QyNetRequester=====getRequestRetrofit: the current base url is empty；please set it in commonBaseUrl or selfBaseUrl!")
        } else {
            selfBaseUrl
        }
        // Set before any builder work, so it holds this request's base URL even if a later step
        // throws.
        this.currentBaseUrl = baseUrl

        if (this.okHttpClientBuilder == null) {
            // Created once with the common read, write and connect timeouts; later changes to
            // commonTimeout do not reach these three values on the shared builder.
            this.okHttpClientBuilder = OkHttpClient().newBuilder()
                .readTimeout(
                    QyNetRequester.instance.initConfig.commonTimeout.readTimeoutMill.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .writeTimeout(
                    QyNetRequester.instance.initConfig.commonTimeout.writeTimeoutMill.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .connectTimeout(
                    QyNetRequester.instance.initConfig.commonTimeout.connectTimeoutMill.toLong(),
                    TimeUnit.MILLISECONDS
                )
        }

        if (this.okHttpClientBuilder == null) {
            throw IllegalArgumentException("=======QyNetRequester=====getRequestRetrofit: the current okHttpClientBuilder is empty!")
        }

        // The common call timeout is reapplied on every call, but only when above 0; a null or
        // non-positive value leaves whatever was set before.
        QyNetRequester.instance.initConfig.commonTimeout.callTimeoutMill?.toLong()?.let { callTimeout ->
            if (callTimeout > 0L) {
                this.okHttpClientBuilder!!.callTimeout(callTimeout, TimeUnit.MILLISECONDS)
            }
        }

        // Cleared each time so interceptors from an earlier request, such as the gateway header or
        // PSProfileViewModel, do not pile up on the shared builder.
        this.okHttpClientBuilder!!.interceptors().clear()

        // Added first, so the gateway header is in place before the common interceptors run.
        if (isGateWayRequest) this.okHttpClientBuilder!!.addInterceptor(GatewayHeaderInterceptor())

        QyNetRequester.instance.initConfig.commonInterceptorList?.let {
            if (it.isNotEmpty()) {
                for (interceptor in it) {
                    // Skips an instance already present, so a common list holding the same
                    // interceptor twice adds it once.
                    if (okHttpClientBuilder?.interceptors()
                            ?.contains(interceptor) == true
                    ) continue
                    okHttpClientBuilder?.addInterceptor(interceptor)
                }
            }
        }

        val qyNetSslManager = QyNetRequester.instance.qyNetSslManager
        // Applied to the shared builder before any copy is made, so copies inherit the SSL
        // settings.
        qyNetSslManager.applyTo(okHttpClientBuilder!!)

        // A copy made through build().newBuilder() carries everything set on the shared builder so
        // far, then gets this request's timeouts; the shared builder keeps the common ones.
        val selfOkHttpClientBuilder = if (null != selfTimeoutConfig) {
            val selfClientBuilderTemp = this.okHttpClientBuilder?.build()?.newBuilder()!!
            selfClientBuilderTemp
                .readTimeout(
                    selfTimeoutConfig.readTimeoutMill.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .writeTimeout(
                    selfTimeoutConfig.writeTimeoutMill.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .connectTimeout(
                    selfTimeoutConfig.connectTimeoutMill.toLong(),
                    TimeUnit.MILLISECONDS
                )

            // As with the common value, only a positive call timeout is set.
            selfTimeoutConfig.callTimeoutMill?.toLong()?.let { callTimeout ->
                if (callTimeout > 0L) {
                    selfClientBuilderTemp.callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                }
            }
            selfClientBuilderTemp
        } else null

        // Holds the per-request builder; it stays null only when no customisation is asked for,
        // which is what allows the cached Retrofit.
        var okHttpClientBuilderHelper = if (selfInterceptorList.isNullOrEmpty()) {
            selfOkHttpClientBuilder
        } else {
            val clientHelperBuilder =
                selfOkHttpClientBuilder ?: this.okHttpClientBuilder?.build()?.newBuilder()

            // Own interceptors are appended after the inherited common ones, skipping any instance
            // already there.
            selfInterceptorList.forEach { selfInterceptor ->
                if (clientHelperBuilder?.interceptors()
                        ?.contains(selfInterceptor) == false
                ) {
                    clientHelperBuilder.addInterceptor(selfInterceptor)
                }
            }

            clientHelperBuilder
        }

        // set proxy
        if (null != proxyConfig) {
            // A proxy forces a per-request copy, so it never lands on the shared builder or a
            // cached Retrofit.
            if (null == okHttpClientBuilderHelper) {
                okHttpClientBuilderHelper = this.okHttpClientBuilder?.build()?.newBuilder()
            }
            okHttpClientBuilderHelper?.proxy(
                Proxy(
                    proxyConfig.proxyType,
                    InetSocketAddress(proxyConfig.proxyHostName, proxyConfig.proxyPort)
                )
            )
            QyNetUtilsTool.instance.log(
                "==setProxy====$baseUrl:" +
                        "==>${proxyConfig.proxyType.name}" +
                        "==>${proxyConfig.proxyHostName}" +
                        "==>${proxyConfig.proxyPort}", true
            )
        }

        if (!customDnsMap.isNullOrEmpty()) {
            // Likewise the DNS map is only ever applied to a per-request copy.
            if (null == okHttpClientBuilderHelper) {
                okHttpClientBuilderHelper = this.okHttpClientBuilder?.build()?.newBuilder()
            }
            // The resolver answers listed hosts from customDnsMap and every other host from the
            // system DNS.
            okHttpClientBuilderHelper?.dns(CustomDnsResolver(customDnsMap))
        }

        // Gateway requests always get a copy, so they always build an uncached Retrofit and always
        // reach the SignatureInterceptor step below.
        if (isGateWayRequest && null == okHttpClientBuilderHelper) {
            okHttpClientBuilderHelper = this.okHttpClientBuilder?.build()?.newBuilder()
        }

        val finalOkHttpClientBuilder =
            okHttpClientBuilderHelper ?: this.okHttpClientBuilder

        // Added to whichever builder is used, after the interceptors added so far; on the shared
        // builder the clear at the start of the next call removes it again.
        finalOkHttpClientBuilder?.addInterceptor(PSProfileViewModel())

        if (isGateWayRequest && null != okHttpClientBuilderHelper) {
            // Only gateway requests get the signature interceptor, placed after
            // PSProfileViewModel.
            okHttpClientBuilderHelper.addInterceptor(SignatureInterceptor())
        }
        // 调试/测试时按qy.net.host把请求转到指定地址(最后执行，前面的拦截器看到的仍是原地址)
        QyNetHostOverride.applyTo(finalOkHttpClientBuilder)

        // The cache lookup uses only the base URL, so a cached Retrofit keeps the client built on
        // its first creation, with the interceptors the shared builder had at that moment.
        val finalRetrofit = if (null == okHttpClientBuilderHelper) {
            if (retrofitCache.containsKey(baseUrl)) {
                QyNetUtilsTool.instance.log(
                    "=====getRequestRetrofit====>使用缓存的Retrofit对象===>$baseUrl",
                    true
                )
                retrofitCache[baseUrl]
            } else {
                val onQyNetInitEventListener = QyNetRequester.instance.initConfig.onQyNetInitEventListener
                if (onQyNetInitEventListener != null) {
                    // The init listener may replace the shared builder itself; its result is kept
                    // for all later requests, and it is called again each time a new base URL is
                    // cached.
                    okHttpClientBuilder = onQyNetInitEventListener.onInitOkHttpClientBuilder(okHttpClientBuilder!!)
                }

                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClientBuilder!!.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().also {
                        retrofitCache[baseUrl] = it
                        QyNetUtilsTool.instance.log(
                            "=====getRequestRetrofit====>使用新建的Retrofit对象===>$baseUrl",
                            true
                        )
                    }
            }
        } else {
            val onQyNetInitEventListener = QyNetRequester.instance.initConfig.onQyNetInitEventListener
            if (onQyNetInitEventListener != null) {
                // For per-request clients the listener's result is used only for this Retrofit.
                okHttpClientBuilderHelper = onQyNetInitEventListener.onInitOkHttpClientBuilder(okHttpClientBuilderHelper)
            }

            QyNetUtilsTool.instance.log("=====getRequestRetrofit====>使用临时的Retrofit对象===>$baseUrl", true)
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClientBuilderHelper!!.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        // Creates the service implementation from the Retrofit chosen above.
        return (finalRetrofit
            ?: throw IllegalArgumentException("=======QyNetRequester=====getRequestRetrofit: the current finalRetrofit is empty!")).create(
            retrofitService
        )
    }

    /**
     * Reports an exception from building the service or calling the provide method as a response
     * with retCode -1024 and the exception's message; ResponseMapper raises it as a
     * QyNetErrResultException whenever -1024 is not the success code.
     */
    private fun <E> emitNetworkError(
        e: Exception,
        baseUrl: String?,
        emitter: ObservableEmitter<QyNetBaseResponse<E?>>
    ) {
        emitter.onNext(
            QyNetBaseResponse(
                -1024, e.message, null, baseUrl
            )
        )
    }

    /**
     * Same shape as emitNetworkError but with a fixed message, followed by completion.
     */
    private fun <E> emitErrorResponse(
        errMsg: String,
        baseUrl: String?,
        emitter: ObservableEmitter<QyNetBaseResponse<E?>>
    ) {
        emitter.onNext(
            QyNetBaseResponse(
                -1024, errMsg, null, baseUrl
            )
        )
        emitter.onComplete()
    }

    /**
     * Drives backup-host retries: each error either resubscribes the source after retryDelayMillis
     * or ends the request. Only a QyNetErrResultException with a request and a non-empty path is
     * considered; every other error ends the request at once.
     */
    private class NetRetryWhenFunction(
        private val retryDelayMillis: Long
    ) : Function<Observable<out Throwable>, Observable<*>> {
        override fun apply(observable: Observable<out Throwable>): Observable<*> {
            return observable.flatMap { throwable ->
                QyNetUtilsTool.instance.log(
                    "=============>NetRetryWhenInterceptor throwable: " +
                            throwable, true
                )
                if (throwable !is QyNetErrResultException || throwable.request == null || TextUtils.isEmpty(
                        throwable.request?.url?.encodedPath
                    )
                ) {
                    Observable.error<Any?>(throwable)
                } else {
                    val path = throwable.request!!.url.encodedPath
                    // Per-path retry index held by backupDomainManager: a path's first failure
                    // gives 0, each later one the stored value plus 1, e.g. stored 2 gives 3.
                    val currentRetryIndex = QyNetRequester.instance.backupDomainManager
                        .getRetryIndexes()[path]?.plus(1) ?: 0
                    // The first failing origin of a path is recorded once and kept across retries,
                    // so backup lookups keep starting from the original host.
                    if (!QyNetRequester.instance.backupDomainManager
                            .getFailedHostByPath().containsKey(path)
                    ) {
                        val port = throwable.request!!.url.port
                        QyNetRequester.instance.backupDomainManager
                            .getFailedHostByPath()[path] =
                            "${throwable.request!!.url.scheme}" +
                                    "://" +
                                    "${throwable.request!!.url.host}" +
                                    (if (port <= 0 || 80 == port || 443 == port) "" else ":${port}")
                    }

                    // canGetErrUrlBackUpHost decides from the failed origin and the index whether
                    // another attempt is allowed; if not, the path's record is cleared and the
                    // error goes on to onError.
                    if (!QyNetRequester.instance.canGetErrUrlBackUpHost(
                            QyNetRequester.instance.backupDomainManager
                                .getFailedHostByPath()[path], currentRetryIndex
                        )
                    ) {
                        QyNetUtilsTool.instance.log(
                            "=============>NetRetryWhenInterceptor try finished",
                            true
                        )
                        if (throwable.request!!.tag(QyNetOnceRequestBean::class.java)?.pending_report_action != null) {
                            // A report action attached to the request's QyNetOnceRequestBean runs
                            // only once retries are used up.
                            throwable.request!!.tag(QyNetOnceRequestBean::class.java)?.pending_report_action?.invoke()
                        }
                        QyNetRequester.instance.clearErrBackUpRecord(path, false)
                        Observable.error<Any?>(throwable)
                    } else {
                        // The index is stored only when a retry happens, so the next failure of
                        // the same path continues from it.
                        QyNetRequester.instance.backupDomainManager
                            .getRetryIndexes()[path] = currentRetryIndex
                        // Emitting after the delay makes retryWhen resubscribe, which reruns the
                        // deferred source and, for Call requests, executes a fresh clone.
                        Observable.timer(
                            retryDelayMillis,
                            TimeUnit.MILLISECONDS
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread between the source and the observer: a retCode other than
     * apiSuccessCode becomes a QyNetErrResultException carrying the message, code and response,
     * and any other response becomes a TransmitParamBean.
     */
    private class ResponseMapper<T, F>(private val isStrStyle: Boolean?) :
        Function<QyNetBaseResponse<T>, ObservableSource<TransmitParamBean<F>>> {
        override fun apply(response: QyNetBaseResponse<T>): ObservableSource<TransmitParamBean<F>> {
            try {
                if (QyNetRequester.instance.initConfig.apiSuccessCode != response.retCode
                ) {
                    throw QyNetErrResultException(
                        response.errMsg
                            ?: (QyNetRequester.instance.initConfig.reqErrorStr ?: "ReqStrErr"),
                        response.retCode ?: -1024,
                        originResponseBody = response.originResponseBody
                    )
                }

                // Bean data that is neither a Response nor a String is turned into JSON text when
                // isStrStyle is true; otherwise the data is passed on unchanged.
                @Suppress("UNCHECKED_CAST")
                val transmitParamBean = TransmitParamBean(
                    if (isStrStyle!! &&
                        response.beanData !is Response<*> &&
                        response.beanData !is String
                    )
                        QyNetUtilsTool.instance.toJson(response.beanData) as F
                    else
                        response.beanData as F,
                    response.originResponseBody,
                    response.errMsg
                )

                // Wrapped in a new Observable because flatMap needs a source; it emits the bean
                // once and completes.
                return Observable.create<TransmitParamBean<F>> { emitter ->
                    emitTransmitParam(transmitParamBean, emitter)
                }
            } catch (e: Exception) {
                // Every failure, including the code check above, leaves as a
                // QyNetErrResultException; the caught exception's message comes first, then the
                // response message, then the configured fallback.
                throw QyNetErrResultException(
                    e.message ?: (response.errMsg ?: (QyNetRequester.instance.initConfig.reqErrorStr
                        ?: "ReqStrExp")),
                    response.retCode ?: -1024,
                    originResponseBody = response.originResponseBody
                )
            }
        }

        private fun emitTransmitParam(
            transmitParamBean: TransmitParamBean<F>,
            emitter: ObservableEmitter<TransmitParamBean<F>>
        ) {
            emitter.onNext(transmitParamBean)
            emitter.onComplete()
        }
    }

    /**
     * request 请求结束后传递数据封装类
     */
    private data class TransmitParamBean<F>(
        val value: F?,
        val originResponseBody: Response<ResponseBody>?,
        val errMsg: String? = null
    )

    /**
     * Marks each request with the header isGateWayRequest: YES, replacing any existing value of
     * that header, before passing it down the chain.
     */
    private class GatewayHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val original = chain.request()
            val builder = original.newBuilder()
            builder.header("isGateWayRequest", "YES")
            val request = builder.build()
            return chain.proceed(request)
        }
    }

    /**
     * Maps host names to configured addresses; an entry with a blank value falls back to the
     * system DNS just like a missing one.
     */
    private class CustomDnsResolver(private val customDnsMap: Map<String, String>) : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            // 查找CustomDNS列表中，是否包含当前域名，有则使用自定义IP，反之使用默认
            val ip = customDnsMap[hostname]
            // getAllByName only parses an IP literal, so listed hosts mapped to IPs skip DNS; a
            // host name as the value would be resolved as usual.
            return if (!ip.isNullOrBlank()) {
                // 使用 InetAddress 获取对应的 IP 地址
                InetAddress.getAllByName(ip).toList()
            } else {
                // 使用默认的 DNS 解析
                Dns.SYSTEM.lookup(hostname)
            }
        }
    }
}
