/*
 * Immutable value pairing a message string with an is24G flag, compared by value.
 */
package ui.setting4pro.wifi.event

data class WifiSignal4ProButtonMsgEvent(
    val msg: String,
    val is24G: Boolean
)
