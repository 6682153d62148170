package com.qy.net.requester.listener

import okhttp3.OkHttpClient

/**
 * 初始化事件监听
 */
fun interface OnQyNetInitEventListener {
    /**
     * 创建Retrofit前调整OkHttpClient.Builder，返回实际使用的Builder
     */
    fun onInitOkHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder
}
