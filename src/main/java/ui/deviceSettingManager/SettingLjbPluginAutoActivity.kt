/*
 * Shows and edits the weekly time window in which the current device's plugin updates itself. The
 * label comes from the cached `check_time` of `DeviceManager.setBothDeviceBean`. It is filled when
 * the screen starts and again when a `VersionModel` for that device arrives over EventBus. Tapping
 * the row opens a bottom picker that starts at the stored day and hours. The choice is converted
 * to the device's encoding and sent over MQTT. Only on success is it written into the cached model
 * and shown again.
 */
package ui.deviceSettingManager

import android.annotation.SuppressLint
import app.ui.binding.SettingPluginAutoBinding
import models.VersionModel
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.CommonDialog
import utils.padTwoDigits
import utils.singleClick
import widget.BottomPopupForPluginUpgradeTime

class SettingLjbPluginAutoActivity:BaseActivity<SettingPluginAutoBinding,SettingLjbPluginAutoViewModel>(){

    override val mBinding: SettingPluginAutoBinding by lazy { SettingPluginAutoBinding.inflate(layoutInflater) }

    override val mVM: SettingLjbPluginAutoViewModel by lazy { SettingLjbPluginAutoViewModel() }

    //是否开启eventBus
    override var useEventBus: Boolean = true

    /**
     * Uses the cached device `check_time` by default, while MQTT pushes pass their own. The label
     * is blank unless both the object and `wday` are present.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshAutoUpgradeTime(pluginCheckTime:VersionModel.Plug.CheckTime? = DeviceManager.setBothDeviceBean?.deviceVerModel?.plug?.check_time){
        val weekDisplay = pluginCheckTime?.wday
        val endHour = pluginCheckTime?.hour_end
        if (pluginCheckTime != null && weekDisplay != null) {
            val start = pluginCheckTime.hour_start
            // The device stores midnight as an end hour of 0, so it is shown as 24: start 22 and
            // end 0 render as 22:00-24:00.
            val end = if(endHour ==0) 24 else endHour
            // wday 0 is Sunday, the last entry of weekDataAry
            mBinding.autoUpgradeTimeT.text = "每${mVM.weekDataAry[if(weekDisplay==0) 6 else weekDisplay-1]} ${start?.padTwoDigits(":00")}-${end?.padTwoDigits(":00")}"
        } else {
            mBinding.autoUpgradeTimeT.text = ""
        }

    }

    override fun initData() {
        refreshAutoUpgradeTime()
    }

    override fun initObservers() {
        super.initObservers()

        // Seeds the picker from the cached values and falls back to -1 where the device or
        // `check_time` is missing.
        mBinding.autoUpgradeTimeRy.singleClick {
            var week = DeviceManager.setBothDeviceBean?.deviceVerModel?.plug?.check_time?.wday ?: -1
            var endTime = DeviceManager.setBothDeviceBean?.deviceVerModel?.plug?.check_time?.hour_end ?: -1

            // The callback reverses the display mapping: index 6 becomes `wday` 0, and end 24
            // becomes 0. Picking Sunday 22–24 sends `wday` 0, `hour_start` 22, `hour_end` 0.
            CommonDialog.showCustomDialog(
                BottomPopupForPluginUpgradeTime(
                    context = this@SettingLjbPluginAutoActivity,
                    weekDataAry = mVM.weekDataAry,
                    timeStartDataAry = mVM.timeStartDataAry,
                    timeEndDataAry = mVM.timeEndDataAry,
                    curWeekDataIndex =  if(week==0) 6 else week-1,
                    curStartTimeData = DeviceManager.setBothDeviceBean?.deviceVerModel?.plug?.check_time?.hour_start ?: -1,
                    curEndTimeData  = if(endTime==0) 24 else endTime,
                    callBack = { selectWeek, selectStartTime, selectEndTime, _, _, _  ->
                        val selectEndTime = if(24 == selectEndTime)0 else selectEndTime
                        val selectWeek = if(6 == selectWeek) 0 else selectWeek +1
                        val mCurrentDevice = DeviceManager.setBothDeviceBean
                        mCurrentDevice?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_PLUGIN_UPDATE_INFO_SET.topic,true,5,
                            "{\"check_time\":{\"wday\":$selectWeek,\"hour_start\":$selectStartTime,\"hour_end\":$selectEndTime}}"
                        ){ isSuccess,result->
                            if (isSuccess) {
                                // Stores the device-encoded values, the same form
                                // `refreshAutoUpgradeTime` reads. This happens only after the send
                                // succeeds, so the label reflects the accepted setting.
                                DeviceManager.setBothDeviceBean?.deviceVerModel?.plug?.check_time = VersionModel.Plug.CheckTime(selectEndTime,selectStartTime,selectWeek)
                                refreshAutoUpgradeTime()
                            }
                        }
                    }
                ),
                isCancelable = true,
                isCanceledOnTouchOutside = true,
                widthScale = 1.0f
            )
        }


    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        initTitleBar(mBinding.titleBar.titleBar, mBinding.titleBar.titleBarBackImgV, true, mBinding.titleBar.titleBarTitleT, "插件自动更新")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Drops MQTT data for any device other than the one being configured.
        if (!data.isCurrentDevice(DeviceManager.setBothDeviceBean)) return
        when (data) {
            is VersionModel->{
                refreshAutoUpgradeTime(data.plug?.check_time)
            }
        }
    }


}
