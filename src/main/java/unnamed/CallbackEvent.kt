package unnamed

/**
 * An acceleration or VPN event handed to the controller's callback (see JyAccCallbackEvent).
 */
typealias CallbackEvent = JyAccCallbackEvent

/**
 * The node and game of the running VPN session (see JyAccVpnSession).
 */
typealias VpnSession = JyAccVpnSession
