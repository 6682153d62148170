/*
 * Handles the unified init config response. It stores the parsed bean on the controller and sets
 * state.configState to null on success or to an error text. It then logs the result and passes
 * configState to callback. In external SDK mode, success needs both the SaaS app id and the
 * product line. These then set the user agent, the SaaS config and, if present, mainAccValue, and
 * the remote GeoIP logic runs either way. onError clears the config and prefers a "msg" field from
 * a JSON error body over a fixed text.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.utils.AccLogManager
import com.qy.net.requester.bean.QyNetSaasConfigBean
import org.json.JSONObject

class UnifiedInitCallbackImpl(
    val state: AccPipeline,
    val callback: (String?) -> Unit,
) : ResponseHandler {

    override fun onResponse(response: String) {
        val controller = state.controllerLazy.value
        val initBean = JsonUtils.fromJson(response, JyAccUnifiedInitConfigBean::class.java, null) as JyAccUnifiedInitConfigBean?
        controller.initConfig = initBean

        if (controller.accStatus.isSdkExternal()) {
            // A null initBean yields null strings here, which count as blank and lead to the else
            // branch.
            if (!initBean?.getSaas_app_id().isNullOrBlank() && !initBean?.getSaas_product_line().isNullOrBlank()) {
                controller.accConfig?.apply {
                    updateApiUserAgent(controller.initConfig!!.getSaas_app_id())
                }
                controller.accConfig?.apply {
                    apiSaasConfigBean = QyNetSaasConfigBean(
                        controller.initConfig!!.getSaas_app_id(),
                        controller.initConfig!!.getSaas_product_line()
                    )
                }

                controller.initConfig!!.getSdk_channel_name()?.let {
                    controller.accStatus.mainAccValue = it
                }

                state.configState = null
            } else {
                state.configState = "external init parse saas data empty"
            }

            // The SDK instance is read under the companion's lock and may be null, in which case
            // nothing runs.
            val sdk = synchronized(JYAccSDK.Companion) {
                JYAccSDK.instance
            }
            sdk?.execRemoteGeoIpLogic()
        } else {
            // Outside external mode, only a missing bean is an error; blank SaaS fields are
            // accepted.
            state.configState = if (controller.initConfig == null) {
                "init config data empty"
            } else {
                null
            }
        }

        val accLogManager = AccLogManager.instance
        LogHelper.appendAndLog(
            StringBuilder("=====execUnifiedApiInitConfig====>external init parse data:")
                .append(controller.initConfig?.getSaas_app_id())
                .append(',')
                .append(controller.initConfig?.getSaas_product_line())
                .append("==>initErrorMsg:"),
            state.configState,
            accLogManager,
            false
        )

        callback.invoke(state.configState)
    }

    override fun onError(code: Int, errorCode: Int, errorMessage: String?): Boolean {
        state.controllerLazy.value.initConfig = null

        // A blank message, text that is not a JSON object, or an object without "msg" each give
        // null, so the default text below is used.
        val msg = errorMessage.takeUnless { it.isNullOrBlank() }?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                JsonUtils.checkMissingTypeParameter(e)
                e.printStackTrace()
                null
            }
        }?.takeIf { it.has("msg") }?.optString("msg")

        state.configState = msg ?: "init config data failure"

        if (AccLogManager.sharedInstance == null) {
            AccLogManager.sharedInstance = AccLogManager()
        }
        val logManager = AccLogManager.sharedInstance!!
        LogHelper.appendAndLog(
            StringBuilder("=====execUnifiedApiInitConfig====>err:")
                .append('(')
                .append(errorCode)
                .append(')')
                .append(errorMessage)
                .append("==>initErrorMsg:"),
            state.configState,
            logManager,
            false
        )
        callback.invoke(state.configState)
        // Always returns false after the callback has run.
        return false
    }
}
