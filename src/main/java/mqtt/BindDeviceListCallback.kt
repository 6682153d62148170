/*
 * Handles the bound-device list response by rebuilding the shared DeviceManager.allDeviceList and
 * reporting it to the caller's callback. Both failure and success clear that list first. On
 * success, each entry's extra_info JSON is unwrapped from a data field when present, parsed into a
 * device model and added. The callback receives the list, the flag of the active device and
 * whether the request failed. A device with isSteamDeck() true turns the acceleration timer on.
 */
package mqtt

import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import java.util.concurrent.CopyOnWriteArrayList
import mqtt.model.BindDeviceList
import mqtt.model.DeviceUdpModel
import org.greenrobot.eventbus.EventBus
import utils.JsonUtil

/**
 * 获取自己绑定的设备列表请求回调
 */
@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class BindDeviceListCallback(private val callBack: ((CopyOnWriteArrayList<DeviceBean>?, String?, Boolean) -> Unit)) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        //接口返回异常时，也回调
        DeviceManager.execAllDeviceListClear()
        // The third argument is true only here, marking a failed request rather than an empty
        // result.
        callBack.invoke(null, null, true)
        return false
    }

    override fun onSuccess(data: String?, reqFlagParam: Any?) {

        DeviceManager.execAllDeviceListClear()
        // A body that doesn't parse, or an empty bind_devices, gives the empty-result callback
        // with failure false.
        val bindDeviceList = JsonUtil.fromJson(data, BindDeviceList::class.java)
        if (bindDeviceList?.bind_devices.isNullOrEmpty()) {
            //无绑定设备时回调空结果
            callBack.invoke(null, null, false)
        } else {
            // If several entries are active, the last one processed wins, since each overwrites
            // this flag.
            var curDevFlag: String? = null
            bindDeviceList!!.bind_devices!!.forEach {
                val bindBean = it
                // Entries whose extra_info or device model fails to parse are skipped without
                // notice.
                var extraJson = JsonUtil.parseJsonObject(bindBean.extra_info)
                if (extraJson != null) {
                    //设备信息可能嵌套在data字段中
                    if (extraJson.has("data")) {
                        extraJson = extraJson.optJSONObject("data")
                    }
                    val deviceUdpModel = JsonUtil.fromJson(extraJson.toString(), DeviceUdpModel::class.java)
                    if (deviceUdpModel != null) {
                        val allDeviceList = DeviceManager.allDeviceList
                        val deviceBean = DeviceBean().apply { updateDeviceUdpModel(deviceUdpModel, "loadBindDeviceList") }
                        val activeDevice = bindBean.is_active_device
                        // is_active_device must equal exactly 1, and Steam Deck devices never
                        // supply the current device flag.
                        if (activeDevice != null && activeDevice == 1 && !deviceBean.isSteamDeck()) {
                            curDevFlag = deviceUdpModel.curDeviceFlag
                        }
                        allDeviceList.add(deviceBean)
                    }
                }
            }
            // The callback gets the shared list itself, so later changes to allDeviceList are
            // visible through it.
            callBack.invoke(DeviceManager.allDeviceList, curDevFlag, false)

            //存在掌机时开启加速定时器
            val steamDeck = DeviceManager.allDeviceList.find { it.isSteamDeck() }
            if (steamDeck != null) {
                DeviceManager.toggleAccIntervalTimer(true)
            }
        }
        // Posted after both the empty and the populated success paths, but not on failure.
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgLjbDevicesRefresh))
    }
}
