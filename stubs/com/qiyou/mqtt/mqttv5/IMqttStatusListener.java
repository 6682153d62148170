// Stand-in for the maker's MQTT wrapper com.qiyou.mqtt.mqttv5 (not served by any registry): the state of one
// MqttV5 client: connection (made, completed, failed, lost) and subscription results. Called on
// Paho's threads.
package com.qiyou.mqtt.mqttv5;

import org.eclipse.paho.mqttv5.client.IMqttToken;

public interface IMqttStatusListener {

    /** The connection is up (first connect or an automatic reconnect). */
    void connectComplete(boolean reconnect, String serverURI);

    void connectSuccess(IMqttToken asyncActionToken);

    void connectFail(IMqttToken asyncActionToken, Throwable exception);

    void connectLost(Throwable cause);

    void subscribeSuccess(IMqttToken iMqttToken);

    void subscribeFail(IMqttToken iMqttToken, Throwable throwable);

    void unSubscribeSuccess(IMqttToken iMqttToken);

    void unSubscribeFail(IMqttToken iMqttToken, Throwable throwable);
}
