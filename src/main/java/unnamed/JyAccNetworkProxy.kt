package unnamed

import proxy.ProxyProtocol

internal data class JyAccNetworkProxy(
    val host: String,
    val port: Int,
    val type: ProxyProtocol = ProxyProtocol.Http
)
