package com.jy.acc.sdk.listener

/**
 * 日志事件回调
 */
fun interface OnJyAccLogEventListener {


    /**
     * @param eventStr 事件
     */
    fun onEvent(eventStr: String?)


}
