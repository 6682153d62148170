package ui.setting4pro.wifi.event

/**
 * With is24G as the only field, just two distinct values exist.
 */
data class WifiSignal4ProSendDataEvent(
    val is24G: Boolean  // true 表示发送 2.4G 数据
)
