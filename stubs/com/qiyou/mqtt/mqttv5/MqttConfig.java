// Stand-in for the maker's MQTT wrapper com.qiyou.mqtt.mqttv5 (not served by any registry): the settings of
// an MqttV5 client. mqttClientId is the client id in use (shown on the About page); when it is
// empty the first client made generates one ("android-" and 16 hex digits) and stores it here.
package com.qiyou.mqtt.mqttv5;

public class MqttConfig {

    public static String mqttClientId = "";

    public String userName;
    public String password;
    /** Seconds. */
    public int keepAliveInterval = 60;
    /** Seconds. */
    public int connectionTimeout = 30;
    public boolean automaticReconnect = true;
    public boolean cleanStart = true;

    public MqttConfig() {
    }

    public MqttConfig(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
