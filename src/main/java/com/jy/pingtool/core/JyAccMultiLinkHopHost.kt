package com.jy.pingtool.core

import org.json.JSONArray
import org.json.JSONObject

/**
 * What the multi-link multi-hop ping tool (JyAccMultiLinkHop) needs from the SDK that hosts it:
 * the node request, decryption, logging, socket protection and the state of the acceleration.
 * Installed with JyAccMultiLinkHop.installHost.
 */
interface JyAccMultiLinkHopHost {
    /** Key of the encrypted node list and ping tool config; null without SDK config. */
    val pingToolCryptoKey: String?

    fun isCurAccSuccess(): Boolean

    fun appendPingToolStartParams(pingToolDataJsonObj: JSONObject)

    fun debugLog(message: String, enableProguard: Boolean)

    fun nativeLog(message: String)

    fun decryptNodeList(nodeListCryptoStr: String): String?

    fun delayExecute(delayAmount: Long, action: () -> Unit)

    fun setDirectDivertIps(ipJson: JSONArray)

    fun socketProtect(socketFd: Int, enableNetwork: Boolean): Boolean

    /**
     * Loads the multi-hop node list of a game zone: onSuccess(response, requestUrl) or
     * onFailure(usedMills, error, statusCode, requestUrl), which answers whether it handled the
     * failure.
     */
    fun requestMultiHopNodes(
        gameId: Int?,
        zoneId: Int?,
        onSuccess: (String?, String?) -> Unit,
        onFailure: (Any?, String?, Any?, String?) -> Boolean
    )
}
