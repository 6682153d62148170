/*
 * Records how long each step of starting acceleration takes. Before finishUserClickPing runs,
 * user_click_ping_dur may hold a click timestamp, which it then turns into elapsed milliseconds.
 * The two transient fields are shared by the synchronized methods and are skipped by
 * serialization, so a deserialized copy falls back to the timestamp stored in user_click_ping_dur.
 */
package com.jy.acc.sdk.bean

import java.io.Serializable

/**
 * 启动加速过程的耗时
 */
data class JyAccBootTimeConsuming(
    var interface_dur: MutableMap<String, Long/* 耗时ms */>? = null,
    //用户点击测试至结束的耗时
    var user_click_ping_dur: Long? = null,
    //测试端口质量耗时
    var port_scan_dur: Long? = null,
    //加速节点连接
    var connection_node_dur: Long? = null,
    var ping_finished: Long? = null,
) : Serializable {
    @Transient
    private var userClickPingStartedAt: Long? = null

    @Transient
    private var userClickPingFinished = false

    @Synchronized
    internal fun beginUserClickPing(now: Long = System.currentTimeMillis()) {
        // 开始前 user_click_ping_dur 可暂存点击时间戳，一天内有效则沿用
        val oldStart =
            user_click_ping_dur?.takeIf { now - 24L * 60L * 60L * 1000L <= it && it <= now }
        // A stored stamp is reused only if it is no more than a day old and not in the future. For
        // example, with now = 100,000,000, a stored 90,000,000 becomes the start, while a stored 0
        // is ignored and now is used.
        userClickPingStartedAt = oldStart ?: now
        userClickPingFinished = false
        // Cleared so that it no longer holds a timestamp while timing is running.
        user_click_ping_dur = null
    }

    @Synchronized
    internal fun finishUserClickPing(now: Long = System.currentTimeMillis()) {
        // Only the first finish after a begin sets the duration; later calls keep it.
        if (userClickPingFinished) {
            return
        }
        // For example, a start of 1,000 and now = 4,500 give 3,500, and a start later than now
        // gives 0. With no start, a value already between 0 and one day is kept, and anything else
        // becomes 0.
        val startedAt = userClickPingStartedAt
            ?: user_click_ping_dur?.takeIf { now - 24L * 60L * 60L * 1000L <= it && it <= now }
        user_click_ping_dur = startedAt?.let { (now - it).coerceAtLeast(0L) }
            ?: user_click_ping_dur
                ?.takeIf { it in 0L..24L * 60L * 60L * 1000L }
                ?: 0L
        userClickPingStartedAt = null
        userClickPingFinished = true
    }

    @Synchronized
    internal fun resumeUserClickPing(now: Long = System.currentTimeMillis()) {
        // This restarts timing only when none is running; a running start is left untouched.
        if (userClickPingStartedAt == null || userClickPingFinished) {
            beginUserClickPing(now)
        }
    }
}
