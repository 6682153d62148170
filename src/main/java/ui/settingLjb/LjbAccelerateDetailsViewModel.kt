/*
 * Requests acceleration quality data for the current game host over MQTT, identifying the host by
 * its MAC address. preInitData captures that MAC, initData sends a one-off dump request, and
 * getGamerAccQuality starts a repeating loop that asks for the latency quality and the network
 * exception records. Every request carries the same {"mac": ...} JSON body, built from
 * curGameDeviceMac at send time, so that field must be set before either request path runs.
 */
package ui.settingLjb

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import models.ConnectionStatusDelayLostModel
import models.NetworkExceptionRecordModel
import mqtt.DeviceManager
import mqtt.MqttDataProcessing.MqttTopicEnum
import viewmodel.BaseViewModel

@StabilityInferred(parameters = 0)
class LjbAccelerateDetailsViewModel : BaseViewModel() {
    var adapter: BaseQuickAdapter<NetworkExceptionRecordModel.NetworkExceptionData, BaseViewHolder>? = null
    var index = 0
    private var startGetDelay = false
    var curGameDeviceMac = ""
    var chatDates: MutableList<ConnectionStatusDelayLostModel.All> = arrayListOf()
    override fun preInitData(arguments: Bundle?) {
        val device = DeviceManager.getLjbDeviceCurGameHost()
        // A missing host or a null mac both leave curGameDeviceMac as an empty string rather than
        // null.
        curGameDeviceMac = device?.mac.orEmpty()
    }

    override fun initData() {
        //获取加速器详情数据
        DeviceManager.getCurLjbDeviceBean()
            ?.sendMessage(
                MqttTopicEnum.TOPIC_GAME_ACC_QUALITY_DUMP_GET.topic,
                "{\"mac\":\"$curGameDeviceMac\"}"
            )
    }

     fun getGamerAccQuality() {
         // The flag is set before launching and never cleared here, so repeated calls start only
         // one polling loop.
         if (!startGetDelay) {
             startGetDelay = true
             launch {
                 // Poll every 5 seconds
                 repeat(Int.MAX_VALUE) {
                     //获取延迟品质
                     DeviceManager.getCurLjbDeviceBean()?.sendMessage(
                         MqttTopicEnum.TOPIC_GAME_ACC_QUALITY_GET.topic,
                         "{\"mac\":\"$curGameDeviceMac\"}"
                     )
                     //获取网络异常记录
                     DeviceManager.getCurLjbDeviceBean()?.sendMessage(
                         MqttTopicEnum.TOPIC_GAME_ACC_QUALITY_RECORD_GET.topic,
                         "{\"mac\":\"$curGameDeviceMac\"}"
                     )
                     delay(5000L)
                 }
             }
         }
     }


    companion object {
        const val CONNECTED_SUCCESS = "normal"
    }


}
