/*
 * Holds a gateway node list with a status code, where each node carries its server address, ports,
 * source type and protocol info. Each node also has mutable delay, selection and multi-link fields
 * that can be set after the object is built. A node's multi-link data can be converted into a
 * MultiLink bean.
 */
package models

/**
 * PC端网关节点
 */
data class PcNodeListBean(
    val nodes: ArrayList<Node>? = null,//default null
    val status: Int? = null,//default null
){
    /**
     * The delay fields are vars starting at 999, and select starts false, so callers can update
     * them in place.
     */
    data class Node(
        val name: String? = null,//default null
        val node_source: String? = null,//default null 	节点来源：exclusive为独享、fix为专线
        val ping_ports: List<Int>? = null,//default null
        val pubload: Int? = null,//default null
        val sid: Int? = null,//default null
        val sip: String? = null,//default null
        val support_protocol: String? = null,//default null
        val udping_port: Int? = null,//default null
        val zone_type: String? = null,//default null
        var gameDelay:Int=999,
        var sortDelay:Int=999,
        var sortGameDelay:Int=999,
        var select:Boolean=false,
        //是否支持多线路
        var is_multilink_node:Boolean?=null,
        //多线路延时
        var delay:Float?=null,
        var des:List<Float>?=null,
        var path:List<AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink.Path>?=null,
        val group_no: String? = null,
    ){

        fun convertToAccMultiLinkBean():AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink{
            // The node's sip becomes the MultiLink's server, and path, delay and des pass through
            // unchanged, nulls included.
            return AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink(
                path = path,
                server=sip,
                delay=delay,
                des=des,
            )
        }

        /**
         * The literal is on the left, so a null node_source gives false rather than throwing.
         */
        fun isExclusiveNode(): Boolean =
            "exclusive"==node_source

        /**
         * Matches only the exact lowercase value, so a null node_source also returns false.
         */
        fun isFixNode(): Boolean =
            "fix"==node_source

        /**
         * 是否支持多线路
         */
        fun isSupportMultiLink(): Boolean =
            is_multilink_node==true



    }
}
