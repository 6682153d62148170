package com.jy.acc.sdk.utils

import unnamed.NetworkResponse
import unnamed.ProgressListener

/**
 * What a request sent with an [INetworkCallback2] answered: the body length the server gave
 * (null when unknown), the HTTP status code and the error text.
 */
class NetworkResponse2(
    val contentLength: Long?,
    val responseCode: Int?,
    val responseContent: String?
)

/**
 * A [ProgressListener] (for RequestHelper.sendWithCallback) that hands the finished request to
 * onSuccess or onFail. onAskNextCall is asked first; when it answers true neither is called.
 */
interface INetworkCallback2 : ProgressListener {
    fun onAskNextCall(response: NetworkResponse2): Boolean

    fun onSuccess(response: NetworkResponse2)

    fun onFail(response: NetworkResponse2)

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
        val response = NetworkResponse2(networkResponse?.contentLength, responseCode, errorMsg)
        if (onAskNextCall(response)) return false
        if (success && networkResponse?.isSuccessful != false) onSuccess(response) else onFail(response)
        // false: the requester shows no error toast of its own.
        return false
    }
}
