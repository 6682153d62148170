package unnamed

/**
 * Protocol of the proxy a network request goes through (see JyAccNetworkProxy).
 */
enum class ProxyProtocol {
    Http
}
