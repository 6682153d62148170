/*
 * Single-method callback reporting success plus an optional string value.
 */
package mqtt

/**
 * 自定义Mqtt消息回调
 */
fun interface MqttCallBack {
    fun result(success: Boolean, value: String?)
}
