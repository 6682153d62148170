/*
 * Holds a node list with a status code; each node can be turned into a multi-link entry and
 * checked for exclusive source or multi-link support.
 */
package models

data class MobileNodeListBean(
    val nodes: List<Node>? = null,
    val status: Int? = null
) {
    data class Node(
        val name: String? = null,
        val node_source: String? = null,
        val oport: Int? = null,
        val sid: Int? = null,
        val sip: String? = null,
        val support_protocol: String? = null,
        val udping_port: Int? = null,
        var sortDelay: Int=999,
        var is_multilink_node: Boolean? = null,
        var delay: Float? = null,
        var des: List<Float>? = null,
        var path: List<AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink.Path>? = null,
        val group_no: String? = null
    ) {
        fun convertToAccMultiLinkBean(): AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink {
            // Arguments are passed by position, so they must match the MultiLink constructor's
            // order of path, sip, delay, des.
            return AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink(path,sip, delay, des)
        }

        fun isExclusiveNode(): Boolean {
            // The match is exact and case-sensitive, and a null source gives false.
            return node_source == "exclusive"
        }

        fun isSupportMultiLink(): Boolean {
            // A null flag counts as unsupported.
            return is_multilink_node == true
        }
    }
}
