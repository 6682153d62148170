/*
 * Builds and sends the multi-hop shortest-path request once node delay data arrives. invoke
 * reports the raw node data and encrypts the first delay entry, plus the second one for dual
 * channel. It then assembles the parameters. It either replays a cached response younger than 60
 * seconds through MultiZonePathCallback, or sends a form or JSON request whose result reaches that
 * same callback and MultiLinkHopHandler via TimedLoadCallback.
 */
package unnamed

import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.pingtool.core.JyAccMultiLinkHop
import app.vpn.event.EventType
import unnamed.HttpMethod
import org.json.JSONArray

/**
 * 说明：计算多跳最佳节点路径
 */
class ShortestPathRequest(
    val reference: SingleZoneNodeChooser,
    val zoneNodeType: ZoneNodeType,
    val isDualChannel: Boolean?,
    val gameId: Int?,
    val zoneId: Int?,
    val mountId: String?,
    val zoneJson: String,
    val netChannelCallBack: Function3<Int?, String?, String?, Unit>?,
    val pathCallBack: Function3<com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean?, ArrayList<com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean?>?, ArrayList<com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean?>?, Unit>
) : Function1<String?, Unit> {

    override fun invoke(nodeData: String?) {

        JyAccMultiLinkHop.checkMultiLinkHopLoadStatus(null)
        reference.accUtility.reportSink?.setReportField(nodeData, EventType.MultiLinkHopPingNodes)

        //请求参数：game_id(游戏id)、zone_id(大区id)
        val callBack = MultiLinkHopHandler(netChannelCallBack, reference, zoneNodeType, zoneJson, pathCallBack, isDualChannel)
        val multiLinkHopUtility = reference.accUtility
        // Example: with the gateway unified API this is
        // /api/accelerate_bff/v2/mobile/multi_hop_shortest_path, otherwise the same path without
        // /mobile. This name keys the timing map, the cache lookup and the request.
        val interfaceName = "/api/accelerate_bff/v2" + (if (multiLinkHopUtility.accConfig?.isGateWayUnifiedApi == true) "/mobile" else "") + "/multi_hop_shortest_path"
        // Stores the send start time under the interface name in interface_dur.
        multiLinkHopUtility.accInfoContext?.accBootTimeConsuming?.interface_dur?.put(interfaceName, System.currentTimeMillis())
        var nodeArray: JSONArray? = null
        // Null, blank or unparsable node data leaves nodeArray null, so the delay info passed for
        // encryption is null.
        if (!nodeData.isNullOrBlank()) {
            try {
                nodeArray = JSONArray(nodeData)
            } catch (e: Exception) {
                JsonUtils.logException(e)
                e.printStackTrace()
                nodeArray = null
            }
        }
        // Missing ids become empty strings, so these keys are always present in the map compared
        // against the cache.
        val game_id = "game_id" to (gameId?.toString() ?: "")
        val zone_id = "zone_id" to (zoneId?.toString() ?: "")
        val crypto_method = "crypto_method" to "AES-ECB"
        var firstDelayInfo: String? = null
        if (nodeArray != null && nodeArray.length() > 0) {
            firstDelayInfo = nodeArray.get(0).toString()
        }
        val crypto_delay_info = "crypto_delay_info" to CipherUtil.encryptAesToHex(CryptoFactory.instance(), multiLinkHopUtility.accConfig?.commonAesDesKey, firstDelayInfo)
        val product_channel = multiLinkHopUtility.getProductAccType(true)
        val product_channel_num = product_channel?.toString() ?: ""
        val client_type = "client_type" to product_channel_num

        val requestParamsMap = mutableMapOf<String, Any?>(game_id, zone_id, crypto_method, crypto_delay_info, client_type)
        if (mountId != null) {
            var mount_id: String? = mountId
            // A blank mount id is dropped rather than sent.
            if (mountId.isBlank()) {
                mount_id = null
            }
            if (mount_id != null) {
                requestParamsMap["mount_id"] = mount_id
            }
        }
        //双通道的时候，需要把第二条线路的信息存下来
        if (isDualChannel == true && nodeArray != null && nodeArray.length() > 1) {
            // The second entry is sent only for dual channel when at least two entries exist.
            requestParamsMap["crypto_delay_info_secondary"] = CipherUtil.encryptAesToHex(CryptoFactory.instance(), multiLinkHopUtility.accConfig?.commonAesDesKey, nodeArray.get(1).toString())
        }
        if (multiLinkHopUtility.accConfig?.isFiveTupleForMultiHop == true) {
            requestParamsMap["source_type"] = "all"
        }
        val callback = MultiZonePathCallback(reference, interfaceName, requestParamsMap, callBack)
        // Cache reuse needs a stored entry for this interface, an equal parameter map, a timestamp
        // at most 60000 ms old and non-blank response data. A missing timestamp counts as 0, so
        // that entry is always too old.
        if (multiLinkHopUtility.accConfig?.isCacheReqForShortestPath == true) {
            val configMap = multiLinkHopUtility.configMap
            if (configMap != null) {
                val latestRequest = configMap[interfaceName] as LatestRequest?
                if (latestRequest != null && latestRequest.requestParam == requestParamsMap && System.currentTimeMillis() - (latestRequest.lastestTimestamp ?: 0L) <= 60000L) {
                    val reqParams = latestRequest.responseData
                    if (reqParams != null && !reqParams.isBlank()) {
                        AccLogManager.instance.writeLog("execCalcMultiZonePaths---->use cache lastest request result for multi_hop_shortest_path!", false)
                        // Returning here skips the network request entirely.
                        callback.invoke(false, reqParams)
                        return
                    }
                }
            }
        }
        val isUnifiedApi = multiLinkHopUtility.accConfig?.isGateWayUnifiedApi ?: false
        val method = if (isUnifiedApi) HttpMethod.PostForm else HttpMethod.PostJson
        val baseHost = multiLinkHopUtility.accStatus.domainConfig().baseDomain
        val mapParams: Map<String, Any?>
        // Form requests drop null values, since toString below would otherwise send the text
        // "null".
        if (isUnifiedApi) {
            val formParams = LinkedHashMap<String, Any?>()
            for ((key, value) in requestParamsMap) {
                if (value != null) {
                    formParams[key] = value
                }
            }
            mapParams = formParams
        } else {
            mapParams = emptyMap()
        }
        // JSON requests carry every parameter in the body with an empty params map; a null
        // serialization becomes an empty body.
        val jsonData: String? = if (isUnifiedApi) null else (JsonUtils.toJson(requestParamsMap, null) ?: "")
        val request = JyAccNetworkRequest(url = interfaceName, method = method, baseUrl = baseHost, params = mapParams.mapValues { it.value.toString() }, body = jsonData, isGatewayRequest = isUnifiedApi, isToastErrMsg = true)
        // TimedLoadCallback receives both the result callback and the hop handler.
        RequestHelper.sendWithListener(request, TimedLoadCallback(callback, reference, interfaceName, callBack))
    }
}
