package com.qy.net.requester.listener

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * 自定义SSL及域名校验
 */
fun interface OnQyNetSelfHostNameVerifier {
    /**
     * [hostName] 请求域名
     * [onResult] 回传自定义的SSLSocketFactory、X509TrustManager及HostnameVerifier(均可为空)
     */
    fun onSelfHostNameVerifier(
        hostName: String?,
        onResult: (SSLSocketFactory?, X509TrustManager?, HostnameVerifier?) -> Unit
    )
}
