/*
 * Holds WISP settings and state as mutable nullable fields, including signal and a nested
 * NetworkWwanScanModel.Splist, subclassing BaseMqttDataBean.
 */
package models

import mqtt.model.BaseMqttDataBean

data class NetworkWispModel(
    var auth: String?,
    var delay: Int?,
    var enable: Int?,
    var enc: String?,
    var ip: String?,
    var mode: String?,
    var password: String?,
    var ssid: String?,
    var status: String?,
    var timeout: Int?,
    var signal: Int?,
    var splist: NetworkWwanScanModel.Splist?,
) : BaseMqttDataBean()
