/*
 * Describes a list of server nodes and the per-node data used when picking one. Each Node mixes
 * read-only server fields with mutable delay, sort and selection state that callers update in
 * place. A Node can turn its routing data into a MultiLink and report whether its source is
 * exclusive or fix, or whether multi-link is enabled.
 */
package models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MacNodeListBean(
    val nodes: ArrayList<Node>? = null
) {

    @StabilityInferred(parameters = 0)
    data class Node(
        val name: String? = null,
        val host_id: Int? = null,
        val host_load: Int? = null,
        val host_name: String? = null,
        val node_source: String? = null,
        val ping_ports : List<Int>? = null,
        val public_ip: String? = null,
        val support_protocol : String? = null,
        val zone_type: String? = null,
        var gameDelay : Int = 999,
        var sortDelay : Int = 999,
        var sortGameDelay : Int = 999,       //排序ping延迟
        var select : Boolean = false,
        var is_multilink_node : Boolean? = null,  //是否支持多线
        var delay : Float? = null,
        var des : List<Float>? = null,
        var path : List<AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink.Path>? = null,
        val  group_no : String? = null
    ){

        fun convertToAccMultiLinkBean() : AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink{
            // Maps public_ip to server and copies path, delay and des. No other Node field goes
            // into the MultiLink.
            return AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink(
                path = path,
                server = public_ip,
                delay = delay,
                des = des)
        }

        fun isExclusiveNode() : Boolean{

            // Exact, case-sensitive match, so a null node_source gives false.
            return node_source == "exclusive"
        }

        fun isFixNode() : Boolean{
            return node_source == "fix"
        }

        fun isSupportMultiLink() : Boolean{
            // A null is_multilink_node counts as no multi-link support.
            return is_multilink_node == true
        }
    }


}
