/*
 * Models a response that extends BaseMqttDataBean and carries a result code plus per-area lists of
 * nodes. Each area's nodes can be mapped into four different node types, and each node can become
 * a multi-link bean. The four list conversions share one pattern: a missing node list gives null,
 * and a result list is built lazily.
 */
package models

import java.io.Serializable
import mqtt.model.BaseMqttDataBean

data class MultiLinkMultiAreaPathBean(
    var data: List<Data>? = null,
    var ret: Int? = null
) : BaseMqttDataBean() {
    /**
     * True only when ret is exactly 0, so a missing code counts as failure.
     */
    fun isSuccess() = ret != null && ret == 0

    data class Data(
        var area: String? = null,
        var nodes: ArrayList<FwNodeBean>? = null
    ) {
        /**
         * Gives null both when nodes is null and when it is empty, because the result list is only
         * created for the first element. A delay of 35.7 gives sortDelay 35 because toInt
         * truncates, and a null delay gives 999.
         */
        fun convertToPcNodeList() = nodes?.run {
            var result: ArrayList<PcNodeListBean.Node>? = null
            nodes?.forEach {
                // Creating the list here, not up front, is what makes an empty input return null
                // instead of an empty list.
                if (result == null) result = ArrayList()
                result?.add(
                    PcNodeListBean.Node(
                        name = it?.host_name,
                        sid = it?.id,
                        node_source = it?.node_source,
                        sip = it?.publicip,
                        support_protocol = it?.support_protocol,
                        udping_port = it?.udping_port,
                        // Single-element port list, or null when the node has no port
                        ping_ports = if (it?.udping_port != null) arrayListOf(it.udping_port!!) else null,
                        zone_type = it?.zone_type,
                        sortDelay = it?.delay?.toInt() ?: 999,
                        group_no =it?.group_no,
                        is_multilink_node =it?.is_multilink_node,
                        path = it?.path,
                        des = it?.des,
                        delay = it?.delay
                    )
                )
            }
            // The labelled return hands the list back from the run block, which becomes the
            // function's result.
            return@run result
        }

        /**
         * Follows the same pattern as the PC conversion but sets no zone_type or ping_ports. It
         * also sets nodeDelay, whose default differs from sortDelay's: a null delay gives
         * sortDelay 999 and nodeDelay 0.
         */
        fun convertToHostNodeList() = nodes?.run {
            var result: ArrayList<NodesBean.GameNodeModel>? = null
            nodes?.forEach {
                if (result == null) result = ArrayList()
                result?.add(
                    NodesBean.GameNodeModel(
                        name = it?.host_name,
                        sid = it?.id,
                        node_source = it?.node_source,
                        sip = it?.publicip,
                        support_protocol = it?.support_protocol,
                        udping_port = it?.udping_port,
                        sortDelay = it?.delay?.toInt() ?: 999,
                        des = it?.des,
                        group_no =it?.group_no,
                        is_multilink_node =it?.is_multilink_node,
                        path = it?.path,
                        nodeDelay = it?.delay?.toInt() ?: 0,
                        delay = it?.delay
                    )
                )
            }
            return@run result
        }

        /**
         * Here id goes to host_id, host_name fills both name and host_name, and publicip goes to
         * public_ip. The port is passed only inside ping_ports.
         */
        fun convertToMacNodeList() = nodes?.run {
            var result: ArrayList<MacNodeListBean.Node>? = null
            nodes?.forEach {
                if (result == null) result = ArrayList()
                result?.add(
                    MacNodeListBean.Node(
                        name = it?.host_name,
                        host_id = it?.id,
                        host_name = it?.host_name,
                        node_source = it?.node_source,
                        // Single-element port list, or null when the node has no port
                        ping_ports = if (it?.udping_port != null) arrayListOf(it.udping_port!!) else null,
                        public_ip = it?.publicip,
                        support_protocol = it?.support_protocol,
                        zone_type = it?.zone_type,
                        sortDelay = it?.delay?.toInt() ?: 999,
                        group_no =it?.group_no,
                        is_multilink_node =it?.is_multilink_node,
                        path = it?.path,
                        des = it?.des,
                        delay = it?.delay

                    )
                )
            }
            return@run result
        }

        /**
         * Maps the same fields as the PC conversion except zone_type and ping_ports, which are
         * left unset.
         */
        fun convertToMobileNodeList() = nodes?.run {
            var result: ArrayList<MobileNodeListBean.Node>? = null
            nodes?.forEach {
                if (result == null) result = ArrayList()
                result?.add(
                    MobileNodeListBean.Node(
                        name = it?.host_name,
                        sid = it?.id,
                        node_source = it?.node_source,
                        udping_port = it?.udping_port,
                        sip = it?.publicip,
                        support_protocol = it?.support_protocol,
                        sortDelay = it?.delay?.toInt() ?: 999,
                        group_no =it?.group_no,
                        is_multilink_node =it?.is_multilink_node,
                        path = it?.path,
                        des = it?.des,
                        delay = it?.delay
                    )
                )
            }
            return@run result
        }

        /**
         * Every field is nullable, so callers must handle a node whose id, address, port or delay
         * is missing.
         */
        data class FwNodeBean(
            var host_name: String? = null,
            var id: Int? = null,
            var node_source: String? = null,
            var publicip: String? = null,
            var support_protocol: String? = null,
            var udping_port: Int? = null,
            var zone_type: String? = null,
            var group_no: String? = null,
            var is_multilink_node:Boolean?=null,
            var delay: Float? = null,
            var des: List<Float>? = null,
            var path: List<AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink.Path>? = null,
        ) : Serializable {
            /**
             * Copies path, delay and des, and uses publicip as the server. The name, id and port
             * of the node are not carried over.
             */
            fun convertToAccMultiLinkBean() = AccConfigModel.AccMultiLinkMultiAreaBean.MultiLink(
                path = path,
                server = publicip,
                delay = delay,
                des = des
            )
        }
    }
}
