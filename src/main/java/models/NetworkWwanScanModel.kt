/*
 * Plain holders for a scan result: two nullable WifiData lists and a Splist of option lists with a
 * string-keyed default map.
 */
package models

data class NetworkWwanScanModel(
    val list: List<WifiData>?,
    val list5g: List<WifiData>?,
    val splist: Splist?
) {
    /**
     * Only mode and hide can change after construction; hide is false unless passed.
     */
    data class WifiData(
        val auth: String?,
        val channel: Int?,
        val enc: String?,
        val signal: Int?,
        val ssid: String?,
        var mode: String?,
        var hide: Boolean = false
    )

    data class Splist(
        val auth: List<String>?,
        val enc: List<String>?,
        val mode: List<String>?,
        val def: Map<String, String>?
    )
}
