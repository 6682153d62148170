/*
 * Holds serializable network-quality results measured against a node, extending
 * JyAccBaseReportBean and reusing its nested snapshot, front-node and game-delay types. Every
 * field is nullable and defaults to null, so an empty instance can be built and filled in later.
 * CloseWay records how the quality measurement ended, and QualityTime records its start, end and
 * length in milliseconds.
 */
package com.jy.acc.sdk.bean

import java.io.Serializable

/**
 * 利用指定节点 ping 网络质量后的一些数据
 */
open class JyAccBaseQualityBean(
    var acct_time: QualityTime? = null,
    //质量结束的方式
    var close_way: CloseWay? = null,
    var client_delay_json: String? = null,
    var client_to_frontnode_snap: ArrayList<JyAccBaseReportBean.ClientToFrontNodeSnap>? = null,
    var client_to_vpngateway: JyAccBaseReportBean.ClientToFrontNode? = null,
    var common_stop_additional: Map<String, Any>? = null,
    /**
     * 网络质量存储的，双通道服务器返回信息
     */
    var dual_channel_acct_result: JyAccDualChannelAcctResult? = null,
    var game_delay: JyAccBaseReportBean.GameDelay? = null,
    var game_delay_local: Float? = null,
    var game_zone_rec: Int? = null,
    var groupid: String? = null,
    var isLibUploaded: Boolean? = null,
) : JyAccBaseReportBean(), Serializable {
    data class CloseWay(
        var code: Int? = null,
        var name: String? = null,
    ) : Serializable {
        /**
         * These are String constants named for a normal and an offline ending; they match the type
         * of name, not of the Int code.
         */
        companion object {
            const val CloseWayNormal = "NORMAL"
            const val CloseWayOffline = "OFFLINE"
        }
    }

    data class QualityTime(
        var start_time: Long? = null,
        var end_time: Long? = null,
        var acct_time_millisecond: Long? = null,
    ) : Serializable
}
