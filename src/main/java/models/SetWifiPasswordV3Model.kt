/*
 * Immutable holder for one radio's enable flag, SSID, encryption, password and mode.
 */
package models

data class SetWifiPasswordV3Model(
    val enable: Int,
    val radio: String,
    val ssid: String,
    val encryption: String,
    val password: String,
    val mode: String
)
