/*
 * Tracks per-path request throttling: handleFlowControlResponse reads a throttled response's
 * headers and records, per URL encoded path, an end timestamp in blockedUntil and a token in
 * pathTokens, while a normal response for that path removes both. isUrlFlowControlled later checks
 * blockedUntil before a request and drops entries that have expired. Both maps are concurrent
 * because responses and checks may arrive on different threads. Listener callbacks are posted to
 * the main looper. With no listener set, nothing is ever recorded, so no request is blocked.
 */
package com.qy.net.requester.components

import android.os.Handler
import android.os.Looper
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.listener.OnQyNetFlowControlListener
import okhttp3.HttpUrl
import com.qy.net.requester.tools.QyNetUtilsTool
import java.util.concurrent.ConcurrentHashMap

/**
 * 流控管理器：负责请求流控状态管理、流控响应处理
 * 职责：管理路径级流控状态、解析流控响应、触发流控回调、检查请求是否被流控
 */
internal class FlowControlManager {
    // 路径级流控状态缓存：存储"encodedPath -> 流控结束时间戳"
    private val blockedUntil = ConcurrentHashMap<String, Long>()

    // 流控Token缓存：存储"encodedPath -> 流控Token"
    private val pathTokens = ConcurrentHashMap<String, String>()

    // 流控监听器
    private var flowControlListener: OnQyNetFlowControlListener? = null

