/*
 * Carries the WlanConfSetModel settings without either channel field; again, only the w5g fields
 * can be reassigned after construction.
 */
package models

data class WlanConfSetNoChannelModel(

    val enable: Int,
    val ssid: String?,
    val password: String?,
    val encryption: String?,
    val hidden: Int,

    // 5Ghz
    var w5genable: Int,
    var w5gssid: String?,
    var w5gpassword: String?,
    var w5gencryption: String?,
    var w5ghidden: Int,

)
