/*
 * Models node lists for acceleration, where each Node carries addresses, rate limits, a protocol
 * string and optional routing paths, and every class is Serializable so it can be passed whole.
 * Node derives its acceleration mode, retry mode and UDP ping port on demand through the shared
 * AccHelper singleton, which it creates on first use. getUdpIngPort stores its picked port back
 * into udping_port. Node's companion builds nodes from JSONObjects with differing key sets,
 * leaving every field without a matching key null.
 */
package com.jy.acc.sdk.bean

import com.jy.acc.sdk.utils.AccLogManager
import unnamed.AccModels.AccProxyType as AccMode
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AccHelper

/**
 * Holds a flat node list, a map of node lists keyed by string, and an account object; all three
 * default to null.
 */
data class JyAccNodeBean(
    var node_list: ArrayList<Node>? = null,
    var node_map: Map<String, List<Node>>? = null,
    var acct_object: AcctObject? = null
) : Serializable {
    /**
     * Almost every field is nullable and defaults to null; node_name instead defaults to an empty
     * string and isFromSpeedTestSelect to false.
     */
    data class Node(
        var node_id: Int? = null,
        var node_start_zone: String? = null,
        var node_source: String? = null,
        var node_name: String? = "",
        var private_ip: String? = null,
        var public_ip: String? = null,
        var support_protocol: String? = null,
        var udping_port: Int? = null,
        var node_icon_url: String? = null,
        var limit_user: Int? = null,
        var online_num: Int? = null,
        var udping_zone_list: List<String>? = null,
        var total_up_rate_limit: Int? = null,
        var total_down_rate_limit: Int? = null,
        var node_no: Long? = null,
        var link_type: String? = null,
        var ping_ports: List<Int?>? = null,
        var lb_ip: String? = null,
        var lb_port: Int? = null,
        var paths: List<Path>? = null,
        var pathDelays: List<Float>? = null,
        var delaySum: Float? = null,
        var is_dedicated_line: Int? = null, //是否专线加速
        var dedicated_line_type: String? = null, //专线加速类型
        var group_no: Int? = null,
        var is_multilink_node: Boolean? = null, //是否属于多线路
        var belongAreaName: String? = null,//所属大区
        var isFromSpeedTestSelect: Boolean = false,//是否是测速时选中的
    ) : Serializable {
        /**
         * proc defaults to "tcp", and fromIpDodoJson also substitutes "tcp" when the JSON value is
         * blank or missing.
         */
        data class Path(
            var ip: String? = null,
            var tcpPorts: List<Int?>? = null,
            var udpPorts: List<Int?>? = null,
            var proc: String? = "tcp"
        ) : Serializable

        // Property forms of the three getters below, as most callers read them.
        val accMode: AccMode @JvmName("accModeValue") get() = getAccMode()
        val retryMode: AccMode @JvmName("retryModeValue") get() = getRetryMode()
        val udpIngPort: Int? @JvmName("udpIngPortValue") get() = getUdpIngPort()

        /**
         * Hands support_protocol to AccHelper.parseAccMode with a callback that writes its
         * messages through AccLogManager, which is also created lazily; a null parse result falls
         * back to QyProxy.
         */
        fun getAccMode(): AccMode {
            if (AccHelper.instance == null) {
                AccHelper.instance = AccHelper()
            }
            return AccHelper.instance!!.parseAccMode(support_protocol) {
                if (AccLogManager.instance == null) {
                    AccLogManager.instance = AccLogManager()
                }
                AccLogManager.instance!!.writeLog(it, true)
            } ?: AccMode.QyProxy
        }

        /**
         * Retry mode is the other transport: QyProxy gives QyVpn, and any other mode gives
         * QyProxy.
         */
        fun getRetryMode(): AccMode {
            return if (getAccMode() == AccMode.QyProxy) {
                return AccMode.QyVpn
            } else {
                return AccMode.QyProxy
            }
        }

        /**
         * A positive udping_port is returned as is; otherwise one entry of ping_ports, chosen by
         * pickIndex, is written into udping_port. Example: udping_port 0, ping_ports [7000, 7001],
         * pickIndex returns 1, so 7001 is stored and returned, and later calls return it directly.
         */
        fun getUdpIngPort(): Int? {
            if (udping_port != null && udping_port!! > 0) {
                return udping_port
            }
            if (!ping_ports.isNullOrEmpty()) {
                if (AccHelper.instance == null) {
                    AccHelper.instance = AccHelper()
                }
                val index = AccHelper.instance!!.pickIndex(ping_ports!!.size)
                // If pickIndex gives an index outside the list, udping_port keeps its old value,
                // which may be 0, negative or null. A null entry picked from the list is stored as
                // null.
                if (index >= 0 && index < ping_ports!!.size) {
                    udping_port = ping_ports!![index]
                }
            }
            return udping_port
        }

        //判断是否是独占型节点
        fun isExclusiveNode() = node_source == "exclusive"//是独占节点


        //判断是否是固定节点
        fun isFixedNode() = node_source == "fix" //是固定节点

        /**
         * True only when the node has no id, a blank name and a blank public IP, meaning it
         * carries no usable node data.
         */
        fun isPlaceholderNode() = node_id == null && node_name.isNullOrBlank() && public_ip.isNullOrBlank()

        companion object {
            // Keeps JSON nulls as null at the same positions; under org.json's optInt, other
            // non-numeric entries become 0.
            private fun JSONArray.toIntList(): List<Int?> {
                return ArrayList<Int?>(this.length()).also {
                    for (i in 0 until this.length()) {
                        it.add(if (isNull(i)) null else optInt(i))
                    }
                }
            }

            // Reads sid, name, sip, node_source, support_protocol, udping_port and node_icon_url.
            // Blank strings become null, so node_name ends up null rather than empty. The has()
            // checks tell an absent key from a zero: {"sid":0} gives node_id 0, while a missing
            // sid gives null.
            fun fromForeignJson(nodeJson: JSONObject): Node {
                return Node(
                    node_id = nodeJson.optInt("sid").takeIf { nodeJson.has("sid") },
                    node_source = nodeJson.optString("node_source").takeIf { it.isNotBlank() },
                    node_start_zone = null,
                    private_ip = null,
                    node_no = null,
                    online_num = null,
                    total_up_rate_limit = null,
                    total_down_rate_limit = null,
                    udping_zone_list = null,
                    link_type = null,
                    ping_ports = null,
                    lb_ip = null,
                    lb_port = null,
                    paths = null,
                    pathDelays = null,
                    delaySum = null,
                    limit_user = null,
                    node_name = nodeJson.optString("name").takeIf { it.isNotBlank() },
                    public_ip = nodeJson.optString("sip").takeIf { it.isNotBlank() },
                    support_protocol = nodeJson.optString("support_protocol").takeIf { it.isNotBlank() },
                    udping_port = nodeJson.optInt("udping_port").takeIf { nodeJson.has("udping_port") },
                    node_icon_url = nodeJson.optString("node_icon_url").takeIf { it.isNotBlank() },
                )
            }

            fun fromIpDodoJson(nodeJson: JSONObject): Node {
                // Stays null when there is no "path" array; entries that are not objects are
                // skipped by the continue.
                val childPaths = nodeJson.optJSONArray("path")?.let { pathsArray ->
                    val paths = arrayListOf<Path>()
                    for (i in 0 until pathsArray.length()) {
                        paths.add(pathsArray.optJSONObject(i)?.let { pathObject ->
                            Path(
                                pathObject.optString("ip").takeIf { it.isNotBlank() },
                                pathObject.optJSONArray("tcp_port")?.toIntList(),
                                pathObject.optJSONArray("udp_port")?.toIntList(),
                                pathObject.optString("proc").ifBlank { "tcp" }
                            )
                        } ?: continue)
                    }
                    paths
                }
                // Uses this format's own keys: id, des, publicip, up_limit and down_limit, and
                // delay, which is narrowed to a Float in delaySum. support_protocol falls back to
                // the "protocol" key when "support_protocol" is blank or absent.
                return Node(
                    node_id = nodeJson.optInt("id").takeIf { nodeJson.has("id") },
                    node_source = null,
                    node_start_zone = null,
                    private_ip = null,
                    node_no = null,
                    online_num = null,
                    total_up_rate_limit = nodeJson.optInt("up_limit").takeIf { nodeJson.has("up_limit") },
                    total_down_rate_limit = nodeJson.optInt("down_limit").takeIf { nodeJson.has("down_limit") },
                    udping_zone_list = null,
                    link_type = null,
                    ping_ports = null,
                    lb_ip = null,
                    lb_port = null,
                    pathDelays = null,
                    limit_user = null,
                    node_name = nodeJson.optString("des").takeIf { it.isNotBlank() },
                    public_ip = nodeJson.optString("publicip").takeIf { it.isNotBlank() },
                    paths = childPaths,
                    delaySum = nodeJson.optDouble("delay").toFloat().takeIf { nodeJson.has("delay") },
                    support_protocol = (nodeJson.optString("support_protocol")).takeIf { it.isNotBlank() } ?: (nodeJson.optString("protocol")).takeIf { it.isNotBlank() },
                    udping_port = nodeJson.optInt("udping_port").takeIf { nodeJson.has("udping_port") },
                    node_icon_url = null,
                )
            }
        }
    }

    /**
     * Carries per-account zone and grouping flags, all nullable and defaulting to null.
     */
    data class AcctObject(
        var zone_flag: String? = null,//得到是什么区
        var is_acc_object_group: Int? = null,//是否已分组
        var is_recommend_area: Int? = null,//此域名是否属于智能推荐区域
    ) : Serializable
}
