package com.qy.net.requester.listener

/**
 * 日志输出检查转换器：返回实际输出的文本(null时原样输出)
 */
fun interface OnQyNetLogCheckConverter {
    fun onCheckConvert(logStr: String?): String?
}
