package models

import mqtt.model.BaseMqttDataBean

/**
 * 自定义网络获取ip的方式，dhcp自动获取，或者定义静态ip。
 *
 * @property ret Int
 * @property enable Int 是否启用自定义ip的方式，1启用，0是禁用
 * @property bootproto String: 有dhcp和static两种，如果是static代表是值是静态ip
 * @property ip String
 * @property netmask String
 * @property gateway String
 * @property dns String
 */
data class NetBootprotoModel(
    val ret: Int,
    val enable: Int,
    val bootproto: String?,
    val ip: String,
    val netmask: String,
    val gateway: String,
    val dns: String
) : BaseMqttDataBean()
