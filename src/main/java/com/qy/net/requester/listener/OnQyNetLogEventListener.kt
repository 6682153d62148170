package com.qy.net.requester.listener

/**
 * 日志事件监听：每行日志文本
 */
fun interface OnQyNetLogEventListener {
    fun onEvent(eventStr: String?)
}
