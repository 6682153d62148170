/*
 * Keeps nodes grouped under string keys in a map that may be null. A chosen Node is converted into
 * a PcNodeListBean.Node for selection. The delay fields default to 999 and are mutable, and they
 * are copied into the converted node.
 */
package models

import java.util.ArrayList
import java.util.HashMap
import java.util.Random

data class PcAllZoneNodeListBean(
    val nodes: HashMap<String, ArrayList<Node>>? = null
){
    data class Node(
        val name:String? = null,
        val node_source:String?  = null,
        val id : Int? = null,
        val privateip: String? = null,
        val publicip: String?  = null,
        val pubload: Int? = null,
        val support_protocol: String? = null,
        val udping_port: List<Int>?= null,

        var gameDelay: Int = 999,
        var sortDelay: Int = 999,
        var sortGameDelay: Int = 999,
    ){
        /**
         * Maps id to sid and publicip to sip, and passes the whole port list as ping_ports. It
         * also picks one port at random for udping_port, so three ports give index 0 to 2. A null
         * or empty list gives null.
         */
        fun convertToSelectNodeInfo(): PcNodeListBean.Node{
            return PcNodeListBean.Node(
                name = name,
                node_source = node_source,
                ping_ports = udping_port,
                pubload = pubload,
                sid = id,
                sip = publicip,
                support_protocol = support_protocol,
                udping_port = if (udping_port != null && udping_port.isNotEmpty()) udping_port[ Random().nextInt(udping_port.size) ] else null,
                gameDelay = gameDelay,
                sortDelay = sortDelay,
                sortGameDelay = sortGameDelay
            )
        }
    }
}
