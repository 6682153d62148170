/*
 * Builds the split-flow configuration once the path query has finished and passes it to the
 * transfer step. The query result's split_flow text is AES-CBC decrypted with the session's key
 * and IV, then decoded to JSON. That JSON is wrapped with CN2, local DNS and optional five-tuple
 * proxy data, logged, and written to the config file. The same decoded text is then parsed into
 * JyAccDomainSplitFlowConfig for AccTransferBuilder. Each failure stage reports its own game-flow
 * result code through session.callWithDefaults.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import java.io.File
import org.json.JSONObject
import app.acc.domain.ResultCode

class SplitFlowConfigTask(
    private val service: NodeSelectionStep,
    private val session: AccSessionController,
    private val node: JyAccNodeBean.Node?,
) : () -> Unit {

    override fun invoke() {
        // The transfer builder is created before any check, so a null node throws here even when
        // the query failed.
        val transferBuilder = unnamed.AccTransferBuilder(service, session, node!!)
        val parsedData = service.pathResult
        // isSuccess must be exactly true; null or false goes to the failure branch at the end.
        if (parsedData != null && parsedData.isSuccess == true) {
            val okJsonStr = parsedData.okJsonStr
            // Blank or unparsable okJsonStr gives null and is reported as GameFlowDataNull.
            val json = if (okJsonStr.isNullOrBlank()) null else {
                try {
                    JSONObject(okJsonStr)
                } catch (e: Exception) {
                    JsonUtils.reportError(e)
                    e.printStackTrace()
                    null
                }
            }
            if (json != null) {
                // A missing or blank split_flow is reported as GameFlowDataEmpty; decryption is
                // never tried.
                val splitFlow = if (json.has("split_flow")) json.getString("split_flow") else null
                if (splitFlow.isNullOrBlank()) {
                    session.callWithDefaults(
                        ResultCode.GameFlowDataEmpty.value,
                        session.application?.getString(R.string.msg_game_flow_empty),
                        session.gameInfo,
                        session.startListener
                    )
                } else {
                    // A null key or IV from a missing accConfig is passed straight through to the
                    // decrypt call.
                    val decryptedText = CipherUtil.lazyHolder.value.decryptAesCbc(
                        session.accConfig?.aesDecryptPwd,
                        session.accConfig?.aesDecryptIvS,
                        splitFlow
                    )
                    // A decode or JSON failure is logged and turned into null, which is reported
                    // below as GameFlowDataErr.
                    val divertJson = try {
                        if (AccHelper.instance == null) {
                            AccHelper.instance = AccHelper()
                        }
                        val base64Data = AccHelper.instance!!.decodeJsonText(decryptedText)
                        base64Data?.let { JSONObject(it) }
                    } catch (e: Exception) {
                        if (AccLogManager.instance == null) {
                            AccLogManager.instance = AccLogManager()
                        }
                        LogHelper.appendAndLog(
                            LogMessageBuilder.startLogMessage(AccLogManager.instance!!, "====分流Json转换异常====>:"),
                            e.message ?: e.toString(),
                            AccLogManager.instance!!,
                            false
                        )
                        null
                    }
                    if (divertJson == null) {
                        session.callWithDefaults(
                            ResultCode.GameFlowDataErr.value,
                            session.application?.getString(R.string.msg_game_flow_err),
                            session.gameInfo,
                            session.startListener
                        )
                    } else {
                        val helper = AccHelper.get()
                        val serverList = helper.getServerIpList(session.application)
                        // The written config always has isExclusiveNode false and the divert JSON.
                        // The cn2 and local sections are added only when serialization returns
                        // text, and haProxy only when a five-tuple config exists.
                        val splitConfig = JSONObject().apply {
                            put("isExclusiveNode", false)
                            put("divert", divertJson)
                            JsonUtils.toJson(JyAccDomainSplitFlowConfig.Cn2Info(service.cn2Server), null)?.let {
                                put("cn2", JSONObject(it))
                            }
                            val localIp = helper.getLocalIp(session.application, null)
                            val serverInfo = JyAccDomainSplitFlowConfig.LocalInfo.Server(
                                localaddress = localIp,
                                localdnsserver = serverList[0],
                                localdnsservers = serverList.toMutableList(),
                                mark = 24
                            )
                            JsonUtils.toJson(JyAccDomainSplitFlowConfig.LocalInfo(serverInfo), null)?.let {
                                put("local", JSONObject(it))
                            }
                            service.fiveTupleConfig?.let { fiveTuple ->
                                val haProxy = JyAccDomainSplitFlowConfig.HaProxy(
                                    fiveTuple.node_list?.toMutableList(),
                                    fiveTuple.exclusive_node_list?.toMutableList(),
                                )
                                JsonUtils.toJson(haProxy, null)?.let {
                                    put("haProxy", JSONObject(it))
                                }
                            }
                        }

                        val configText = splitConfig.toString()
                        if (AccLogManager.instance == null) {
                            AccLogManager.instance = AccLogManager()
                        }
                        // The full config text is logged before it is written, bypassing the level
                        // check.
                        AccLogManager.instance!!.writeLog(
                            "=======saveAccSplitFlowConfigJson====>:$configText",
                            checkLevel = false
                        )

                        // The config file must be written before transferBuilder runs, since the
                        // file path comes from the same helper.
                        helper.writeTextFile(
                            File(helper.getConfigFilePath(session.application)),
                            configText
                        )

                        // The text is decoded a second time from decryptedText and parsed into the
                        // config class. It is not taken from the assembled splitConfig.
                        transferBuilder(
                            JsonUtils.fromJson(
                                helper.decodeJsonText(decryptedText),
                                JyAccDomainSplitFlowConfig::class.java,
                                null
                            )
                        )
                    }
                }
            } else {
                session.callWithDefaults(
                    ResultCode.GameFlowDataNull.value,
                    session.application?.getString(R.string.msg_game_flow_null),
                    session.gameInfo,
                    session.startListener
                )
            }
        } else {
            // A missing result gives httpCode -1. The generic GameFlowDataFail callback runs only
            // when the boolean callback does not return true.
            if (true != session.invokeBoolCallback(parsedData?.httpCode ?: -1, service.pathResult?.errMsg)) {
                session.callWithDefaults(
                    ResultCode.GameFlowDataFail.value,
                    session.application?.getString(R.string.msg_game_flow_fail),
                    session.gameInfo,
                    session.startListener
                )
            }
        }
    }
}
