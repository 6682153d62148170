/*
 * Holds returned data plus a list of per-area ping delays; any field may be null.
 */
package com.jy.acc.sdk.bean

data class JyAccSpeedDelayBean(
    val data: Long?,// 返回数据
    val delay: List<PingDelay>?// 返回ping延迟信息
) {
    data class PingDelay(
        val area: String?,// 区域
        val delay: Int?// PING延迟
    )
}
