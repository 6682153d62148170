package com.jy.acc.sdk.listener

/**
 * 单个节点延迟与丢包检测回调
 */
interface OnJyAccExecOnceNodeDelayAndLostListener {


    /**
     * 平台返回此次ping的结果
     * @param isSuccess 是否成功
     * @param pingIpStr ping过的ip地址
     * @param pingCount ping次数
     * @param lostCount 丢包数
     * @param delayAvg 平均延迟
     * @param lostRate 丢失率
     * @param delayMin 最小延迟
     * @param delayMax 最大延迟
     * @param delayMdev 延迟抖动
     */
    fun execOnceNodeDelayAndLost(isSuccess: Boolean, pingIpStr: String?, pingCount: Long, lostCount: Long, delayAvg: Float, lostRate: Float, delayMin: Float?, delayMax: Float?, delayMdev: Float?)


    /**
     * 开始执行
     */
    fun execStart()


}
