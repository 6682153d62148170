/*
 * Holds string keys mapped to nullable node lists. Each Node keeps all of its fields nullable with
 * null defaults, so an absent field stays null. A Node can convert itself into a
 * MobileNodeListBean.Node.
 */
package models

import java.util.Random

data class MobileNodeMultiBean(
    val nodes: Map<String, List<Node>?>? = null
) {

    data class Node(
        var end_zone: String? = null,
        var id: Int? = null,
        var is_lb: Int? = null,
        var lb_ip: String? = null,
        var lb_port: String? = null,
        var name: String? = null,
        var node_source: String? = null,
        var privateip: String? = null,
        var publicip: String? = null,
        var support_protocol: String? = null,
        var udping_port: MutableList<Int>? = null,
        var upperlimituser: Int? = null
    ) {

        /**
         * Builds a [MobileNodeListBean.Node] from this node, picking one of the UDP ping ports at random.
         */
        fun convertNodeBeanToMobileNodeBean(): MobileNodeListBean.Node {
            // Arguments are positional, so their order must match the MobileNodeListBean.Node
            // constructor. A null or empty udping_port passes null instead of a port.
            return MobileNodeListBean.Node(
                name,
                node_source,
                -1,
                id,
                publicip,
                support_protocol,
                if (!udping_port.isNullOrEmpty()) udping_port!![Random().nextInt(udping_port!!.size)] else null
            )
        }
    }

}
