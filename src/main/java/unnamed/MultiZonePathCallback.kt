/*
 * Handles the reply to a multi-zone path request. It records the request's duration and decrypts
 * the main area_nodes payload, plus the first sub_path_list entry's area_nodes as a backup. Both
 * are reported as JyAccMultiLinkHopResBean lists through the three-argument callback. In
 * five-tuple multi-hop mode it also decrypts forbidden_nodes, rebuilds them as an area/multiLink
 * array and saves that to storage. When the config changed and caching is enabled, the request and
 * raw reply are kept in configMap.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.utils.AccLogManager
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * 多区域链路分析回调
 * callback: (resultMultiLinkHopMainList, resultMultiLinkHopBakList, resultMessage)
 */
class MultiZonePathCallback(
    val task: SingleZoneNodeChooser,
    val interfaceName: String,
    val params: Map<String, Any?>,
    val callback: Function3<
            ArrayList<JyAccMultiLinkHopResBean?>?,
            ArrayList<JyAccMultiLinkHopResBean?>?,
            String?,
            Unit
            >
) : Function2<Boolean, String?, Unit> {
    override fun invoke(first: Boolean, second: String?) {
        val configChanged = first
        val originJsonStr = second
        // Replace the recorded request start time with the elapsed duration
        task.accUtility.accInfoContext?.accBootTimeConsuming?.interface_dur?.get(interfaceName)
            ?.let { startTime ->
                task.accUtility.accInfoContext?.accBootTimeConsuming?.interface_dur
                    ?.put(interfaceName, System.currentTimeMillis() - startTime)
            }
        val interfacePayload = JsonUtils.toJsonObject(originJsonStr)
        // An unparsable reply and a reply without area_nodes both end here. Each early return
        // still calls the callback once, with null lists and a reason string.
        if (interfacePayload?.has("area_nodes") != true) {
            callback.invoke(null, null, "multiLinkHopJsonObj area_nodes is null")
            return
        }
        val encryptedResult = interfacePayload.optString("area_nodes")
        if (encryptedResult.isNullOrBlank()) {
            callback.invoke(null, null, "multiLinkHopMainEncryptStr is null")
            return
        }
        if (AccHelper.instance == null) {
            AccHelper.instance = AccHelper()
        }
        val mainHelper = AccHelper.instance!!
        // Decryption runs in two stages: AES with the configured common key, then the helper's
        // decryptPayload on that output.
        val decryptResultMultiLinkHopMainJson = mainHelper.decryptPayload(
            AesDesCrypto.getInstance().decryptAes(task.accUtility.accConfig?.commonAesDesKey, encryptedResult)
        )
        // Only the first sub_path_list element is used, cast to JSONObject. A missing or empty
        // list, or an element without area_nodes, gives a null backup.
        val encryptedResultBak = if (interfacePayload.has("sub_path_list")) {
            val jsonArray = interfacePayload.optJSONArray("sub_path_list")
            val jsonObject =
                (if (jsonArray != null && jsonArray.length() > 0) jsonArray.get(0) else null) as JSONObject?
            if (jsonObject == null || !jsonObject.has("area_nodes")) null
            else {
                if (AccHelper.instance == null) {
                    AccHelper.instance = AccHelper()
                }
                val bakHelper = AccHelper.instance!!
                bakHelper.decryptPayload(
                    AesDesCrypto.getInstance().decryptAes(
                        task.accUtility.accConfig?.commonAesDesKey,
                        jsonObject.optString("area_nodes").toString()
                    )
                )
            }
        } else null

        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logger = AccLogManager.instance!!
        logger.writeLog(
            "execCalcMultiZonePaths---->【resultMultiLinkHopMainJson】: $decryptResultMultiLinkHopMainJson" +
                    "---->【resultMultiLinkHopBakJson】: $encryptedResultBak", false
        )
        // This stays null unless isFiveTupleForMultiHop is true and the reply carries a non-blank
        // forbidden_nodes value.
        val forbiddenNodesJsonStr = if (task.accUtility.accConfig?.isFiveTupleForMultiHop == true
            && interfacePayload.has("forbidden_nodes")
        ) {
            interfacePayload.optString("forbidden_nodes").takeIf { it?.isNotBlank() == true }?.let {
                if (AccHelper.instance == null) {
                    AccHelper.instance = AccHelper()
                }
                val forbiddenHelper = AccHelper.instance!!
                forbiddenHelper.decryptPayload(
                    AesDesCrypto.getInstance().decryptAes(task.accUtility.accConfig?.commonAesDesKey, it)
                )
            }
        } else null
        JsonUtils.fromJsonList(
            forbiddenNodesJsonStr,
            object : TypeToken<ArrayList<JyAccMultiLinkHopResBean?>>() {})?.let {
            var forbiddenArray: JSONArray? = null
            // Zones with null or empty node lists are skipped. forbiddenArray is created lazily,
            // so it stays null if no zone has nodes.
            for (zone in it) {
                if (zone?.nodes.isNullOrEmpty()) continue
                val areaObj = JSONObject()
                areaObj.put("area", zone!!.area)
                val multiLinkArray = JSONArray()
                zone.nodes?.forEach { node ->
                    node?.convertToLibNodeJsonObject()?.let { obj ->
                        if (obj.has("des")) obj.remove("des")
                        if (obj.has("port")) obj.remove("port")
                        multiLinkArray.put(obj)
                    }
                }
                areaObj.put("multiLink", multiLinkArray)
                if (forbiddenArray == null) forbiddenArray = JSONArray()
                forbiddenArray.put(areaObj)
            }
            val forbiddenAreaJsonStr = forbiddenArray?.toString()
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val forbiddenLogger = AccLogManager.instance!!
            forbiddenLogger.writeLog(
                "execCalcMultiZonePaths---->decryptForbiddenNodesJson: $forbiddenNodesJsonStr" +
                        "---->forbiddenAreaJsonStr: $forbiddenAreaJsonStr", false
            )
            // forbiddenAreaJsonStr can be null here when every zone was skipped.
            AccHelper.getInstance()
                .saveString2File(File(AccHelper.getInstance().getStoragePath(task.accUtility.application)), forbiddenAreaJsonStr)
        }
        // The cached LatestRequest keeps the params, the raw reply and the time it was stored. It
        // is written only when the first argument reports a change.
        if (configChanged && task.accUtility.accConfig?.isCacheReqForShortestPath == true) {
            if (task.accUtility.configMap == null) task.accUtility.configMap = HashMap()
            task.accUtility.configMap?.put(interfaceName, LatestRequest(params, originJsonStr, System.currentTimeMillis()))
        }
        // The message always includes the raw reply alongside the parsed main and backup lists.
        callback.invoke(
            JsonUtils.fromJsonList(decryptResultMultiLinkHopMainJson, object : TypeToken<ArrayList<JyAccMultiLinkHopResBean?>>() {}),
            JsonUtils.fromJsonList(encryptedResultBak, object : TypeToken<ArrayList<JyAccMultiLinkHopResBean?>>() {}),
            "multi_hop_shortest_path Result: $originJsonStr"
        )
    }
}
