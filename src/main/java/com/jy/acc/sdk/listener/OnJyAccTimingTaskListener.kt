package com.jy.acc.sdk.listener

/**
 * Timer task listener: isStart true means started, false means stopped.
 */
interface OnJyAccTimingTaskListener {


    /**
     * 开始计时任务或停止计时任务
     */
    fun qyAccTimingTaskOnceStartOrStop(isStart: Boolean)


    /**
     * 计时结果返回
     * @param curSecond 当前多少秒
     * @param formatTiming 格式化后的计时
     */
    fun qyAccTimingTaskOnceResult(curSecond: Long, formatTiming: String)


}
