/*
 * Reports whether the relay is enabled, together with an SSID that cannot be null.
 */
package events

data class WirelessRelayStatusEvent(val relayEnabled: Boolean, val ssid: String)
