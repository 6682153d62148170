/*
 * Holds a network connection setting as a mutable data class: a type string plus nullable nested
 * settings for DHCP, PPPoE, static IP and WISP.
 */
package ui.setting4pro.network.bean

/**
 * Every property is nullable, so callers must check each section before use.
 */
data class NetworkTypeSetBean(
    var type:String?,
    var dhcp:Dhcp?,
    var pppoe:Pppoe?,
    var staticip:Staticip?,
    var wisp:Wisp?,
) {
    data class Dhcp(
        var dns:String?,
        var dns2:String?,
    )

    data class Pppoe(
        var dns:String?,
        var dns2:String?,
        var password:String?,
        var username:String?,
    )

    /**
     * Addresses stay plain strings; nothing here checks their format.
     */
    data class Staticip(
        var dns:String?,
        var dns2:String?,
        var gw:String?,
        var ip:String?,
        var mask:String?,
    )

    data class Wisp(
        var auth:String?,
        var dns:String?,
        var dns2:String?,
        var enc:String?,
        var mode:String?,
        var pwd:String?,
        var ssid:String?,
    )
}
