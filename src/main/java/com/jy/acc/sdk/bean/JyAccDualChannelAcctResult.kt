/*
 * Models a dual-channel result as a switch count plus a list of entries, one per detection record,
 * each holding optional 4G and Wi-Fi latency statistics, a target network string and a timestamp.
 * Every class in the tree implements Serializable, so the whole result can be written with Java
 * serialization, and any nested type added here must be Serializable too.
 */
package com.jy.acc.sdk.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 后台返回的双通道结果
 */
data class JyAccDualChannelAcctResult(
    var switch_times: Int = 0,//返回切换通道次数 n
    var netLinkDetectionResult: ArrayList<NetLinkDetectionResult> = ArrayList()
):Serializable{
    /**
     * All fields are nullable with defaults, so an absent value reads as null or 0.
     */
    data class NetLinkDetectionResult(

        val network4gDetection : Network4gDetection? = null,
        val networkSwtichTo : String? = null,
        val networkWifiDetection : NetworkWifiDetection? = null,
        val timeStamp : Int? = 0 //time_stamp:通道切换的时间戳 t
    ) : Serializable
    {
        // Pairs statistics measured toward a node and toward the public network.
        data class Network4gDetection(
            val network4gToNode : Network4gToNode? = null,
            val network4gToPublic : Network4gToPublic? = null
        ): Serializable {
            data class Network4gToNode(

                val avg : Int? = 0,
                val max : Int? = 0,
                val min : Int? = 0,
                val standardDeviation : Int? = 0
            ): Serializable

            data class Network4gToPublic(

                val avg : Int? = 0,
                val max : Int? = 0,
                val min : Int? = 0,
                val standardDeviation : Int? = 0
            ): Serializable
        }

        data class NetworkWifiDetection(
            val networkWifiToNode : NetworkWifiToNode? = null,
            val networkWifiToPublic: NetworkWifiToPublic? = null//ping 公网数据结果
        ) : Serializable
        {
            // Unlike the 4G classes, avg here is Long while the other statistics stay Int.
            data class NetworkWifiToNode(
                val avg : Long? = 0,
                val max : Int? = 0,
                val min : Int? = 0,
                val standardDeviation : Int? = 0
            ): Serializable

            data class NetworkWifiToPublic(

                val avg : Long? = 0,
                val max : Int? = 0,
                val min : Int? = 0,
                val standardDeviation : Int? = 0
            ): Serializable
        }
    }
}
