/*
 * A VPN session's endpoint and the game and zone it serves, all nullable; toString lists all nine
 * properties.
 */
package unnamed

data class JyAccVpnSession(
    val ip: String?,
    val port: Int?,
    val pingPort: Int?,
    val gameId: Int?,
    val gameName: String?,
    val gamePkgName: String?,
    val zoneId: Int?,
    val zoneName: String?,
    val zoneFlag: String?
) {
    override fun toString(): String {
        return "JyAccVpnSession(ip=$ip, port=$port, pingPort=$pingPort, gameId=$gameId, gameName=$gameName, gamePkgName=$gamePkgName, zoneId=$zoneId, zoneName=$zoneName, zoneFlag=$zoneFlag)"
    }
}
