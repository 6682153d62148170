// Stand-in for the maker's MQTT wrapper com.qiyou.mqtt.mqttv5 (not served by any registry): receives the
// messages of subscribed topics (payload decoded as UTF-8). Called on Paho's thread.
package com.qiyou.mqtt.mqttv5;

public interface IReceiveActionListener {

    void messageArrived(String topic, String message);
}
