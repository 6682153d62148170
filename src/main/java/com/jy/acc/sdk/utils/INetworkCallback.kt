package com.jy.acc.sdk.utils

import unnamed.NetworkResponse
import unnamed.ProgressListener

/**
 * What a request sent with an [INetworkCallback] answered: the body length the server gave
 * (null when unknown), the HTTP status code and the error text.
 */
class NetworkCallbackResponse(
    val contentLength: Long?,
    val responseCode: Int?,
    val responseContent: String?
)

/**
 * A [ProgressListener] (for RequestHelper.sendWithCallback) that hands the finished request to
 * onSuccess or onFail. onAskNextCall is asked first; when it answers true neither is called.
 */
interface INetworkCallback : ProgressListener {
    fun onAskNextCall(response: NetworkCallbackResponse): Boolean

    fun onSuccess(response: NetworkCallbackResponse)

    fun onFail(response: NetworkCallbackResponse)

    override fun onProgress(progress: Double, total: Long, current: Long) {
    }

    override fun onCheckResult(
        success: Boolean,
        errorCode: Int,
        errorMsg: String?,
        responseCode: Int,
        networkResponse: NetworkResponse?,
        tag: Any?
    ): Boolean {
        val response = NetworkCallbackResponse(networkResponse?.contentLength, responseCode, errorMsg)
        if (onAskNextCall(response)) return false
        if (success && networkResponse?.isSuccessful != false) onSuccess(response) else onFail(response)
        // false: the requester shows no error toast of its own.
        return false
    }
}
