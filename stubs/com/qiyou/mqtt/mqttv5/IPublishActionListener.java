// Stand-in for the maker's MQTT wrapper com.qiyou.mqtt.mqttv5 (not served by any registry): the result of
// one MqttV5.publishMsg: onSuccess / onFailure with Paho's token, or onConnectionLost when the
// client is not connected (then nothing is sent). onConnectionLost does nothing unless overridden.
package com.qiyou.mqtt.mqttv5;

import org.eclipse.paho.mqttv5.client.IMqttToken;

public interface IPublishActionListener {

    void onSuccess(IMqttToken asyncActionToken);

    void onFailure(IMqttToken asyncActionToken, Throwable exception);

    default void onConnectionLost() {
    }
}
