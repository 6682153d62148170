package events

/**
 * ssid is non-null, so senders must always supply a string.
 */
data class WirelessRelayStatusEvent(val boolean: Boolean, val ssid: String)
