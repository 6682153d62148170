/*
 * Logs a fixed marker line for each outcome of the MQTT publish that notifies common-device
 * updates: connection lost, failure or success. The token and exception are not logged.
 */
package utils

import mqtt.MqttSendSimpleListener
import org.eclipse.paho.mqttv5.client.IMqttToken

/**
 * 通知常用设备更新的mqtt发送监听
 */
class LjbUpdateMqttListener : MqttSendSimpleListener() {

    override fun onConnectionLost() {
        helpers.logLongMessage("===========notifyLjbCommonlyDeviceUpdate========>lost")
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        helpers.logLongMessage("===========notifyLjbCommonlyDeviceUpdate========>failure")
    }

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        helpers.logLongMessage("===========notifyLjbCommonlyDeviceUpdate========>success")
    }

}
