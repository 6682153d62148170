/*
 * Handles the split-flow config response. The encrypted split_flow field is AES-CBC decrypted with
 * the key and IV from the session config. The result is merged with CN2 and local DNS details into
 * one JSON payload, which is written to the store path. It is then parsed into the session's
 * splitFlowConfig before nextStep.proceed runs. Each failure point maps to its own error code: an
 * unparsable or empty response, a missing split_flow, undecodable content, or an HTTP error that
 * invokeBoolCallback does not handle.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode as AccErrorCode
import org.json.JSONObject
import java.io.File

/**
 * 分流配置请求的 HTTP 回调，解密并保存分流配置后通过 [nextStep] 执行下一步。
 */
class SplitFlowConfigCallback(
    val accUtility: AccSessionController,
    val nextStep: SplitFlowRequester,
) : ResponseHandler {
    override fun onResponse(response: String?) {
        // A null, blank or non-JSON response becomes null and ends in GameFlowDataNull; parse
        // errors are reported and swallowed.
        val data =
            response
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    try {
                        JSONObject(it)
                    } catch (e: Exception) {
                        JsonUtils.reportError(e)
                        e.printStackTrace()
                        null
                    }
                }
        if (data != null) {
            if (data.has("split_flow")) {
                val value = data.getString("split_flow")
                // A split_flow that is present but blank falls through to the GameFlowDataEmpty
                // callback, the same as a missing key.
                if (!value.isNullOrBlank()) {
                    val split_flow = data.getString("split_flow")
                    // 分流数据为加密内容，先用配置中的 AES 密钥解密
                    val decrypted = CipherUtil.lazyHolder.value.decryptAesCbc(
                        accUtility.accConfig?.aesDecryptPwd,
                        accUtility.accConfig?.aesDecryptIvS,
                        split_flow
                    )
                    var flowObject: JSONObject? = null
                    try {
                        // The decrypted text goes through handleCommonExceptionInternal before
                        // parsing; a null result or bad JSON leaves flowObject null, which reports
                        // GameFlowDataErr and stops.
                        flowObject = AccFileStore.getInstance().handleCommonExceptionInternal(decrypted)?.let { JSONObject(it) }
                    } catch (e: Exception) {
                        AccLogManager.getInstance()
                            .writeLog("====分流Json转换异常====>:${e.message ?: e}", false)
                    }
                    if (flowObject == null) {
                        // 如果解密后的分流数据为空
                        accUtility.invokeCallback(
                            AccErrorCode.GameFlowDataErr.getValue(),
                            accUtility.application?.getString(R.string.msg_game_flow_err),
                            accUtility.defaultGameId, accUtility.defaultRegion
                        )
                        return
                    }
                    val split_ips =
                        AccFileStore.getInstance().resolveIpList(accUtility.application)
                    val local_name =
                        AccFileStore.getInstance().resolveLocalName(accUtility.application, null)
                    val payload = JSONObject().apply {
                        put("divert", flowObject)
                        // The cn2 section uses the session's CN2 server, which the speed-test
                        // handler stores when CN2 is not required, or an empty Server when none is
                        // set.
                        JsonUtils.toJson(
                            JyAccDomainSplitFlowConfig.Cn2Info(
                                accUtility.cn2Server
                                    ?: JyAccDomainSplitFlowConfig.Cn2Info.Server()
                            ),
                            null
                        )?.let { put("cn2", JSONObject(it)) }
                        JsonUtils.toJson(
                            JyAccDomainSplitFlowConfig.LocalInfo(JyAccDomainSplitFlowConfig.LocalInfo.Server(
                                localaddress = local_name,
                                localdnsserver = split_ips[0],
                                localdnsservers = split_ips.toMutableList(),
                                mark = 24
                            )),
                            null
                        )?.let { put("local", JSONObject(it)) }
                    }
                    // Only the payload length is logged, not its content.
                    val jsonStr = payload.toString()
                    AccLogManager.getInstance().writeLog("=======saveAccSplitFlowConfigJson====>:${jsonStr.length}", false)
                    AccFileStore.getInstance().writeFile(
                        File(AccFileStore.getInstance().getStorePath(accUtility.application)),
                        jsonStr
                    )
                    // The bean is parsed again from the decrypted divert data, not from the
                    // written payload, so splitFlowConfig lacks the cn2 and local sections that
                    // the file holds.
                    val flowBean =
                        JsonUtils.fromJson(
                            AccFileStore.getInstance().handleCommonExceptionInternal(decrypted),
                            JyAccDomainSplitFlowConfig::class.java,
                            null
                        )
                    accUtility.splitFlowConfig = flowBean
                    // 执行下一步 proceed
                    nextStep.proceed(accUtility)
                    return
                }
            }
            //如果用户没有游戏分流数据
            accUtility.invokeCallback(
                AccErrorCode.GameFlowDataEmpty.getValue(),
                accUtility.application?.getString(R.string.msg_game_flow_empty),
                accUtility.defaultGameId, accUtility.defaultRegion
            )
        } else {
            //如果游戏分流数据为空
            accUtility.invokeCallback(
                AccErrorCode.GameFlowDataNull.getValue(),
                accUtility.application?.getString(R.string.msg_game_flow_null),
                accUtility.defaultGameId, accUtility.defaultRegion
            )
        }
    }

    /**
     * Logs the error, lets invokeBoolCallback try to handle it, and reports GameFlowDataFail
     * otherwise; it returns false whether or not the error was handled.
     */
    override fun onError(source: Int, code: Int, msg: String?): Boolean {
        AccLogManager.getInstance().writeLog("=====load====flow====err=>($code)$msg", false)
        val handled = accUtility.invokeBoolCallback(code, msg)
        if (!handled) {
            accUtility.invokeCallback(
                AccErrorCode.GameFlowDataFail.getValue(),
                accUtility.application?.getString(R.string.msg_game_flow_fail),
                accUtility.defaultGameId,
                accUtility.defaultRegion
            )
        }
        return false
    }
}
