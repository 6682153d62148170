/*
 * Immutable proxy endpoint of host and port, whose protocol defaults to Http.
 */
package unnamed

import unnamed.ProxyProtocol

data class JyAccNetworkProxy(
    val host: String,
    val port: Int,
    val type: ProxyProtocol = ProxyProtocol.Http
)
