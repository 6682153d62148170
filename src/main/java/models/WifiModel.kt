/*
 * Holds one wireless network's fields as mutable properties: identity, channel, mode, signal, and
 * WEP and WPA encryption settings.
 */
package models

data class WifiModel(
    var bssid: String,
    var channel :Int,
    var conn: Int,
    var encrypt: String,
    var encryption: String, // 加密
    var mode: String,
    var signal: Int,
    var ssid:String,
    var wep : Int,
    var wpa_group: String, //组播加密
    var wpa_pairwise: String, //单播加密
    var wpa_suites: String, //认证多个
    var wpa_version : Int, //wpa版本
)
