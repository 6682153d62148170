package mqtt

/**
 * 外网MQTT服务器地址设置(调试/测试用)
 *
 * The cloud broker of each external client ([MqttManager.extMqttV5], [MqttManager.extMqttV3]) is
 * read from a setting on every connect: the Java system property `qy.mqtt.host` (or, if that is
 * unset, the environment variable `QY_MQTT_HOST`) for the MQTT 5 client, and `qy.mqtt3.host` /
 * `QY_MQTT3_HOST` for the MQTT 3 client, each a full server URI such as `tcp://127.0.0.1:1883`.
 * When set, it stands for both the main and the backup address of that client. Unset or blank:
 * the address the app names is used (the main ones were held by the native library; the defaults
 * below stand for them). Both clients use the one client id (MqttConfig.mqttClientId), so point
 * them at different brokers.
 */
object MqttBrokerSetting {

    const val PROPERTY_NAME_V5 = "qy.mqtt.host"
    const val ENV_NAME_V5 = "QY_MQTT_HOST"
    const val PROPERTY_NAME_V3 = "qy.mqtt3.host"
    const val ENV_NAME_V3 = "QY_MQTT3_HOST"

    const val DEFAULT_URI_V5 = "ssl://mqtt.example:443"
    const val DEFAULT_URI_V3 = "ssl://mqtt3.example:443"

    /** The MQTT 5 client's broker: the setting, else [named]. */
    fun uriV5(named: String = DEFAULT_URI_V5): String = read(PROPERTY_NAME_V5, ENV_NAME_V5) ?: named

    /** The MQTT 3 client's broker: the setting, else [named]. */
    fun uriV3(named: String = DEFAULT_URI_V3): String = read(PROPERTY_NAME_V3, ENV_NAME_V3) ?: named

    private fun read(propertyName: String, envName: String): String? =
        (System.getProperty(propertyName)?.takeIf { it.isNotBlank() }
            ?: System.getenv(envName)?.takeIf { it.isNotBlank() })?.trim()
}
