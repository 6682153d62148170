/*
 * Carries WLAN settings as an integer ret plus two groups of fields, the second prefixed w5g, and
 * can be passed as a BaseMqttDataBean or serialized.
 */
package models

import java.io.Serializable
import mqtt.model.BaseMqttDataBean

/**
 * The first six fields are read-only, while the channel fields and all w5g fields can be
 * reassigned.
 */
data class WlanConfGetModel(
    val ret: Int,
    val enable: Int,
    val ssid: String,
    val password: String,
    val encryption: String,
    val hidden: Int,
    var channel: Int,
    var set_channel: Int,
    var w5genable:Int,
    var w5gssid:String,
    var w5gencryption:String,
    var w5ghidden:Int,
    var w5gpassword:String,
    var w5gchannel:Int,
    var w5gset_channel:Int,
) :BaseMqttDataBean(),Serializable
