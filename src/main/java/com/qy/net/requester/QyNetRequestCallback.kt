package com.qy.net.requester

/**
 * 简化的单次请求回调：成功时只回传数据，失败时回传错误码与错误信息
 */
interface QyNetRequestCallback<T> : QyNetRequester.QyNetRequesterAllCallback<T> {

    fun onSuccess(data: T?)

    fun onError(code: Int, msg: String?)

    override fun onSuccess(data: T?, reqFlagParam: Any?) {
        onSuccess(data)
    }

    /**
     * Returns true, so whether the error message is shown is left to the request's isToastErrMsg.
     */
    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        onError(errCode, errMsg)
        return true
    }
}
