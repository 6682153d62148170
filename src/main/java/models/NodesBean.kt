/*
 * Holds a list of game nodes with a status code; each node carries its server fields plus mutable
 * delay and selection state, and can be turned into a multi-link object.
 */
package models

data class NodesBean(
    val nodes: List<GameNodeModel>,
    val status: Int
) {
    /**
     * The var fields are part of the data-class equals and hashCode, so changing a delay or
     * selection alters equality.
     */
    data class GameNodeModel(
        val name: String? = null,
        val node_source: String? = null,
        val zone_type: String? = null,
        val odev: String? = null,
        val oport: Int? = null,
        val pubload: Int? = null,
        val sid: Int? = null,
        val sip: String? = null,
        val support_protocol: String? = null,
        val udping_port: Int? = null,
        val flag: String? = null,
        val host_type: Int? = null,
        var nodeDelay: Int = 0,
        var select: Boolean = false,
        var gameDelay: Int = 0,
        var sortDelay: Int = 0,
        var sortGameDelay: Int = 0,
        var is_multilink_node: Boolean? = null,
        var delay: Float? = null,
        var des: List<Float>? = null,
        var path:  List<AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink.Path>? = null,

        val group_no: String? = null,
    ) {
        /**
         * A null node_source gives false here and in isExclusiveNode.
         */
        fun isFixNode(): Boolean {
            return node_source == "fix"
        }

        fun isExclusiveNode(): Boolean {
            return node_source == "exclusive"
        }

        /**
         * A null is_multilink_node counts as unsupported.
         */
        fun isSupportMultiLink(): Boolean {
            return is_multilink_node == true
        }

        /**
         * Passes path, sip, delay and des in that order; null values pass through unchanged.
         */
        fun convertToAccMultiLinkBean(): AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink {
            return AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink(path, sip, delay, des)
        }
    }
}
