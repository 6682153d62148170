/*
 * Runs an acceleration request through a chain of seven steps and manages the login token on the
 * session from ServiceFactory. execute refuses to start while configState holds a non-blank
 * message. Otherwise it writes the context and filtered acc types onto the session, links the
 * steps and hands the session to the first one. updateUserToken stores the token directly, or for
 * an external SDK sends it with a user-info request.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.pipeline.JyAccPipelineUtilityByOpenApi
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.AppCategory as AccelerateType
import app.acc.domain.ResultCode
import unnamed.HttpMethod

class AccPipeline(
    private val stepForPrepare: PrepareAccStep = PrepareAccStep(),
    private val stepForStart: StartStage = StartStage(),
    private var stepForDetails: AccDetailStep = AccDetailStep(),
    private var stepForSplitFlow: SplitFlow = SplitFlow(),
    private var stepForCombin: CombinStartTask = CombinStartTask(),
) {
    /**
     * These two steps are built per pipeline and, unlike the others, cannot be supplied through
     * the constructor.
     */
    private var stepForNodeHandle: NodeHandle = NodeHandle()
    private var stepForNodeAfter: NodeAfterStep = NodeAfterStep()
    private val tag = "JyAccPipeline"
    /**
     * A non-blank value blocks execute; null or blank means init succeeded. It starts non-blank,
     * so execute fails until something clears it, directly or through initErrMsg.
     */
    var configState: String? = "not call init config data"
    @JvmField val controllerLazy =
        lazy { ServiceFactory.invoke() }
    /** The session the steps run on (the owning AccController's currentState). */
    val session: AccSessionController get() = controllerLazy.value
    /**
     * Reading controllerLazy.value here runs ServiceFactory.invoke() during construction, so
     * session and this utility share one instance from the start.
     */
    private var openApiUtility: JyAccPipelineUtilityByOpenApi =
        JyAccPipelineUtilityByOpenApi(controllerLazy.value)

    // Other names the SDK uses for the members here.
    val openApi: JyAccPipelineUtilityByOpenApi get() = openApiUtility
    var initErrMsg: String?
        get() = configState
        set(value) {
            configState = value
        }

    fun setLoginCredential(token: String?, extraParams: Map<String, Any?>?, listener: OnAccDataListener?) =
        updateUserToken(token, extraParams, listener)

    fun execute(accContext: JyAccInfoContext, isRetry: Boolean) {
        AccLogManager.getInstance().writeLog("=====JyAccPipeline====>🚀execute🚀", false)
        // 配置未初始化完成时直接回调失败
        if (!configState.isNullOrBlank()) {
            // No step runs; the failure goes out with AccInitConfigNotOk and the game's package
            // and zone flag, with a null message if the session has no application.
            controllerLazy.value.callWithDefaults(
                ResultCode.AccInitConfigNotOk.getValue(),
                controllerLazy.value.application?.getString(R.string.msg_acc_not_init_ok),
                accContext.accGamePkgName,
                accContext.accGameZoneFlag
            )
            return
        }
        controllerLazy.value.let {
            // Game-type requests switch to HotSpot when the session status is either of these
            // modes, before the context is stored on the session.
            if (accContext.isAccTypeTheGame() && (it.accStatus.isQyLjb() || it.accStatus.isLagoConsole())) {
                accContext.setCurAccelerateType(AccelerateType.HotSpot)
            }
            it.accInfoContext = accContext
            val productConfig = it.accConfig?.accProductLineType
            accContext.accExtraConfig?.run {
                // A pair counts only with a non-blank first value and a positive second, so ("x",
                // 0) or ("", 3) becomes null. The Google pair also needs the product line's
                // googleAccType. Dropped pairs are logged and passed on as null.
                val validVSpaceAccType =
                    vSpaceAccType?.takeIf { pair -> pair.first.isNotBlank() && pair.second > 0 }
                val validGoogleAccType =
                    googleAccType?.takeIf { pair -> pair.first.isNotBlank() && pair.second > 0 }
                        ?.takeIf { productConfig?.googleAccType != null }
                if (vSpaceAccType != null && validVSpaceAccType == null) {
                    AccLogManager.getInstance()
                        .writeLog("ignore invalid vSpaceAccType:${vSpaceAccType}", false)
                }
                if (googleAccType != null && validGoogleAccType == null) {
                    AccLogManager.getInstance().writeLog(
                        "ignore invalid or unsupported googleAccType:${googleAccType}",
                        false,
                    )
                }
                productConfig?.updateRuntimeAccTypes(
                    vSpaceAccType = validVSpaceAccType,
                    googleAccType = validGoogleAccType,
                )
            }
            //运行态计时打点开始
            accContext.accBootTimeConsuming?.let { bt ->
                if (isRetry) bt.resumeUserClickPing() else bt.beginUserClickPing()
            }
            //开始
            stepForPrepare.setNext(stepForStart)
            // The links are reset on every call to the order prepare, start, details, node handle,
            // node after, split flow, combine.
            stepForStart.setNext(stepForDetails)
            stepForDetails.setNext(stepForNodeHandle)
            stepForNodeHandle.setNext(stepForNodeAfter)
            stepForNodeAfter.setNext(stepForSplitFlow)
            stepForSplitFlow.setNext(stepForCombin)
            if (isRetry) {//如果是重试则放开启重试
                // A retry resumes the click timer, allows 25 retries and enters at the start step,
                // skipping prepare; a first attempt begins the timer and runs from prepare.
                stepForStart.maxRetries = 25
                stepForStart.handle(it)
            } else stepForPrepare.handle(it)
        }
    }

    /**
     * token 会覆盖控制器的token
     */
    fun updateUserToken(
        token: String?,
        extraParams: Map<String, Any?>? = null,
        listener: OnAccDataListener? = null
    ) {
        AccLogManager.getInstance()
            .writeLog("=====updateUserToken===setOrDelTokenStr=>${!token.isNullOrBlank()}==extraParams=>${extraParams?.keys}", false)
        controllerLazy.value.let {
            // A null or blank token clears the session's login token and reports success at once,
            // with no request.
            if (token.isNullOrBlank()) {
                it.updateLoginToken(null)
                listener?.invoke(true, null, null)
            } else {
                if (it.accStatus.isSdkExternal()) {
                    val paramsMap = extraParams ?: emptyMap()
                    // The body is extraParams plus token, which replaces any caller token key, and
                    // client_type, the third mainAccType value as text or empty; null values are
                    // sent as empty strings.
                    val bodyMap = paramsMap.toMutableMap().apply {
                        set("token", token)
                    }
                    bodyMap.set(
                        "client_type",
                        it.accConfig?.accProductLineType?.mainAccType?.third?.toString() ?: ""
                    )
                    // On an external SDK the listener is answered through LoginResultHandler after
                    // the user-info request, not immediately.
                    RequestHelper.sendWithListener(
                        JyAccNetworkRequest(
                            "/api/open_platform/v1/gh/user/get_info",
                            HttpMethod.Get,
                            it.accStatus.getCurUseDomain().baseDomain,
                            bodyMap.mapValues { (_, v) -> v?.toString() ?: "" }
                        ),
                        LoginResultHandler(this, listener)
                    )
                } else {
                    // Outside the external SDK the token is stored on the session and success is
                    // reported immediately.
                    it.updateLoginToken(token)
                    listener?.invoke(true, null, null)
                }
            }
        }
    }


}

/** Result of a user-token update: success, message, status code. */
typealias OnAccDataListener = (Boolean, String?, String?) -> Unit
