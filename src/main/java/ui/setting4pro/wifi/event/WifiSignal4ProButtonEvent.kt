package ui.setting4pro.wifi.event

/**
 * Both fields are non-null Booleans; equality compares both values together.
 */
data class WifiSignal4ProButtonEvent(
    val enable: Boolean,
    val is24G: Boolean  // 标记是否为 2.4G 按钮
)
