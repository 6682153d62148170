package unnamed

/**
 * The SDK's request description, known to most callers as NetworkRequest2 (see
 * JyAccNetworkRequest); RequestHelper and NetRequestLauncher send it.
 */
typealias NetworkRequest2 = JyAccNetworkRequest

/**
 * The HTTP proxy a request goes through (see JyAccNetworkProxy).
 */
typealias NetworkProxyInfo = JyAccNetworkProxy
