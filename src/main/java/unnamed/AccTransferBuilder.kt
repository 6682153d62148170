/*
 * Builds the JyAccTransferBean for one chosen node and hands it to the next pipeline stage. It
 * reads settings from the NodeSelectionStep's accJson and NETCORE_ global attributes from the
 * session's init config, and takes ns_server from the split-flow config it is invoked with. Each
 * parsing block catches and prints its own exceptions, so one bad field leaves only that field at
 * its default. The result is stored on the AccSessionController before proceed is called, so later
 * stages can read it.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccTransferBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils
import org.json.JSONArray
import org.json.JSONObject

internal class AccTransferBuilder(
    private val configHolder: NodeSelectionStep,
    private val accUtility: AccSessionController,
    private val node: JyAccNodeBean.Node
) : Function1<JyAccDomainSplitFlowConfig?, Unit> {
    override fun invoke(domainSplitFlowConfig: JyAccDomainSplitFlowConfig?): Unit {
        var jyAccDomainSplitFlowConfig = domainSplitFlowConfig
        // 区服参数
        var zone_flag = "default"
        // 分流参数
        var split_flow_flag = "default"
        // 【游戏】加速对象
        var acc_obj_list: JSONArray = JSONArray()
        // 游戏自定义配置
        var qyProxyGameConfig: String? = null
        // 是否启用lwip协议栈
        var enableLwip: Boolean? = null

        // 添加globalAttr
        accUtility.initConfig?.global_extra_attr?.forEach { globalAttr ->
            if (globalAttr != null && !globalAttr.key.isNullOrBlank()) {
                // Only keys starting with NETCORE_ (case-insensitive) are kept; null or blank keys
                // were already skipped. Each becomes a {"key","value"} object, and the whole array
                // goes into the bean as a JSON string.
                if (globalAttr.key?.startsWith("NETCORE_", true) == true) {
                    val jsonGlobalAttr = JSONObject()
                    jsonGlobalAttr.put("key", globalAttr.key)
                    jsonGlobalAttr.put("value", globalAttr.value)
                    acc_obj_list.put(jsonGlobalAttr)
                }
            }
        }

        var isQuicGame = false
        // 区服和分流参数
        try {
            // Only the first group element is read. If it is not a JSONObject, both flags stay
            // "default". optString returns an empty string for a missing key, so an object without
            // zone_flag yields "" rather than "default".
            if (configHolder.accJson?.has("accelerate_object_group") == true) {
                val obj = configHolder.accJson?.optJSONArray("accelerate_object_group")
                if (obj != null && obj.length() > 0) {
                    val tmpJsonObject = obj[0]
                    if (tmpJsonObject is JSONObject) {
                        zone_flag = tmpJsonObject.optString("zone_flag")
                        split_flow_flag = tmpJsonObject.optString("split_flow_flag")
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // 游戏自定义配置
        var custom_config: JSONObject? = null
        try {
            if (configHolder.accJson?.has("custom_config") == true) {
                val obj = configHolder.accJson?.opt("custom_config")
                custom_config = if (null != obj) {
                    // custom_config may arrive as a JSON text or a nested object. Any other type
                    // throws ClassCastException, which is caught, so custom_config stays null.
                    if (obj is String) JSONObject(obj) else (obj as JSONObject)
                } else {
                    null
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        try {
            if (true == custom_config?.has("qyproxy_game_config")) {
                val obj = custom_config?.opt("qyproxy_game_config")
                qyProxyGameConfig = if (null != obj) {
                    // Kept as text: a string is used as is, and any other value is serialized with
                    // toString.
                    if (obj is String) obj else obj.toString()
                } else {
                    null
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        val extraAccArrList = ArrayList<String>()
        //多进程加速
        try {
            // A "*" entry and any non-string entry are skipped. An entry ending in ".*" is
            // expanded against every non-blank channel suffix. For example, "com.a.*" with
            // suffixes [".x", ""] adds only "com.a.x".
            if (configHolder.accJson?.has("process_name") == true) {
                val jsonArray = configHolder.accJson?.optJSONArray("process_name")
                if (jsonArray != null && jsonArray.length() > 0) {
                    val len = jsonArray.length()
                    for (i in 0 until len) {
                        val itemJsonObj = jsonArray.get(i)
                        if (itemJsonObj is String) {
                            if ("*" == itemJsonObj) {
                                continue
                            }
                            if (itemJsonObj.endsWith(".*")) {
                                val tPackName = itemJsonObj.removeSuffix(".*")
                                val suffixesList = JyAccScanGameUtils.instance.allChannelPkgSuffix
                                for (k in 0 until suffixesList.size) {
                                    if (suffixesList[k].isBlank()) {
                                        continue
                                    }
                                    extraAccArrList.add("$tPackName${suffixesList[k]}")
                                }
                            } else {
                                extraAccArrList.add(itemJsonObj)
                            }
                        } else {
                            continue
                        }
                    }
                }
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
        //处理多进程加速
        if (extraAccArrList.isNotEmpty()) {
            // The package list is overwritten only when at least one name was collected; otherwise
            // any earlier value stays.
            accUtility.accInfoContext?.accGameInfo?.extraAccPkgNameList = extraAccArrList
        }

        //是否启用lwip协议栈
        if (configHolder.accJson?.has("enable_lwip") == true) {
            // This is three-state: it stays null when the key is absent, is true only when the
            // value is 1, and is false otherwise.
            enableLwip =
                (null != configHolder.accJson && 1 == configHolder.accJson?.optInt("enable_lwip"))
        }

        //单进程单通道（传统模式），全进程多加速模式
        if (configHolder.accJson?.has("process_channel_mode") == true) {
            // True only when process_channel_mode is exactly "all"; any other value or a missing
            // key leaves it false.
            isQuicGame =
                ("all" == configHolder.accJson?.optString("process_channel_mode"))
        }

        AccLogManager.getInstance().writeLog("====checkParallelInterfaceCallResult==>${qyProxyGameConfig}==>${acc_obj_list}==>${split_flow_flag}==>${zone_flag}==>${node}==>${enableLwip}==>${isQuicGame}", false)

        val transferBean = JyAccTransferBean(
            accUtility.accInfoContext,
            node,
            node.accMode,
            jyAccDomainSplitFlowConfig?.ns_server,
            false,
            split_flow_flag,
            qyProxyGameConfig,
            zone_flag,
            null,
            null,
            accUtility.userInfo,
            isQuicGame,
            null,
            null,
            null,
            acc_obj_list.toString(),
            enableLwip,
            false,
            false,
            null,
            null,
        )
        // The primary node is taken from the bean's selectNode. Both fields must be set before
        // proceed so that downstream stages see them.
        accUtility.primaryNode = transferBean.selectNode
        accUtility.transferBean = transferBean
        configHolder.proceed(accUtility)
    }
}
