package unnamed

/**
 * The HTTP proxy a request goes through (see JyAccNetworkProxy).
 */
typealias NetworkProxyInfo = JyAccNetworkProxy
