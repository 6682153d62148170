package com.jy.acc.sdk.listener

/**
 * Speed-ping task listener: each run reports totals and averages, and one boolean signals start or
 * stop.
 */
interface OnJyAccSpeedPingTaskListener {


    /**
     * 测速Ping任务单次结果返回
     *
     * @param isSuccess 是否成功
     * @param errMsg 错误信息
     * @param pingCount ping包个数
     * @param delayCount 延迟总计
     * @param lostCount 丢包总计
     * @param delayAvg 平均延迟
     * @param lostRate 平均丢包率
     * @param complexPromotion 复杂网络加成
     */
    fun qyAccSpeedPingTaskOnceResult(isSuccess: Boolean, errMsg: String?, pingCount: Long, delayCount: Float, lostCount: Long, delayAvg: Float, lostRate: Float, complexPromotion: Int)


    /**
     * 延迟任务开始或停止
     */
    fun qyAccSpeedPingTaskOnceStartOrStop(isStart: Boolean)


}
