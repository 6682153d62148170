/*
 * Data classes describing a configuration tree in which the top-level object holds only an
 * optional NsServer. Cn2Info, HaProxy and LocalInfo are nested types that are not reachable from
 * that top-level field. Nearly every property is a nullable var.
 */
package com.jy.acc.sdk.bean

/**
 * ns_server has no default, so callers must pass it explicitly, even as null.
 */
data class JyAccDomainSplitFlowConfig(
    var ns_server: NsServer?,
) {

    data class Cn2Info(
        val server: Server?
    ) {
        /**
         * Every property has a default, so Server() gets empty strings, zero check flags and a
         * fresh empty list for each instance.
         */
        data class Server(
            var username: String? = "",
            var password: String? = "",
            var cn2Check: Int? = 0,
            var cn2DnCheck: Int? = 0,
            var server_addr: String? = "",
            var download_server_addr: String? = "",
            var portList: MutableList<Int>? = ArrayList<Int>(),
            var cn2Addrs: MutableList<String>? = ArrayList<String>(),
            var cn2DownloadAddrs: MutableList<String>? = ArrayList<String>(),
            var bgpAddrs: MutableList<String>? = ArrayList<String>()
        )
    }
    /**
     * Both lists default to null rather than to empty lists.
     */
    data class HaProxy(
        var hapAddress: MutableList<String>? = null,
        var exclusiveHapAddress: MutableList<String>? = null
    )
    data class LocalInfo(
        val server: Server?
    ) {
        /**
         * localdnsservers is the only non-null property without a default, so every construction
         * must supply it.
         */
        data class Server(
            var localaddress: String? ="",
            var localdnsserver: String? = "114.114.114.114",
            var localdnsservers: MutableList<String>,
            var mark: Int? = 24
        )
    }

    /**
     * All fields default to null; each port map holds a list of ports per string key.
     */
    data class NsServer(
        var tcp_server_ip: HashMap<String, String>? = null,
        var server_ip: HashMap<String, String>? = null,
        var server_port: HashMap<String, ArrayList<Int>>? = null,
        var virtual_ip: ArrayList<String>? = null,
        var relay_server_ip: HashMap<String, String>? = null,
        var relay_server_port: HashMap<String, ArrayList<Int>>? = null,
        var http_server_ip: String? = null,
        var http_server_port: Int? = null
    )
}
