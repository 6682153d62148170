/*
 * Handles the split flow config reply. onResponse validates and decrypts the data, merges it with
 * CN2, local network and five-tuple data into one JSON file, stores a JyAccDomainSplitFlowConfig
 * on the session and advances the listener stage. Each failed check reports its own ResultCode
 * through callWithDefaults and returns without calling proceed. The CN2 server and five-tuple
 * config are whatever was stored on the controller before this runs; Cn2SpeedResultHandler, for
 * example, sets cn2Server. onError returns false on both of its paths.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import org.json.JSONObject
import java.io.File
import app.acc.domain.ResultCode as AccErrorCode

/**
 * 分流配置请求回调
 *
 * 负责接收服务端返回的加密分流数据，解密并解析后，
 * 与 CN2/本地/五元组配置合并序列化为分流配置 JSON 写入本地文件，
 * 最终解析成 JyAccDomainSplitFlowConfig 对象并触发下一阶段。
 */
class SplitFlowDataCallback(
    val accUtility: AccSessionController,
    val listener: SplitFlowConfigRequest
) : ResponseHandler {

    /**
     * 分流数据加载成功回调
     * 处理流程：解析响应JSON → 提取"split_flow"加密字段 → 解密 → 解析为JSON →
     * 组合divert/cn2/local/haProxy四块数据 → 序列化为JSON写入文件 →
     * 转为JyAccDomainSplitFlowConfig对象 → 触发下一阶段流程节点
     * 数据为空、字段缺失或解析失败时回调对应错误码
     */
    override fun onResponse(response: String?) {
        // A null, blank or unparsable response leaves rootJson null. Parse errors are logged, not
        // rethrown.
        var rootJson: JSONObject? = null
        if (response != null && response.isNotBlank()) {
            try {
                rootJson = JSONObject(response)
            } catch (e: Exception) {
                JsonUtils.logException(e)
                e.printStackTrace()
            }
        }

        if (rootJson == null) {
            accUtility.callWithDefaults(
                AccErrorCode.GameFlowDataNull.value,
                accUtility.application?.getString(R.string.msg_game_flow_null),
                accUtility.defaultGameId,
                accUtility.defaultRegion)
            return
        }

        // A split_flow string that is present but blank counts as empty, the same as a missing
        // key.
        if (!rootJson.has("split_flow") || rootJson.getString("split_flow").isBlank()) {
            accUtility.callWithDefaults(
                AccErrorCode.GameFlowDataEmpty.value,
                accUtility.application?.getString(R.string.msg_game_flow_empty),
                accUtility.defaultGameId,
                accUtility.defaultRegion)
            return
        }

        val encryptedData = rootJson.getString("split_flow")

        val encBase: CryptoHelper = CryptoFactory.create()

        // If accConfig is null, a null key and a null IV are passed to decryptAesCbc.
        val decryptedResult = encBase.decryptAesCbc(
            accUtility.accConfig?.aesDecryptPwd,
            accUtility.accConfig?.aesDecryptIvS,
            encryptedData)

        // 解密后的数据还需经 AccHelper.decodeSplitFlow 转换才能得到 JSON 字符串
        var parsedData: JSONObject? = null
        // The try covers both decoding and JSON parsing, so an exception in either step, or a null
        // decode result, ends in GameFlowDataErr below.
        try {
            if (AccHelper.instance == null) {
                AccHelper.instance = AccHelper()
            }
            val decodedString = AccHelper.decodeSplitFlow(decryptedResult)
            parsedData = if (decodedString != null) JSONObject(decodedString) else null
        } catch (e: Exception) {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            LogHelper.appendAndLog(
                LogMessageBuilder.startLogMessage(AccLogManager.instance!!, "====分流Json转换异常====>:"),
                e.message ?: e.toString(),
                AccLogManager.instance!!,
                false)
        }

        if (parsedData == null) {
            accUtility.callWithDefaults(
                AccErrorCode.GameFlowDataErr.value,
                accUtility.application?.getString(R.string.msg_game_flow_err),
                accUtility.defaultGameId,
                accUtility.defaultRegion)
            return
        }

        // 合并 divert/cn2/local/haProxy 四块数据为最终的 JSON 文件
        val accHelper = AccHelper.provider.getInstance()
        // The resolved addresses feed the local block below, where indexing [0] requires at least
        // one result.
        val dnsResults = accHelper.resolveAddresses(accUtility.application, "114.114.114.114")
        val jSONObjectFinal = JSONObject()
        jSONObjectFinal.put("divert", parsedData)

        // Without a stored cn2Server a default Server is serialized, so the cn2 block is written
        // whenever toJson returns a value.
        val cn2Server = accUtility.cn2Server
            ?: JyAccDomainSplitFlowConfig.Cn2Info.Server()
        val tmpCn2 = JyAccDomainSplitFlowConfig.Cn2Info(cn2Server)
        val cn2Json = JsonUtils.toJson(tmpCn2, null)
        cn2Json?.let { jSONObjectFinal.put("cn2", JSONObject(it)) }

        val localIp = accHelper.resolveLocalIp(accUtility.application, null)
        // The local server entry takes the local IP, the first resolved address, the full address
        // list and the constant 24, in that order.
        val tmpLocal = JyAccDomainSplitFlowConfig.LocalInfo(
            JyAccDomainSplitFlowConfig.LocalInfo.Server(
                localIp,
                dnsResults[0],
                dnsResults.toMutableList(),
                24))
        val localJson = JsonUtils.toJson(tmpLocal, null)
        localJson?.let { jSONObjectFinal.put("local", JSONObject(it)) }

        // The haProxy block is added only when fiveTupleConfig is set. HaProxy receives node_list
        // first and exclusive_node_list second.
        accUtility.fiveTupleConfig?.let { fiveTupleConfig ->
            val config = JyAccUnifiedTrafficLinkBean.FiveTupleConfig(
                fiveTupleConfig.exclusive_node_list,
                fiveTupleConfig.node_list
            )
            val tmpHa = JyAccDomainSplitFlowConfig.HaProxy(
                config.node_list?.toMutableList(),
                config.exclusive_node_list?.toMutableList())
            val haJson = JsonUtils.toJson(tmpHa, null)
            haJson?.let { jSONObjectFinal.put("haProxy", JSONObject(it)) }
        }

        val savedJsonStr = jSONObjectFinal.toString()
        AccLogManager.sharedHolder.get().writeLog(
            "=======saveAccSplitFlowConfigJson====>:$savedJsonStr",
            false)
        // The merged JSON is written to the split flow file path before the config object is
        // built.
        accHelper.writeFile(File(AccHelper.getSplitFlowFilePath(accUtility.application)), savedJsonStr)

        // The session config is parsed from the divert data alone, decoded a second time here, not
        // from the merged JSON saved to the file.
        accUtility.domainSplitFlowConfig = JsonUtils.fromJson(
            AccHelper.decodeSplitFlow(decryptedResult),
            JyAccDomainSplitFlowConfig::class.java,
            null
        ) as JyAccDomainSplitFlowConfig?
        listener.proceed(accUtility)
    }

    /**
     * 分流数据加载失败回调
     * 先交给 invokeBoolCallback 处理，
     * 若其返回 true 则直接返回，否则回调分流加载失败错误码
     */
    override fun onError(code: Int, reason: Int, message: String?): Boolean {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog(
            ErrorLogMessageBuilder.formatLog(AccLogManager.instance!!, "=====load====flow====err=>(", reason, ')', message),
            false)
        // invokeBoolCallback receives the reason argument, not code.
        val resultUnInterRequest = accUtility.invokeBoolCallback(reason, message)
        // 已被处理则直接返回 false，否则回调分流加载失败错误码
        if (true == resultUnInterRequest) {
            return false
        }
        // Only an error that invokeBoolCallback did not handle reaches here. It is reported as
        // GameFlowDataFail.
        val reasonMsg = accUtility.application?.getString(R.string.msg_game_flow_fail)
        accUtility.callWithDefaults(
            AccErrorCode.GameFlowDataFail.value,
            reasonMsg,
            accUtility.defaultGameId,
            accUtility.defaultRegion)
        return false
    }
}
