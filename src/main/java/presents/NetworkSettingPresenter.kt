/*
 * Sends MQTT queries for network config, LED color and WLAN config to
 * DeviceManager.setBothDeviceBean. It also polls network status every five seconds in a coroutine.
 * The job backs both the scope and the polling: cancelJob cancels it and sets it to null,
 * startSpeedPolling recreates it, and detachV calls cancelJob.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import ui.setting4pro.network.bean.NetworkTypeGetBean
import views.NetworkInfoView
import kotlin.coroutines.CoroutineContext

class NetworkSettingPresenter : BasePresenter<NetworkInfoView>(), CoroutineScope {
    var job: Job? = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job?.plus(Dispatchers.Main)!!

    /**
     * 向设备下发消息,查询网络配置接口
     */
    fun requestNetConf() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_GET.topic
        )
    }

    /**
     * 向设备下发消息,查询LED颜色
     */
    fun requestLedColor() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_LED_COLOR_GET.topic
        )
    }

    /**
     * 开始轮询
     */
    fun startSpeedPolling() {
        if (job == null) job = SupervisorJob()
        launch {
            // Loops until the job is cancelled, sending the first status query at once. The 5000
            // ms delay is where cancellation takes effect.
            repeat(Int.MAX_VALUE) {
                DeviceManager.setBothDeviceBean?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_STATUS_GET.topic
                )
                delay(5000)//多少秒轮询1次
            }
        }
    }

    /**
     * 取消轮询的job
     */
    fun cancelJob() {
        job?.cancel()
        job = null
    }

    var networkTypeGetBean: NetworkTypeGetBean? = null

    /**
     * 向设备下发消息,查询网络的详细配置信息
     */
    fun requestWlanConf() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WLAN_CONF_GET.topic
        )
    }

    override fun detachV() {
        cancelJob()
        super.detachV()
    }
}