    /**
     * 处理流控响应：解析HTTP响应中的流控标识，触发流控回调
     * @param url 请求URL（用于日志和回调传递）
     * @param httpCode HTTP状态码
     * @param headers 响应头（包含流控相关标识）
     */
    fun handleFlowControlResponse(
        url: HttpUrl?, httpCode: Int, headers: Map<String, List<String>>?
    ) {
        try {
            // 未设置流控监听器时视为非流控响应
            val isTooManyRequest: Boolean = flowControlListener?.checkFlowControlByUrlOrHttpCode(
                url, httpCode
            ) ?: false
            if (isTooManyRequest) {
                // The header name is lowercased before lookup, so it only matches a headers map
                // whose keys are lowercase; the value is lowercased too, so the policy comparison
                // ignores case.
                val retryPolicy: String? = headers?.get(
                    flowControlListener!!.flowControlResRetryPolicyKey.lowercase()
                )?.firstOrNull()?.lowercase() // 流控策略

                // A null or empty match value accepts any policy, including a missing policy
                // header.
                val policyMatchVal = flowControlListener!!.flowControlRetryPolicyMatchVal?.lowercase()

                // A missing or non-numeric retry header gives null, and then the response records
                // nothing.
                val retryAfter: Int? = headers?.get(
                    flowControlListener!!.flowControlResRetryAfterKey.lowercase()
                )?.firstOrNull()?.toIntOrNull()

                val token: String? = headers?.get(
                    flowControlListener!!.flowControlResTokenKey.lowercase()
                )?.firstOrNull()

                QyNetUtilsTool.instance.log(
                    "====handleFlowControlProcessing===>" + "Url:" + url + "," + "\u6d41\u63a7\u7b56\u7565:" + retryPolicy + "," + "\u5339\u914d\u7b56\u7565:" + policyMatchVal + "," + "\u6d41\u63a7\u79d2\u6570:" + retryAfter + "," + "\u6d41\u63a7Token:" + token
                )
                // 仅处理「匹配策略+有效Token+有效重试时间」的流控响应
                if ((policyMatchVal.isNullOrEmpty() || retryPolicy == policyMatchVal) && retryAfter != null && !token.isNullOrBlank()) {
                    // A blank or unparsable path records no block and fires no callback, even when
                    // every header is valid.
                    val encodedPath = QyNetUtilsTool.instance.parseUri(url.toString())?.encodedPath?.takeIf { it.isNotBlank() }
                    // For example, retryAfter 30 at time T stores T + 30000 ms; a later throttled
                    // response for the same path overwrites the earlier end time.
                    encodedPath?.let { path ->
                        // 记录流控状态：路径+结束时间（当前时间 + 重试秒数）
                        blockedUntil[path] = System.currentTimeMillis() + retryAfter * 1000L
                        // 记录流控Token
                        pathTokens[path] = token
                        // The listener is read again when the posted task runs, so a listener
                        // cleared in the meantime gets no call.
                        Handler(Looper.getMainLooper()).post { // 触发流控回调（此时拿到的是有效流控状态）
                            flowControlListener?.onRequestFlowControlIng(url, retryAfter)
                        }
                    }
                }
            } else if (-3072 != httpCode) {
                //如果不是当前项目定义的流控相关错误(是正常请求), 则清除流控拦截
                val path = QyNetUtilsTool.instance.parseUri(url.toString())?.encodedPath?.takeIf { it.isNotBlank() }
                // Any non-throttled response except code -3072 lifts the block for its path at
                // once, before the recorded end time.
                path?.let { p ->
                    //清除等待中的请求
                    clearBlockedPath(p)
                    clearPathToken(p)
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged, so a failure in the listener or in parsing leaves the
            // maps as they were.
            QyNetUtilsTool.instance.log("====handleFlowControlProcessing===>Err:${e.message}")
        }
    }

    /**
     * 检查请求是否被流控：根据URL路径判断当前是否处于流控状态
     * @param url 请求URL
     * @return true=请求被流控，false=无流控
     */
    fun isUrlFlowControlled(url: HttpUrl): Boolean {
        // When the local check is false or null, the result is always false, and recorded entries
        // are neither read nor expired.
        if (QyNetRequester.instance.initConfig.isLocalFlowControlCheck != true) {
            return false
        }
        try {
            // The key is the encoded path alone, so URLs that differ only in host or query share
            // one block.
            val path = QyNetUtilsTool.instance.parseUri(url.toString())?.encodedPath ?: return false
            val endTime: Long = blockedUntil[path] ?: return false
            val currentTime = System.currentTimeMillis()
            return if (currentTime < endTime) { // 流控中：计算剩余秒数并触发流控回调
                // Integer division truncates: 2500 ms left reports 2 seconds, and anything under
                // 1000 ms reports 0.
                val remainingSeconds = ((endTime - currentTime) / 1000).toInt()
                QyNetUtilsTool.instance.log("==isUrlPathFlowControlled===>" + "\u8bf7\u6c42\u6d41\u63a7\u4e2d,\u8bf7\u7b49\u5f85" + remainingSeconds + "\u79d2\u540e\u518d\u8bd5," + "url:" + url)
                // A callback is posted on every blocked check, so repeated attempts produce
                // repeated callbacks.
                Handler(Looper.getMainLooper()).post {
                    flowControlListener?.onRequestFlowControlIng(
                        url, remainingSeconds
                    )
                }
                true
            } else { // 流控结束：清除过期状态
                // Two-argument remove deletes only if the stored value is still endTime, so a
                // newer block written concurrently survives.
                blockedUntil.remove(path, endTime)
                false
            }
        } catch (e: Exception) {
            QyNetUtilsTool.instance.log("==isUrlPathFlowControlled===>Err:${e.message}")
            // An error is treated as not throttled, so the request proceeds.
            return false
        }
    }

    /**
     * 清除路径流控状态：恢复单个路径的请求能力，路径为空时清除全部
     * @param removePath 需清除的URL路径
     */
    fun clearBlockedPath(removePath: String? = null) {
        // A null or blank argument wipes every path, not just one.
        if (removePath.isNullOrBlank()) {
            blockedUntil.clear()
        } else {
            blockedUntil.remove(removePath)
        }
    }

    /**
     * Same rule as clearBlockedPath: null or blank clears all tokens.
     */
    fun clearPathToken(removePath: String? = null) {
        if (removePath.isNullOrBlank()) {
            pathTokens.clear()
        } else {
            pathTokens.remove(removePath)
        }
    }

    /**
     * Setting null stops new blocks from being recorded, but blocks already stored are still
     * enforced by isUrlFlowControlled.
     */
    fun setFlowControlListener(listener: OnQyNetFlowControlListener?) {
        flowControlListener = listener
        QyNetUtilsTool.instance.log("==setQyNetFlowControlConfigurator====>${listener}")
    }
}
