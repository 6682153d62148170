/*
 * Converts a multi-link hop response into two target shapes. The outer list method walks the
 * nodes, and each Node in turn converts its own Paths. One target is JyAccNodeBean.Node objects,
 * where Double delays become Floats and null entries are dropped. The other is JSONObjects with
 * nested path objects, where delay is cut to an Int and the port is taken from the first path that
 * has a TCP port.
 */
package com.jy.acc.sdk.bean

import org.json.JSONArray
import org.json.JSONObject

data class JyAccMultiLinkHopResBean(
    val area: String? = null,
    val split_flow_flag: String? = null,
    val nodes: ArrayList<Node?>?
) {
    /**
     * Gives null when nodes is null or empty; otherwise builds a new list that skips null entries,
     * so a list of only nulls yields an empty list rather than null.
     */
    fun convertNodesToQyAcctNodeList(): List<JyAccNodeBean.Node>? {
        nodes?.let {
            if (it.isNotEmpty()) {
                return arrayListOf<JyAccNodeBean.Node>().apply {
                    it.forEach {
                        it?.let { node ->
                            add(node.convertNodeBeanToQyAcctNodeBean())
                        }
                    }
                }
            }
        }
        return null
    }

    data class Node constructor(
        var delay: Double? = null,
        var des: List<Double?>? = null,
        var host_name: String? = null,
        var id: Int? = null,
        var node_source: String? = null,
        var path: List<Path?>? = null,
        var publicip: String? = null,
        var support_protocol: String? = null,
        var udping_port: Int? = null,
        var zone_type: String? = null,
        var is_multilink_node: Boolean? = null,
        var group_no: Int? = null,//多链路组号
        var public_ipv6: String? = null,
        var down_ipv6: String? = null
    ) {
        fun convertNodeBeanToQyAcctNodeBean(): JyAccNodeBean.Node {
            // id is passed positionally as the first argument; path entries that are null and des
            // entries that are null are left out of paths and pathDelays.
            return JyAccNodeBean.Node(
                id,
                node_source = node_source,
                node_name = host_name,
                public_ip = publicip,
                support_protocol = support_protocol,
                udping_port = udping_port,
                paths = path?.mapNotNull { it?.convertToQyAcctNodeBean() },
                pathDelays = des?.mapNotNull { it?.toFloat() },
                delaySum = delay?.toFloat(),
                group_no = group_no,
                is_multilink_node = is_multilink_node
            )
        }

        /**
         * Each key is written only when its source field is non-null. Example: paths [null,
         * {tcp_port=[]}, {tcp_port=[443, 80]}] give port 443, taken from the third path.
         */
        fun convertToLibNodeJsonObject(): JSONObject {
            val nodeObj = JSONObject()
            var port: Int? = null
            path?.apply {
                val libPathArr = JSONArray()
                forEach {
                    // the first non-empty tcp port list supplies the node's port
                    if (port == null && it != null) {
                        if (it.tcp_port?.isNotEmpty() == true)
                            port = it.tcp_port!![0]
                    }
                    // Every path, including a null one, adds one entry to the array, so its length
                    // equals path.size.
                    libPathArr.put(it?.convertToLibPathJsonObject())
                }
                nodeObj.put("path", libPathArr)
            }
            des?.apply {
                val libDesArr = JSONArray()
                forEach {
                    libDesArr.put(it)
                }
                nodeObj.put("des", libDesArr)
            }
            delay?.apply {
                // toInt truncates toward zero, so a delay of 12.9 is written as 12.
                nodeObj.put("delay", this.toInt())
            }
            port?.apply {
                nodeObj.put("port", this)
            }
            publicip?.apply {
                nodeObj.put("server", this)
            }
            return nodeObj
        }

        data class Path constructor(
            var ip: String? = null,
            var tcp_port: List<Int>? = null,
            var udp_port: List<Int>? = null
        ) {
            fun convertToLibPathJsonObject(): JSONObject {
                val jsonObject = JSONObject()
                // With org.json, putting a null value removes the key, so a null ip leaves no "ip"
                // entry.
                jsonObject.put("ip", ip)
                tcp_port?.let {
                    val arr = JSONArray()
                    it.forEach { port ->
                        arr.put(port)
                    }
                    jsonObject.put("tcp_port", arr)
                }
                udp_port?.let {
                    val arr = JSONArray()
                    it.forEach { port ->
                        arr.put(port)
                    }
                    jsonObject.put("udp_port", arr)
                }
                return jsonObject
            }

            fun convertToQyAcctNodeBean(): JyAccNodeBean.Node.Path {
                // Arguments are passed positionally in the order ip, tcp_port, udp_port.
                return JyAccNodeBean.Node.Path(ip, tcp_port, udp_port)
            }
        }
    }
}
