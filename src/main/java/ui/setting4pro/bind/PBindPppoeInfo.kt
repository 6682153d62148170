/*
 * Collects a PPPoE account and password through PPPoEDialog and publishes them to the bound device
 * as a router network-config-set MQTT message. The payload is a NetworkTypeSetBean of type pppoe,
 * serialized with toJson. BindStatusManager's PPPoE status is set only when the publish reports
 * success.
 */
package ui.setting4pro.bind

import android.app.Activity
import com.android.puy.puymvpjava.mvp.XPresent
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import org.eclipse.paho.mqttv5.client.IMqttToken
import ui.setting4pro.network.PPPoEDialog
import ui.setting4pro.network.bean.NetworkTypeSetBean
import utils.BindStatusManager
import utils.JsonUtil.toJson

class PBindPppoeInfo : XPresent<VBindPppoeInfo>() {

    fun showPppoeDialog(context: Activity) {
        PPPoEDialog.show(context, false, null,{
        },{
                account: String, pwd: String ->
            val netStatusDto = NetworkTypeSetBean(
                "pppoe",
                null,
                NetworkTypeSetBean.Pppoe("", "", pwd, account),
                null, null)
            // If setBothDeviceBean is null, nothing is published and the status stays unchanged.
            DeviceManager.setBothDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_SET.topic,
                toJson(netStatusDto),
                null,
                object : IPublishActionListener {
                    override fun onConnectionLost() {
                    }

                    override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                    }

                    override fun onSuccess(token: IMqttToken?) {
                        BindStatusManager.status.setPppoeStatus()
                    }


                })
        },{context.finish()})
    }
}
