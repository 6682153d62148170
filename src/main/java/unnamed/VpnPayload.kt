/*
 * Holds a VPN server IP and payload; toString labels it JyAccVpnPayload and builds the text
 * through StringAppendUtils.
 */
package unnamed

data class VpnPayload(
    val serverIp: String?,
    val payload: String?
) {
    override fun toString(): String {
        return StringAppendUtils.appendString(
            java.lang.StringBuilder()
                .append("JyAccVpnPayload(serverIp=")
                .append(serverIp)
                .append(", payload="),
            payload,
            ')')
    }
}
