/*
 * Holds a WLAN configuration payload read through Gson, with one optional settings block per band
 * under the JSON keys "24G", "5G" and "GAME"; a band missing from the payload stays null.
 */
package ui.setting4pro.wifi.bean

import com.google.gson.annotations.SerializedName
import mqtt.model.BaseMqttDataBean

data class WlanConfGetBean(
    val merge: Int,
    @SerializedName("24G")
    val freq24G: Data? = null,
    @SerializedName("5G")
    val freq5G: Data? = null,
    @SerializedName("GAME")
    val freqGame5G: Data? = null,
) : BaseMqttDataBean() {
    /**
     * Every field is nullable with a null default, so a band object that lacks some keys still
     * maps.
     */
    data class Data(
        var auth: String?=null,
        var channel: Int?=null,
        var channel_list: List<Int>? = null,
        var country: String? = null,
        var hidden: Int?=null,
        var pwd: String?=null,
        var set_channel: Int?=null,
        var ssid: String? = null,
        var wifi5: Int?=null,
    )
}
