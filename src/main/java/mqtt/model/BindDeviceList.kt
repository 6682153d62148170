/*
 * Wraps a nullable list of bound devices under bind_devices.
 */
package mqtt.model

data class BindDeviceList (
    val bind_devices: List<BindDeviceBean>?
)
