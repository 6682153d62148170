package com.qy.net.requester.listener

import com.qy.net.requester.bean.QyNetDomainProbeResult

/**
 * 域名健康探测完成回调(主线程)
 */
fun interface OnQyNetDomainProbeCallback {
    fun onProbeFinished(result: List<QyNetDomainProbeResult>)
}
