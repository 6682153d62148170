/*
 * Holds the list adapter and the device list that the activity fills and refreshes.
 */
package ui.deviceSettingManager

import mqtt.DeviceBean
import viewmodel.BaseViewModel

class DeviceSettingManagerViewModel : BaseViewModel() {

    var allDevAdapter: DeviceSettingManagerAdapter? = null

    val mainDeviceList: ArrayList<DeviceBean> = ArrayList()
}
