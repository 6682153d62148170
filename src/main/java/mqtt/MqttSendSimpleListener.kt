/*
 * Open publish listener that only logs three things: success, failure with its exception, and
 * connection loss. Subclasses can override any of the three to act on them.
 */
package mqtt

import com.qiyou.mqtt.mqttv5.IPublishActionListener
import org.eclipse.paho.mqttv5.client.IMqttToken
import utils.AppUtils

open class MqttSendSimpleListener : IPublishActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        AppUtils.helpers.logLongMessage("======MqttSendSimpleListener=========>onSuccess")
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        AppUtils.helpers.logLongMessage("======MqttSendSimpleListener=========>onFailure:$exception")
    }

    override fun onConnectionLost() {
        AppUtils.helpers.logLongMessage("======MqttSendSimpleListener=========>onConnectionLost")
    }
}
