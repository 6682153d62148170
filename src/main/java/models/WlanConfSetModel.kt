/*
 * Holds Wi-Fi settings for two bands; the base-band fields are read-only, while the w5g fields can
 * be reassigned after construction.
 */
package models

data class WlanConfSetModel(

    val enable: Int,
    val ssid: String?,
    val password: String?,
    val encryption: String?,
    val hidden: Int,
    val channel: Int,

    var w5genable: Int,
    var w5gssid: String?,
    var w5gpassword: String?,
    var w5gencryption: String?,
    var w5ghidden: Int,
    var w5gchannel: Int

)
