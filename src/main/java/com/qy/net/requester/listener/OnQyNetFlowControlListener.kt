package com.qy.net.requester.listener

import okhttp3.HttpUrl

/**
 * 流控配置及回调
 */
interface OnQyNetFlowControlListener {
    /**
     * 响应头中流控策略的键名
     */
    val flowControlResRetryPolicyKey: String

    /**
     * 需要匹配的流控策略值(为空时不匹配策略)
     */
    val flowControlRetryPolicyMatchVal: String?

    /**
     * 响应头中流控重试秒数的键名
     */
    val flowControlResRetryAfterKey: String

    /**
     * 响应头中流控令牌的键名
     */
    val flowControlResTokenKey: String

    /**
     * 根据请求地址或http状态码判断是否为流控响应
     */
    fun checkFlowControlByUrlOrHttpCode(url: HttpUrl?, httpCode: Int): Boolean

    /**
     * 流控中(主线程)，[retryAfter] 剩余秒数
     */
    fun onRequestFlowControlIng(url: HttpUrl?, retryAfter: Int?)
}
