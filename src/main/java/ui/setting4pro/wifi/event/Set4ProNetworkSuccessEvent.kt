/*
 * Immutable value holding a message and a type string, compared by value.
 */
package ui.setting4pro.wifi.event

data class Set4ProNetworkSuccessEvent(
    val msg: String,
    val type: String
)
