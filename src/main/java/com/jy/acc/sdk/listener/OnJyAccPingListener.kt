package com.jy.acc.sdk.listener

/**
 * Ping相关回调
 */
interface OnJyAccPingListener {


    /**
     * 开始
     */
    fun onStart()


    /**
     * Ping 结果返回
     */
    fun result(
        isSuccess: Boolean, pingCount: Long, delayCount: Float, lostCount: Long, delayAvg: Float, lostRate: Float, complexPromotion: Int, delayMin: Float?, delayMax: Float?, delayMdev: Float?,
        tag: String?
    )


}
