/*
 * Immutable value record of five device description strings, compared field by field.
 */
package models

data class DeviceInfo(
    val cpu: String,
    val device_model: String,
    val mac: String,
    val os: String,
    val sn: String
)
