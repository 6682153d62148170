package events

import mqtt.model.DeviceUdpModel
import ui.setting4pro.wifi.bean.WlanConfSetBean

/**
 * 设置 Wi-Fi 成功事件
 */
data class SetWifiSuccessEvent(
    val device: DeviceUdpModel?,
    val wlanConfSetBean: WlanConfSetBean?
)
