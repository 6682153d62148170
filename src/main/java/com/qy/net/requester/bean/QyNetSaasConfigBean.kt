/*
 * Holds optional app id and product line values, plus four key names that each default to a fixed
 * string.
 */
package com.qy.net.requester.bean

data class QyNetSaasConfigBean(
    val appIdVal: String? = null,
    val productLineVal: String? = null,
    val appIdKey: String? = "Saas-App-Id",
    val productLineKey: String? = "Saas-Product-Line",
    val tokenResKey: String? = "set-saas-token",
    val tokenReqKey: String? = "Saas-Token"
)
