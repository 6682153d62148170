package com.jy.pingtool.listener

/**
 * Tracking points of a multi-hop detection run, for the host's analytics.
 */
interface OnJyAccMultiHopTrackEventListener {
    /** A run starts for the game zone. */
    fun onExecIcmpPingStart(callTag: String, gameId: Int?, zoneId: Int?)

    /** The node list request ended after usedMills, successfully or not. */
    fun onRequestNodeEvent(usedMills: Long, isSuccess: Boolean, requestUrl: String)

    /** The ICMP pings ended: delay per node ip and the ips that timed out. */
    fun onNodeIcmpPingEvent(
        icmpPingUsedMills: Long,
        pingResultAllNodeMap: HashMap<String, Float>,
        pingNodeTimeOutIpAry: ArrayList<String>
    )
}
