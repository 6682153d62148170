/*
 * Holds a protocol string and a list of ip and port string pairs.
 */
package models

data class DelayModel(var proto: String,var ip_list: List<Ip_listBean>) {

    data class Ip_listBean(val ip: String, val port: String)

}
