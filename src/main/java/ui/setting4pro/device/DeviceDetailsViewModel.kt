/*
 * Holds the device shown on a details screen in mDevice and sends edits to it (name, download
 * limit, blacklist, delete) through AccManager or DeviceManager.setBothDeviceBean. After a change
 * is accepted it updates the local Dev, re-emits it with refreshDeviceData and asks loadAllDevList
 * for a reload. onReceivedDeviceListData then syncs mDevice with the reloaded list by MAC.
 * initDevice has to run first: while mDevice is null, each action returns early or does nothing.
 * showLoadingDialog stays true while a setDeviceRule call is pending.
 */
package ui.setting4pro.device

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import models.Dev
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import utils.AccManager
import utils.AppUtils
import utils.CommonExtensions
import viewmodel.BaseViewModel
import widget.InputStrPopup

class DeviceDetailsViewModel : BaseViewModel() {
    /**
     * Observers receive null and then the same object, so views rendered from fields changed in
     * place run again; nothing is emitted when mDevice is already null.
     */
    private fun refreshDeviceData() {
        val old = mDevice.value
        mDevice.value = null
        if (old != null)
            mDevice.value = old
    }

    val mDevice:MutableLiveData<Dev?> by lazy {
        MutableLiveData<Dev?>(null)
    }

    val showLoadingDialog:MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    /**
     * Sends a body like {"mac":"AA:BB"}, requests a reload and calls next at once, without waiting
     * for any reply.
     */
    fun deleteDevice(next:()->Unit) {
        val device = mDevice.value?:return
        val msg = "{\"mac\":\"${device.mac}\"}"
        DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DELETE_DEVICE.topic,msg)
        DeviceManager.setBothDeviceBean?.loadAllDevList("deleteDevice")
        next()
    }

    /**
     * The cast throws if the extra is not a Dev; a missing intent or extra leaves mDevice
     * unchanged.
     */
    fun initDevice(intent:Intent?){
        intent?.also {
            it.getSerializableExtra("KeyDeviceDetails")?.also { extra ->
                mDevice.value = extra as Dev
            }
        }
    }

    /**
     * An entry equal to the current device only re-emits it, while a different object with the
     * same MAC replaces mDevice.
     */
    fun onReceivedDeviceListData(){
        val deviceBeans = DeviceManager.getLjbDevAllGameHostDevice(DeviceManager.setBothDeviceBean?.curDeviceFlag)
        deviceBeans?.forEach {
            if (it?.originDev?.mac == mDevice.value?.mac) {
                if (mDevice.value==it?.originDev){
                    refreshDeviceData()
                } else {
                    mDevice.value = it?.originDev
                }
            }
        }
    }

    /**
     * mb is MB/s converted to bytes per second, e.g. 5 becomes 5 * 1024 * 1024 = 5242880; the
     * arithmetic is done in Long.
     */
    fun setDeviceDownSpeed(mb:Long) {
        val device = mDevice.value ?: return
        showLoadingDialog.value = true
        val limitDownSpeed = 1024 * 1024 * mb
        // Only the download limit is passed; the other rule fields are null.
        AccManager.getInstance().setDeviceRule(DeviceManager.setBothDeviceBean,device.mac, null,limitDownSpeed,null,null,null,null) {
            showLoadingDialog.value = false
            if (it) {
                device.limit_down_speed = limitDownSpeed
                refreshDeviceData()
                DeviceManager.setBothDeviceBean?.loadAllDevList("setDeviceDownSpeed")
            } else {
                AppUtils.showToast("保存失败，请重试")
            }
        }
    }

    /**
     * The current limit and forbid value are sent along with the new name; a null or empty name
     * returns before the loading flag is set.
     */
    fun setDeviceName(name:String?) {
        if (name.isNullOrEmpty()) return
        val device = mDevice.value?:return
        showLoadingDialog.value = true
        AccManager.getInstance().setDeviceRule(DeviceManager.setBothDeviceBean,device.mac, name,device.limit_down_speed,null,device.forbid,null,null) {
            showLoadingDialog.value = false
            if (it) {
                device.set_name = name
                refreshDeviceData()
                DeviceManager.setBothDeviceBean?.loadAllDevList("setDeviceName")
            } else {
                AppUtils.showToast("保存失败，请重试")
            }
        }
    }

    fun setLimitSpeed(activity :Activity) {
        // The first lambda only re-emits the device; the trailing one gets the entered text,
        // passes it to setDeviceDownSpeed and logs the error if it does not parse as a Long.
        InputStrPopup.show(activity,"自定义网速限制","请输入1-125之间的数字，限速单位为MB/s","请输入1~125之间的数值",null,
            arrayOf(InputFilter.LengthFilter(3), object : InputFilter {
                // only accept input that keeps the value within 1..125
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    try {
                        // Checks the text as it would be after the edit, e.g. "12" + "5" = 125
                        // is kept, "6" giving 126 is rejected; anything that does not parse is
                        // rejected too, while clearing the field is allowed.
                        val text = dest?.toString()?:""
                        val result = text.substring(0, dstart) + (source?.subSequence(start, end)?.toString()?:"") + text.substring(dend)
                        if (result.isEmpty()) return null
                        val value = result.toInt()
                        if (value in 1 .. 125) return null
                    } catch (e:Exception) {
                        AppUtils.logLongMessage(e.localizedMessage)
                    }
                    // Returning "" drops the typed characters, so out-of-range or non-numeric
                    // edits never reach the field.
                    return ""
                }
            }), 2, {
              refreshDeviceData()
        }) {
            if (it != null) {
                try {
                    setDeviceDownSpeed(it.toLong())
                } catch (e:Exception) {
                    CommonExtensions.logException(e,"Input limited speed error")
                }
            }
        }
    }

    /**
     * The forbid request and the reload are sent first; the local forbid flag (1 when checked, 0
     * otherwise) is then set without waiting for any result.
     */
    fun switchBlacklist(checked:Boolean) {
        mDevice.value?.also {
            AccManager.getInstance().forbidDevices(DeviceManager.setBothDeviceBean,checked, listOf(it))
            DeviceManager.setBothDeviceBean?.loadAllDevList("switchBlacklist")
        }

        mDevice.value?.also {
            it.forbid = if (checked) 1 else 0
        }

        refreshDeviceData()
    }
}
