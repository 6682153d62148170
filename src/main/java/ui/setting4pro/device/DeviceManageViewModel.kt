package ui.setting4pro.device

import androidx.lifecycle.MutableLiveData
import models.Dev
import mqtt.DeviceManager
import ui.setting4pro.device.bean.DeviceManageBean
import viewmodel.BaseViewModel

/**
 * 设备管理列表数据
 *
 * The game hosts the set box (DeviceManager.setBothDeviceBean) reports, grouped as online,
 * offline and black-listed devices. A group keeps its expanded state across refreshes.
 */
class DeviceManageViewModel : BaseViewModel() {

    val mDeviceListData: MutableLiveData<MutableList<DeviceManageBean>> by lazy {
        MutableLiveData<MutableList<DeviceManageBean>>()
    }

    /**
     * Rebuilds the groups from the box's last device list (called once it has been received).
     */
    fun onReceivedDeviceListData() {
        val allDevs = DeviceManager.getLjbDevAllGameHostDevice(DeviceManager.setBothDeviceBean?.curDeviceFlag)
            ?.mapNotNull { it?.originDev } ?: emptyList()
        val blackList = allDevs.filter { it.forbid == 1 }
        val onlineList = allDevs.filter { it.forbid != 1 && it.isOnlineDevice() }
        val offlineList = allDevs.filter { it.forbid != 1 && !it.isOnlineDevice() }
        val lastExpanded = mDeviceListData.value?.associate { it.title to it.isExpanded } ?: emptyMap()
        mDeviceListData.value = mutableListOf(
            group("在线设备", onlineList, lastExpanded),
            group("离线设备", offlineList, lastExpanded),
            group("黑名单设备", blackList, lastExpanded)
        )
    }

    /**
     * On each tick of the global refresh interval the box is asked for its device list again while
     * the online group (the one showing speeds) is open; the reply refreshes the list.
     */
    fun checkRefreshAllDeviceSpeed() {
        val isOnlineExpanded = mDeviceListData.value?.any { it.title == "在线设备" && it.isExpanded == true } == true
        if (isOnlineExpanded) {
            DeviceManager.setBothDeviceBean?.loadAllDevList("refreshLjbAllDevSpeed")
        }
    }

    private fun group(title: String, devList: List<Dev>, lastExpanded: Map<String?, Boolean?>) =
        DeviceManageBean(title, lastExpanded[title] ?: false, ArrayList(devList))
}
