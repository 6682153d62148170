package models

import mqtt.model.BaseMqttDataBean

/**
 *  wifi中继模式
ret         0 表示 OK，负数表示失败（校验错误）
enable      0 表示禁用中继模式，1 表示启用中继模式
bssid 	被连接的 WiFi 的 MAC，可以为 null。
ssid 	    被连接的 WiFi 的名字
password 	被连接的 WiFi 的密码，可以为 null
ip          用于中继 WiFi 连接的网卡，固定为 wlan0
status      0-已断开；1-连接中；2-已连接

 */
data class NetRepeaterModel(
    val ret: Int,
    val enable: Int,
    val bssid: String,
    val ssid: String,
    val password: String,
    val ip: String,
    val status: String
) : BaseMqttDataBean()
