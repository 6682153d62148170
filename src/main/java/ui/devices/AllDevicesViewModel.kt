/*
 * Builds the known and unknown device lists for an all-devices screen from the game-host devices
 * that DeviceManager reports, and runs an edit mode for choosing commonly used devices.
 * handleAllDeviceListData filters both lists, trims and sorts them through execSortList, and sets
 * the page state. initData shows this data at once, then requests the full device list over MQTT.
 * onClickSetFavorite toggles: a call outside edit mode enters it, and a call inside uploads the
 * selection that onItemSelectedOrNot gathered. mSelectedFavoriteDeviceList is the selection shared
 * by these methods, and entering or leaving edit mode resets it.
 */
package ui.devices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kennyc.view.MultiStateView
import events.MsgOperationEvent
import kotlinx.coroutines.launch
import models.Dev
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import org.greenrobot.eventbus.EventBus
import utils.AccManager
import utils.AppUtils
import viewmodel.BaseViewModel

class AllDevicesViewModel : BaseViewModel() {
    val knownDeviceList by lazy { MutableLiveData<ArrayList<Dev?>?>(null) }
    val unknownDeviceList by lazy { MutableLiveData<ArrayList<Dev?>?>(null) }
    val isEditMode by lazy { MutableLiveData<Boolean?>(null) }
    val isExpandedUnknownList by lazy { MutableLiveData(false) }
    /**
     * Devices marked selected, rebuilt by each onItemSelectedOrNot pass and set to null when edit
     * mode starts or ends.
     */
    private var mSelectedFavoriteDeviceList: MutableList<Dev?>? = null

    /**
     * 启动设备列表编辑模式
     */
    private fun enableEditMode() {
        viewModelScope.launch {
            mSelectedFavoriteDeviceList = null
            knownDeviceList.value?.forEach {
                it?.isOptional = true
                // isCommonlyHostDevice gives a non-negative result only for commonly used devices,
                // so those start preselected.
                it?.isSelected =
                    DeviceManager.isCommonlyHostDevice(it?.mac) >= 0
                it?.isEditMode = true
            }
            // isEditMode is set only through the callback, after the selection has been rebuilt
            // from the preselected flags.
            onItemSelectedOrNot {
                isEditMode.value = true
            }
        }
    }

    /**
     * 对设备列表进行排序（移除非常用的离线设备）
     */
    private fun execSortList(devList: ArrayList<Dev?>): ArrayList<Dev?>? {
        // An empty input returns a new empty list without calling the sorter.
        if (devList.isEmpty())
            return ArrayList()
        // Offline devices that are not commonly used are collected first and removed after the
        // loop, because removing inside forEach would throw ConcurrentModificationException. For
        // example, [A online, B offline, C offline but common] sends [A, C] to the sorter. devList
        // itself is changed.
        val offDevList: MutableList<Dev?>? = ArrayList()
        devList.forEach {
            if (DeviceManager.isCommonlyHostDevice(it?.mac) < 0) {
                if (it?.isOfflineDevice == true)
                    offDevList?.add(it)
            }
        }
        offDevList?.forEach {
            devList.remove(it)
        }
        return DeviceManager.getSortAllDeviceListForAll(
            DeviceManager.getCurLjbDeviceBean(),
            devList
        )
    }

    /**
     * 退出设备列表编辑模式
     */
    fun disableEditMode() {
        viewModelScope.launch {
            mSelectedFavoriteDeviceList = null
            knownDeviceList.value?.forEach {
                it?.isOptional = false
                it?.isEditMode = false
            }
            isEditMode.value = false
        }
    }

