/*
 * Holds a device's reported network settings as an MQTT data bean and turns them into a set
 * request that repeats the current setup. The type string picks which request to build, filled
 * from the top-level address fields and the nested Pppoe or Wisp details.
 */
package ui.setting4pro.network.bean

import java.io.Serializable
import mqtt.model.BaseMqttDataBean

data class NetworkTypeGetBean(
    var dns: String?,
    var dns2: String?,
    var gw: String?,
    var ip: String?,
    var mask: String?,
    var pppoe: Pppoe?,
    var type: String?,
    var wisp: Wisp?
) : BaseMqttDataBean(), Serializable {

    /** Builds the matching set request for the current connection type, or null for an unknown type. */
    fun toSetData(): NetworkTypeSetBean? {
        // Matching is exact and case-sensitive, so any other spelling of a type reaches the else
        // branch and returns null.
        return when (this.type) {
            "dhcp" -> {
                // DHCP sends empty DNS strings instead of the reported dns and dns2, and leaves
                // the other three slots null.
                NetworkTypeSetBean("dhcp",
                    NetworkTypeSetBean.Dhcp(dns = "", dns2 = ""), null, null, null)
            }
            "pppoe" -> {
                // Only the username and password are carried over; the reported status and fail
                // values are left out.
                NetworkTypeSetBean("pppoe", null,
                    NetworkTypeSetBean.Pppoe(
                        dns = this.dns,
                        dns2 = this.dns2,
                        password = pppoe?.password ,
                        username = pppoe?.username
                    ), null, null
                )
            }
            "staticip" -> {
                NetworkTypeSetBean("staticip", null, null,
                    NetworkTypeSetBean.Staticip(
                        dns = this.dns,
                        dns2 = this.dns2,
                        gw = this.gw,
                        ip = this.ip,
                        mask = this.mask
                    ), null
                )
            }
            "wisp" -> {
                // Each wisp field is read with a safe call, so a null wisp still gives a Wisp
                // request with only dns and dns2 set; signal and status are left out.
                NetworkTypeSetBean("wisp", null, null, null,
                    NetworkTypeSetBean.Wisp(
                        auth = this.wisp?.auth,
                        dns = this.dns,
                        dns2 = this.dns2,
                        enc = this.wisp?.enc,
                        pwd = this.wisp?.pwd,
                        mode = this.wisp?.mode,
                        ssid = this.wisp?.ssid
                    )
                )
            }
            else -> null
        }
    }

    data class Pppoe(
        var username: String?,
        var password: String?,
        var status: String?,
        var fail: String?
    ) : Serializable

    data class Wisp(
        var auth: String?,
        var enc: String?,
        var mode: String?,
        var pwd: String?,
        var signal: Int?,
        var ssid: String?,
        var status: String?
    ) : Serializable

}
