/*
 * Holds a traffic-link configuration with two optional sections: CN2 settings (IP lists, an HTTP
 * endpoint, proxy ports, a threshold) and five-tuple node lists. Every field defaults to null, so
 * a section or value that is not supplied stays null.
 */
package com.jy.acc.sdk.bean

data class JyAccUnifiedTrafficLinkBean(
    var cn2_config: Cn2Config? = null,
    var five_tuple_config: FiveTupleConfig? = null,
) {

    data class Cn2Config(
        val cn2_down_ip: List<String>? = null,
        val cn2_load_ip: List<String>? = null,
        val cn2_bgp_ip: List<String>? = null,
        val http_domain: String? = null,
        val http_path: String? = null,
        val http_port: Int? = null,
        val proxy_port_list: List<ProxyPort>? = null,
        val threshold: Int? = null
    ) {
        /**
         * Each entry pairs a name with several ports; either may be null.
         */
        data class ProxyPort(
            val port: List<Int>? = null,
            val proxy_name: String? = null,
        )

        /**
         * True picks cn2_down_ip and false picks cn2_load_ip. The result may be null, and
         * cn2_bgp_ip is never returned.
         */
        fun getCurSpeedCn2List(isGetDown: Boolean): List<String>? {
            return if (isGetDown) {
                cn2_down_ip
            } else {
                cn2_load_ip
            }
        }
    }

    data class FiveTupleConfig(
        val exclusive_node_list: List<String>? = null,
        val node_list: List<String>? = null,
    )
}
