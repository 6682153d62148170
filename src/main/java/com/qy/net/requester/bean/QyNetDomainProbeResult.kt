package com.qy.net.requester.bean

/**
 * 单个域名测速结果
 */
data class QyNetDomainProbeResult(
    val domain: String,
    val ttfb_ms: Long,
    val tcp_ms: Long,
    val ssl_ms: Long,
    val dns_ms: Long,
    val httpCode: Int,
    val errorMsg: String?
)
