/*
 * Holds the WISP settings from NetworkWispModel minus auth-free state fields status, ip, signal
 * and splist.
 */
package models

data class NetworkWispSetModel(
    var enable: Int?,
    var ssid: String?,
    var auth: String?,
    var enc: String?,
    var password: String?,
    var mode: String?,
    var delay: Int?,
    var timeout: Int?,
)
