/*
 * MQTT data bean carrying a device list, return code, flag and type.
 */
package models

import mqtt.model.BaseMqttDataBean

data class MqttDeviceListModel(
    val dev_list: ArrayList<Dev>? = null,
    val ret: Int? = null,
    var flag: String? = null,
    val type: String? = null
) : BaseMqttDataBean()
