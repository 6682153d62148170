/*
 * A BaseMqttDataBean holding a ret code and per-ip node entries with delay, packet loss and area
 * details.
 */
package models

import mqtt.model.BaseMqttDataBean

data class ResultNodeDelayModel(
    val data: DataBean?

) : BaseMqttDataBean() {
    data class DataBean(
        val dev_node: ArrayList<NodeDelayModel>?,
        val ret: Int?
    ) {
        data class NodeDelayModel(
            val ip: String?,
            var delay: Int?,
            val pktloss: Int?,
            val info: List<Info>?
        ){
            data class Info(
                val delay: Int?,
                val area: String?
            )
        }
    }
}
