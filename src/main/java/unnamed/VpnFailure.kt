/*
 * Pairs a VPN failure event code with its disconnect reason; toString labels it JyAccVpnFailure.
 */
package unnamed

import app.vpn.event.DisconnectReason

data class VpnFailure(val eventCode: Int, val stopCause: DisconnectReason) {
    override fun toString(): String = "JyAccVpnFailure(eventCode=$eventCode, stopCause=$stopCause)"
}
