/*
 * MQTT data bean holding a nullable Dev rule list and a status enum.
 */
package models

import mqtt.model.BaseMqttDataBean

data class MqttRuleDevListModel(
    val rule: ArrayList<Dev>?,
) : BaseMqttDataBean() {
    enum class SteamLiveStatus {
        Normal, Loading, Booting, Success
    }
}
