/*
 * Handles the reply to the split-flow request. It records how long the request took and parses the
 * body. It then either decrypts a fresh split_flow payload, saving it with its version, or falls
 * back to the cached payload the caller supplied. The decoded divert object is wrapped with GeoIP,
 * area server, cn2, local IP, haProxy and client-divert data, logged and written to the split-flow
 * config file. In hotspot mode the DNS server port is patched before parsing into a
 * JyAccDomainSplitFlowConfig stored on the session, and listener.proceed runs. Each failure in
 * onResponse reports its own error code and returns without proceeding.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.pingtool.core.JyAccMultiLinkHop
import app.acc.domain.ResultCode as AccErrorCode
import app.vpn.event.EventType
import java.io.File
import org.json.JSONObject

/**
 * cacheFlag must be non-blank for the cache path to be possible. cachedFlowData and cachedVersion
 * are read only on that path, and versionCacheKey and flowCacheKey name the KvStore entries
 * written when a fresh payload carries a non-blank version.
 */
class SplitFlowResponseHandler(
    val session: AccSessionController,
    val cacheFlag: String,
    val cachedFlowData: String?,
    val cachedVersion: String?,
    val listener: SplitFlow,
    val versionCacheKey: String,
    val flowCacheKey: String
) : ResponseHandler {
    override fun onResponse(responseBody: String?) {
        val infoContext = session.accInfoContext
        // Before the call, interface_dur holds a start timestamp under the endpoint path, and this
        // replaces it with the elapsed milliseconds. For example, a start of 1000 and a current
        // time of 1350 store 350. If no start was recorded, nothing is written.
        val startTime =
            infoContext?.accBootTimeConsuming?.interface_dur
                ?.get("/api/accelerate_bff/v1/acct_object/split_flow")

        if (startTime != null) {
            val singConsuming = System.currentTimeMillis() - startTime

            session.accInfoContext?.accBootTimeConsuming?.interface_dur
                ?.put("/api/accelerate_bff/v1/acct_object/split_flow", singConsuming)
        }

        // A blank body and an unparsable body both become null, so they share the GameFlowDataNull
        // report below, which carries the raw body.
        val jsonObj =
            if (!responseBody.isNullOrBlank()) {
                try {
                    JSONObject(responseBody)
                } catch (e: Exception) {
                    JsonUtils.logError(e)
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }

        if (jsonObj == null) {
            session.callWithDefaults(
                AccErrorCode.GameFlowDataNull.getValue(),
                session.application?.getString(R.string.msg_game_flow_null),
                null,
                null,
                responseBody
            )
            return
        }

        // status stays null when the key is absent, so a response without a status never takes the
        // cache path. For a non-numeric value, optInt gives 0.
        val status =
            if (jsonObj.has("status")) {
                jsonObj.optInt("status")
            } else {
                null
            }

        // A status of -2 tells the client to keep using its cached split flow config
        val needUseCache = cacheFlag.isNotBlank() && status != null && -2 == status

        // Each branch assigns both values exactly once.
        val domainFlow: String?
        val version: String?
        if (!needUseCache) {
            // On the fresh path, a missing or blank split_flow reports GameFlowDataEmpty with the
            // whole response and stops.
            val enSplitFlow =
                if (jsonObj.has("split_flow")) {
                    jsonObj.optString("split_flow")
                } else {
                    null
                }
            if (enSplitFlow.isNullOrBlank()) {
                session.callWithDefaults(
                    AccErrorCode.GameFlowDataEmpty.getValue(),
                    session.application?.getString(R.string.msg_game_flow_empty),
                    null,
                    null,
                    jsonObj.toString()
                )
                return
            }

            // Decrypts the payload with the key and IV from accConfig. The field is read again
            // with optString, which equals enSplitFlow because its presence was just checked.
            domainFlow =
                CryptoFactory.getInstance().decryptAesCbc(
                    session.accConfig?.getAesDecryptPwd(),
                    session.accConfig?.getAesDecryptIvS(),
                    jsonObj.optString("split_flow")
                )

            // The version is reported even when null or blank. The version and the decrypted flow
            // are saved only when the version is non-blank and an application context exists.
            version =
                if (jsonObj.has("conf_version")) jsonObj.optString("conf_version") else null
            val model = session.reportSink
            model?.setReportField(version, EventType.UpdateUsedSplitFlowVer)
            if (!version.isNullOrBlank()) {
                val context = session.application
                if (context != null) {
                    KvStore.putValue(context, versionCacheKey, version)
                    KvStore.putValue(context, flowCacheKey, domainFlow)
                    AccLogManager.getInstance().appendAndLog(
                        "========>\u5206\u6d41\u914d\u7f6e\u5df2\u4fdd\u5b58\u5230\u7f13\u5b58\uff0c\u7248\u672c\u53f7\u4e3a:$version",
                        false
                    )
                }
            }
        } else {
            // On the cache path, the caller's values are used as given and only their version is
            // reported and logged.
            domainFlow = cachedFlowData
            version = cachedVersion
            session.reportSink?.setReportField(
                version,
                EventType.UpdateUsedSplitFlowVer
            )
            AccLogManager.getInstance().appendAndLog(
                "========>\u4f7f\u7528\u7f13\u5b58\u5206\u6d41\u914d\u7f6e\uff0c\u7248\u672c\u53f7\u4e3a:$version",
                false
            )
        }

        // parseError keeps the exception message so that the error report prefers it over the raw
        // flow text.
        var parseError: String? = null
        // Any exception from decoding or parsing is logged and turned into null. A null from
        // decodeJsonText also ends here as a GameFlowDataErr report.
        val divertObj =
            try {
                val flowText = AccHelper.getInstance().decodeJsonText(domainFlow)
                if (flowText != null) JSONObject(flowText) else null
            } catch (jsonEx: Exception) {
                parseError = jsonEx.message
                AccLogManager.getInstance().appendAndLog(
                    "====\u5206\u6d41Json\u8f6c\u6362\u5f02\u5e38====>:$parseError",
                    false
                )
                null
            }

        if (divertObj == null) {
            session.callWithDefaults(
                AccErrorCode.GameFlowDataErr.getValue(),
                session.application?.getString(R.string.msg_game_flow_err),
                null,
                null,
                parseError ?: domainFlow
            )
            return
        }

        // nodes is the resolved IP list. Its first entry becomes the local server's primary
        // address, and the whole list is passed too.
        val authProvider = AccHelper.getInstance()
        val nodes =
            authProvider.resolveIpList(session.application).toMutableList()

        // Each key is added only when its source is present. mmdbPath needs an existing file,
        // areaServerAddress a non-empty tlsSniArray, cn2, local and haProxy a non-null
        // serialization, and clientDivert a non-null value.
        val jsonSplitFlowConfig =
            JSONObject().apply {
                put("isExclusiveNode", session.lwipFlag)
                put("divert", divertObj)

                val mmdb = GeoIpDbManager.instance.findGeoIpDbFile()
                if (mmdb != null && mmdb.exists()) {
                    put("mmdbPath", mmdb.absolutePath)
                }

                val sinkModel = session.reportSink
                if (sinkModel != null) {
                    // 0: no database, 1: local database, 2: remotely downloaded database
                    val srcCode =
                        if (mmdb == null) {
                            0
                        } else {
                            // For example, a path with a "remote" directory gives 2 and any other
                            // path gives 1. A non-null file that failed exists() still gets a code
                            // and an md5 here, even though mmdbPath was left out.
                            val path = mmdb.absolutePath
                            if (path != null && path.contains("remote")) 2 else 1
                        }
                    // Both the local and the remote database are stored as "<md5>.mmdb".
                    val mmdbMd5 = mmdb?.nameWithoutExtension
                    // Source and md5 are written only when the report bean already holds a geoip
                    // object. md5 is null when no database file was found.
                    val geoip = sinkModel.attemptBean?.geoip
                    if (geoip != null) {
                        geoip.source = srcCode
                        geoip.md5 = mmdbMd5
                    }
                }

                val areaServers = session.tlsSniArray
                if (areaServers != null && areaServers.length() > 0) {
                    put("areaServerAddress", session.tlsSniArray)
                }

                val cn2Info =
                    JsonUtils.toJson(JyAccDomainSplitFlowConfig.Cn2Info(session.cn2Server), null)
                if (cn2Info != null) {
                    put("cn2", JSONObject(cn2Info))
                }

                // The local IP is looked up only when isCanUseIpAddress is true and is otherwise
                // empty. With no resolved nodes, both the primary address and the list are empty.
                val local =
                    JyAccDomainSplitFlowConfig.LocalInfo(
                        JyAccDomainSplitFlowConfig.LocalInfo.Server(
                            if (session.accInfoContext?.isCanUseIpAddress == true) authProvider.getLocalIp(
                                session.application,
                                ""
                            ) else "",
                            if (nodes.isNotEmpty()) nodes[0] else "",
                            nodes,
                            24
                        )
                    )

                val localJson = JsonUtils.toJson(local, null)
                if (localJson != null) {
                    put("local", JSONObject(localJson))
                }

                // node_list and exclusive_node_list are copied into mutable lists, and either may
                // be null.
                if (session.fiveTupleConfig != null) {
                    val proxyNodeList = session.fiveTupleConfig?.node_list
                    val proxyExclusiveNodeList = session.fiveTupleConfig?.exclusive_node_list
                    val cfg =
                        JsonUtils.toJson(
                            JyAccDomainSplitFlowConfig.HaProxy(
                                proxyNodeList?.toMutableList(),
                                proxyExclusiveNodeList?.toMutableList()
                            ),
                            null
                        )
                    if (cfg != null) {
                        put("haProxy", JSONObject(cfg))
                    }
                }

                val clientDivertIpJson = JyAccMultiLinkHop.getStartClientDivertIpJson()
                if (clientDivertIpJson != null) {
                    put("clientDivert", clientDivertIpJson)
                }
            }

        val jsonInfo = jsonSplitFlowConfig.toString()
        AccLogManager.getInstance()
            .appendAndLog("=======saveAccSplitFlowConfigJson====>:$jsonInfo", false)
        // The path comes from the getSplitFlowCachePath callback when it is set and returns a
        // value, otherwise from the default config path.
        authProvider.writeFile(
            File(
                session.callbacks?.getSplitFlowCachePath?.invoke()
                    ?: AccHelper.getInstance()
                        .getAccSplitFlowConfigPath(session.application)
            ),
            jsonInfo
        )

        // splitConfig stays null outside hotspot mode and when the older layout has no non-empty
        // route array. That null is still stored on the session before proceed.
        var splitConfig: JyAccDomainSplitFlowConfig? = null
        // In hotspot mode the DNS server's HTTP port is replaced by the last used port
        if (session.accInfoContext?.isAccTypeTheHotSpot() == true) {
            AccLogManager.getInstance()
                .appendAndLog("=======isHotSpotAccType====>execGetDomainSplitFlowConfig", false)
            // In the layout with ns_server at the top of divert, the port is swapped only when
            // both ns and hotSpotLastUsePort exist, and then the whole divert is parsed. These
            // edits come after jsonInfo was written, so the saved file keeps the server's original
            // port.
            if (divertObj.has("ns_server")) {
                val ns = divertObj.optJSONObject("ns_server")

                if (ns != null && session.accInfoContext?.hotSpotLastUsePort != null) {
                    ns.remove("http_server_port")
                    ns.put("http_server_port", session.accInfoContext?.hotSpotLastUsePort)
                    divertObj.remove("ns_server")
                    divertObj.put("ns_server", ns)
                }
                splitConfig =
                    JsonUtils.fromJson(
                        divertObj.toString(),
                        JyAccDomainSplitFlowConfig::class.java,
                        null
                    )
            } else {
                // In the layout where the settings live in a route array, only the first route is
                // patched and parsed into the config.
                val routes =
                    if (divertObj.has("route")) {
                        divertObj.optJSONArray("route")
                    } else {
                        null
                    }
                AccLogManager.getInstance().appendAndLog(
                    "=======\u517c\u5bb9\u8bfb\u53d6\u7684v2\u5206\u6d41\u914d\u7f6e\u5185\u5bb9====>:" + routes?.length(),
                    false
                )
                if (routes != null && routes.length() > 0) {
                    val routeFace = routes[0] as JSONObject?
                    if (routeFace != null) {
                        val ns = routeFace.optJSONObject("ns_server")

                        if (ns != null && session.accInfoContext?.hotSpotLastUsePort != null) {
                            ns.remove("http_server_port")
                            ns.put("http_server_port", session.accInfoContext?.hotSpotLastUsePort)
                            routeFace.remove("ns_server")
                            routeFace.put("ns_server", ns)
                        }
                    }
                    routes.remove(0)
                    routes.put(0, routeFace)
                    divertObj.remove("route")
                    divertObj.put("route", routes)

                    splitConfig =
                        JsonUtils.fromJson(
                            routeFace.toString(),
                            JyAccDomainSplitFlowConfig::class.java,
                            null
                        )
                }
            }
        }

        // This runs after every response that got this far, so listener.proceed also sees a null
        // config.
        session.domainSplitFlowConfig = splitConfig
        listener.proceed(session)
    }

    /**
     * Records the elapsed time the same way onResponse does and logs the error. It then lets
     * invokeBoolCallback handle the error first: when that returns true, no GameFlowDataFail
     * report is made. Both paths return false.
     */
    override fun onError(
        httpCode: Int,
        errorCode: Int,
        error: String?
    ): Boolean {
        val infoContext = session.accInfoContext
        val startTime =
            infoContext?.accBootTimeConsuming?.interface_dur
                ?.get("/api/accelerate_bff/v1/acct_object/split_flow")

        if (startTime != null) {
            val singConsuming = System.currentTimeMillis() - startTime

            session.accInfoContext?.accBootTimeConsuming?.interface_dur
                ?.put("/api/accelerate_bff/v1/acct_object/split_flow", singConsuming)
        }

        AccLogManager.getInstance()
            .appendAndLog("=====load====flow====err=>($errorCode)$error", false)

        if (session.invokeBoolCallback(errorCode, error)) {
            return false
        }
        session.callWithDefaults(
            AccErrorCode.GameFlowDataFail.getValue(),
            session.application?.getString(R.string.msg_game_flow_fail),
            null,
            null,
            error
        )
        return false
    }
}
