/*
 * Holds a proxy host and port, with HTTP as the default type.
 */
package com.qy.net.requester.bean

import java.net.Proxy

data class QyNetProxyConfig(
    val proxyHostName: String,
    val proxyPort: Int,
    val proxyType: Proxy.Type = Proxy.Type.HTTP
)
