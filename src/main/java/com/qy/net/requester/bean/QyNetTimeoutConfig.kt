package com.qy.net.requester.bean

/**
 * 网络请求超时配置
 *
 * @property readTimeoutMill 读取数据超时（毫秒）默认 30s
 * @property writeTimeoutMill 写入数据超时（毫秒）默认 30s
 * @property connectTimeoutMill 连接服务器超时（毫秒）默认 30s
 * @property callTimeoutMill 请求总超时（毫秒）可为空
 */
data class QyNetTimeoutConfig(
    val readTimeoutMill: Long = 30 * 1000L,
    val writeTimeoutMill: Long = 30 * 1000L,
    val connectTimeoutMill: Long = 30 * 1000L,
    val callTimeoutMill: Long? = null,
)
