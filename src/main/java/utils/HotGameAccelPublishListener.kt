/*
 * Logs whether publishing the hotspot acceleration app named appName succeeded or failed. A lost
 * connection is ignored, and nothing is retried.
 */
package utils

import com.qiyou.mqtt.mqttv5.IPublishActionListener
import org.eclipse.paho.mqttv5.client.IMqttToken

class HotGameAccelPublishListener(
    private val appName: String,
) : IPublishActionListener {
    override fun onConnectionLost() = Unit

    override fun onFailure(
        iMqttToken: IMqttToken?,
        throwable: Throwable?
    ) {
        AppUtils.helpers.logLongMessage("=============>发送用户热点加速应用失败:${appName}")
    }

    override fun onSuccess(iMqttToken: IMqttToken?) {
        AppUtils.helpers.logLongMessage("=============>发送用户热点加速应用成功:${appName}")
    }
}
