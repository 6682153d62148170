package com.jy.acc.sdk.controller

/**
 * 通过【单个节点】对【游戏端口】联机测速PING的 类型
 */
enum class JyAccSpeedPingType {


    /**
     * UDP - 方式（纯）
     */
    UdpPure,


    /**
     * UDP - 方式（需叠加节点延迟）
     */
    UdpNeedAddNodeDelay,


    /**
     * UDP - 方式（不叠加节点延迟）
     */
    UdpNotAddNodeDelay,


    /**
     * UDP - 方式（加密节点延迟）
     */
    UdpEncryptedNodeDelay,


    /**
     * TCP - 方式
     */
    Tcp,


    /**
     * ICMP - 方式
     */
    Icmp,


}
