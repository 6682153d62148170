package com.jy.acc.sdk.utils

import com.jy.acc.sdk.listener.OnJyAccPingListener
import unnamed.JyAccTransportObj

/**
 * An [OnJyAccPingListener] that takes a ping's start and result as one call: null when the ping
 * starts, the whole [JyAccTransportObj] when its result arrives.
 */
internal abstract class TransportPingListener : OnJyAccPingListener {

    abstract fun onOnceResult(obj: JyAccTransportObj?)

    override fun onStart() {
        onOnceResult(null)
    }

    override fun result(
        isSuccess: Boolean, pingCount: Long, delayCount: Float, lostCount: Long, delayAvg: Float, lostRate: Float,
        complexPromotion: Int, delayMin: Float?, delayMax: Float?, delayMdev: Float?, tag: String?
    ) {
        onOnceResult(JyAccTransportObj(isSuccess, pingCount, delayCount, lostCount, delayAvg, lostRate,
            delayMin, delayMax, delayMdev, tag))
    }
}
