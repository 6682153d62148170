/*
 * Holds one bound device's name, type, MAC, serial and extra fields, all optional.
 */
package mqtt.model

data class BindDeviceBean (
    val device_name: String? = null,
    val device_type: String? = null,
    val extra_info: String? = null,
    val is_active_device: Int? = null,
    val mac: String? = null,
    val sn: String? = null
)