    /**
     * 处理全设备列表数据
     */
    fun handleAllDeviceListData() {
        // The loading state is shown only when both lists are empty, so a refresh with data
        // already on screen keeps it visible.
        if (knownDeviceList.value.isNullOrEmpty() && unknownDeviceList.value.isNullOrEmpty())
            updatePageState(MultiStateView.ViewState.LOADING)
        val allGameHosts = DeviceManager.getLjbDevAllGameHostDevice()
        val allDevices = arrayListOf<Dev>()
        allGameHosts?.forEach {
            it?.originDev?.let { dev ->
                allDevices.add(dev)
            }
        }
        // Newer firmware splits devices by type: known devices are non-UNKNOWN ones that are
        // online or commonly used, and unknown devices are UNKNOWN ones that are online. Older
        // firmware splits them by isCanAccDevice instead. In both cases execSortList then drops
        // offline devices that are not commonly used.
        if (DeviceManager.isFirmwareHighVersion(
                "set_name_new",
                DeviceManager.getCurLjbDeviceBean()
            )
        ) {
            knownDeviceList.value = ArrayList<Dev?>(
                allDevices.filter {
                    it.devType != Dev.DeviceType.UNKNOWN &&
                            (DeviceManager.isCommonlyHostDevice(it.mac) >= 0 || !it.isOfflineDevice)
                }.toList()
            ).let { execSortList(it) }

            unknownDeviceList.value =
                ArrayList<Dev?>(allDevices.filter { it.devType == Dev.DeviceType.UNKNOWN && !it.isOfflineDevice }
                    .toList()).let {
                    execSortList(it)
                }
        } else {
            knownDeviceList.value =
                ArrayList<Dev?>(allDevices.filter { it.isCanAccDevice(DeviceManager.getCurLjbDeviceBean()) }.toList()).let {
                    execSortList(
                        it
                    )
                }

            unknownDeviceList.value =
                ArrayList<Dev?>(allDevices.filter { !it.isCanAccDevice(DeviceManager.getCurLjbDeviceBean()) }.toList()).let {
                    execSortList(
                        it
                    )
                }
        }
        // Only the known list decides EMPTY or CONTENT, so a screen with nothing but unknown
        // devices reports EMPTY.
        if (knownDeviceList.value.isNullOrEmpty()) {
            updatePageState(MultiStateView.ViewState.EMPTY)
        } else updatePageState(MultiStateView.ViewState.CONTENT)
    }

    override fun initData() {
        updatePageState(MultiStateView.ViewState.LOADING)
        handleAllDeviceListData()
        // The request goes out only when a current device exists.
        DeviceManager.getCurLjbDeviceBean()
            ?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_GET.topic,
                "{\"type\": \"all\"}"
            )
    }

    fun onClickSetFavorite() {
        if (isEditMode.value == true) {
            AccManager.Companion.getInstance().uploadCommonlyDevices(
                "修改设置中...", false,
                mSelectedFavoriteDeviceList,
                {
                    // On success, the filtered selection becomes the stored commonly used list.
                    // The known list is then re-sorted, so offline devices that are no longer
                    // common drop out. Failure only shows a toast and stays in edit mode.
                    mSelectedFavoriteDeviceList?.let {
                        DeviceManager.setAllCommonlyHostDevList(
                            AccManager.Companion.getInstance().filterDeviceList(
                                it,
                                deviceBean = DeviceManager.getCurLjbDeviceBean()
                            )
                        )
                    }
                    EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgCommonlyDevChange))
                    AppUtils.helpers.showToast("修改设置成功")
                    knownDeviceList.value =
                        execSortList(knownDeviceList.value!!)
                    disableEditMode()
                },
                {
                    AppUtils.helpers.showToast("修改设置失败")
                }
            )
        } else
            enableEditMode()
    }

    fun onItemSelectedOrNot(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            mSelectedFavoriteDeviceList = knownDeviceList.value?.filter {
                it?.isSelected == true
            }?.toMutableList()
            // With more than one device selected, every unselected device is made non-optional and
            // deselected. With zero or one selected, all devices stay optional. The callback
            // receives true in both cases.
            if (!mSelectedFavoriteDeviceList.isNullOrEmpty() && mSelectedFavoriteDeviceList!!.size > 1) {
                knownDeviceList.value?.forEach {
                    if (mSelectedFavoriteDeviceList!!.contains(it)) {
                        it?.isOptional = true
                    } else {
                        it?.isOptional = false
                        it?.isSelected = false
                    }
                }
                callback(true)
            } else {
                knownDeviceList.value?.forEach {
                    it?.isOptional = true
                }
                callback(true)
            }
        }
    }

    fun toggleExpandedUnknownList() {
        // A null value counts as collapsed, so the first toggle expands the list.
        isExpandedUnknownList.value = !(isExpandedUnknownList.value ?: false)
    }
}
