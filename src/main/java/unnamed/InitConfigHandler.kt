package unnamed

import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.utils.AccLogManager

/**
 * Answer of the per-game init config request of NodeSelectionStep: a parsed config is cached
 * under the game id, made the session's initConfig and reported as (true, null); an empty answer
 * or a failed request is reported as (false, message).
 */
class InitConfigHandler(
    private val utility: AccSessionController,
    private val step: NodeSelectionStep,
    private val gameId: Int,
    private val onResult: (Boolean, String?) -> Unit
) : ResponseHandler {

    override fun onResponse(response: String?) {
        val config = JsonUtils.fromJson(response, JyAccUnifiedInitConfigBean::class.java, null)
        if (config == null) {
            onResult(false, "init config is empty!")
            return
        }
        step.initConfigCache[gameId] = config
        utility.initConfig = config
        onResult(true, null)
    }

    override fun onError(errorCode: Int, httpCode: Int, errorMsg: String?): Boolean {
        AccLogManager.getInstance().writeLog(
            ErrorLogMessageBuilder.formatLog(AccLogManager.getInstance(), "=====load====init config====err=>(", httpCode, ')', errorMsg),
            false
        )
        onResult(false, errorMsg)
        return false
    }
}
