/*
 * Implements the ping tool's host interface by reading the JYAccSDK singleton and forwarding to
 * shared helpers. Members look up the SDK under its companion lock or through peekInstance, and
 * most of them return null, false or 0, or do nothing, when it is absent. Logging goes to
 * AccLogger and decryption to CryptoFactory with the config key. Socket protection and delays go
 * to AccHelper, and node requests go to RequestHelper with a MultiHopCallback. One shared instance
 * is exposed through the companion.
 */
package com.jy.acc.sdk.utils

import com.jy.acc.sdk.JYAccSDK
import com.jy.pingtool.core.JyAccMultiLinkHopHost
import unnamed.HttpMethod
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AccHelper
import unnamed.CryptoFactory
import unnamed.MultiHopCallback
import unnamed.JyAccNetworkRequest
import unnamed.ProtectSocketLogger
import unnamed.RequestHelper

class PingToolHostImpl : JyAccMultiLinkHopHost {
    /**
     * Null when there is no SDK instance or no current config; decryptNodeList passes it on
     * unchanged.
     */
    override val pingToolCryptoKey: String?
        get() {
            val sdk: JYAccSDK? = synchronized(JYAccSDK.Companion) {
                JYAccSDK.instance
            }
            if (sdk != null) {
                val config = sdk.curAccConfig
                if (config != null) {
                    return config.commonAesDesKey
                }
            }
            return null
        }
    override fun isCurAccSuccess(): Boolean {
        val sdk = synchronized(JYAccSDK.Companion) {
            com.jy.acc.sdk.JYAccSDK.instance
        }

        if (sdk != null) {
            return sdk.isCurAccSuccess()
        }
        return false
    }

    @Throws(JSONException::class)
    override fun appendPingToolStartParams(pingToolDataJsonObj: JSONObject) {
        val sdk = synchronized(JYAccSDK.Companion) {
            com.jy.acc.sdk.JYAccSDK.instance
        }

        // Always written: 1 only when the config enables the multi-hop dual channel, otherwise 0,
        // which includes a missing SDK or config.
        var multi_tunnel = 0
        if (sdk != null && sdk.curAccConfig != null) {
            multi_tunnel = if (sdk.curAccConfig!!.isUseMultiHopDualChannel) 1 else 0
        }
        pingToolDataJsonObj.put("multi_tunnel", multi_tunnel)
    }

    override fun debugLog(message: String, enableProguard: Boolean) {
        com.jy.acc.sdk.utils.AccLogger.instance.writeLog(message, enableProguard)
    }

    override fun nativeLog(message: String) {
        com.jy.acc.sdk.utils.AccLogger.instance.let {
            // Blank messages are dropped, and the tag is added only if missing, so "x" becomes
            // "[SharedNative]Service===>x" and a tagged message is not tagged twice.
            if (!message.isNullOrBlank()) {
                it.writeLog(if (!message.startsWith("[SharedNative]Service===>")) "[SharedNative]Service===>$message" else message, false)
            }
        }
    }

    override fun decryptNodeList(nodeListCryptoStr: String): String? {
        return CryptoFactory.instance.decryptAes(pingToolCryptoKey, nodeListCryptoStr)
    }

    override fun delayExecute(delayAmount: Long, action: () -> Unit) {
        AccHelper.instance.delayExecuteMethod(delayAmount, action)
    }

    @Throws(JSONException::class)
    override fun setDirectDivertIps(ipJson: JSONArray) {
        val sdk = synchronized(JYAccSDK.Companion) {
            com.jy.acc.sdk.JYAccSDK.instance
        }
        // Sends {"option":"ip","outTag":"local","ip":ipJson} as the "divert" config; with no SDK
        // instance the IPs are dropped without notice.
        if (sdk != null) {
            val jsonObject = org.json.JSONObject()
            jsonObject.put("option", "ip")
            jsonObject.put("outTag", "local")
            jsonObject.put("ip", ipJson)
            sdk.setConfigProcessingByDirectly("divert", jsonObject)
        }
    }

    override fun socketProtect(socketFd: Int, enableNetwork: Boolean): Boolean {
        // A null network is passed when enableNetwork is false, and only the boolean part of
        // protectSocket's pair is returned.
        val n = if (enableNetwork) {
            com.jy.acc.sdk.utils.AccLogger.instance.currentNetwork
        } else null
        val sdk = synchronized(JYAccSDK.Companion) {
            com.jy.acc.sdk.JYAccSDK.instance
        }
        return AccHelper.instance.protectSocket(n, socketFd,
            sdk?.application, ProtectSocketLogger).first
    }

    override fun requestMultiHopNodes(
        gameId: Int?,
        zoneId: Int?,
        onSuccess: (String?, String?) -> Unit,
        onFailure: (Any?, String?, Any?, String?) -> Boolean
    ) {
        // This locked read only decides the URL branch; the rest of the method reads the SDK
        // through peekInstance.
        val sdk = synchronized(JYAccSDK.Companion) {
            com.jy.acc.sdk.JYAccSDK.instance
        }
        // Without a usable configured path the raw value is used, otherwise it is appended to the base domain
        val apiHost = if (AccHelper.instance.stringIsNullOrEmpty(sdk?.curAccConfig?.multiLinkHopNodeApiUrl)) {
            JYAccSDK.peekInstance()?.curAccConfig?.multiLinkHopNodeApiUrl ?: ""
        } else {
            "${JYAccSDK.peekInstance()?.mainAccProductLineDomains?.baseDomain}${
                JYAccSDK.peekInstance()?.curAccConfig?.multiLinkHopNodeApiUrl
            }"
        }
        val requestBody = mutableMapOf(
            Pair("version", JYAccSDK.peekInstance()?.curAccConfig?.appVersion ?: ""),
            Pair("client_type", (JYAccSDK.peekInstance()?.mainAccPipelineUtility?.getClientType(true)?.toString() ?: "")),
            Pair("crypto_method", "AES-ECB")
        )
        // game_id and zone_id are sent only when given, while version, client_type and
        // crypto_method are always present and empty when the SDK or config is missing.
        gameId?.let {
            requestBody["game_id"] = it.toString()
        }
        zoneId?.let {
            requestBody["zone_id"] = it.toString()
        }
        // Sent as a GET that is marked as a gateway request only when isGateWayUnifiedApi is
        // exactly true; apiHost is also handed to the callback.
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                method = HttpMethod.Get,
                url =  apiHost,
                params = requestBody,
                isGatewayRequest = JYAccSDK.peekInstance()?.curAccConfig?.isGateWayUnifiedApi == true,
            ),
            MultiHopCallback(onSuccess, apiHost, onFailure)
        )
    }

    companion object {
        @JvmField
        val instance = PingToolHostImpl()
    }
}
