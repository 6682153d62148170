/*
 * Immutable holder for a static address setup: boot protocol, IP, netmask, gateway and DNS.
 */
package models

data class StaticIpModel(
    val bootproto: String,
    val ip: String,
    val netmask: String,
    val gateway: String,
    val dns: String
)
