package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.acc.domain.AccEnvironment
import app.acc.domain.AccState
import app.acc.domain.ActionType
import app.acc.domain.NotificationState
import app.acc.domain.ReportKind
import app.acc.domain.ResultCode
import app.acc.domain.RunMode
import app.acc.domain.StopFlag
import app.vpn.event.DisconnectReason
import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.bean.JyAccTransferBean
import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.listener.OnJyAccAccelerateListener
import com.jy.acc.sdk.listener.OnJyAccCheckVpnListener
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.common.core.JyAccConnectionStatus
import org.json.JSONArray
import org.json.JSONObject
import java.util.Timer
import kotlin.jvm.internal.Ref
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AccModels.AccConfig
import unnamed.AccModels.AccProxyType as AccMode

/**
 * One acceleration controller of the SDK (the main one, and one for pure acceleration). It drives a
 * start: runs the pipeline on a session (checks, game/zone/node info through the SDK's network
 * requests, node speed tests, split flow), turns the resulting transfer bean into the VPN profile
 * ([AccConfig]), gets VPN consent, starts and binds the VPN service, and reports every state change
 * to the bound [OnJyAccAccelerateListener]s.
 */
class AccController(val controllerType: RunMode, val host: AccControllerHost) {

    constructor(host: AccControllerHost) : this(RunMode.Main, host)

    val type: RunMode
        get() = controllerType

    /** Persisted acceleration state (last/ok game, node, mode, timestamps) under Qy or Pure keys. */
    val stateStore: AccControllerStore = AccControllerStore(controllerType, ControllerAccSuccessCheck(this))

    val accSettings: AccControllerStore
        get() = stateStore

    /** Timing and node-ping tasks with their listeners. */
    val taskManager: AccTaskScheduler = AccTaskScheduler(
        ControllerApplicationReference(host),
        ControllerInitCheck(host),
        ControllerAccSuccessRef(this),
        LinkProxyStarter(this),
        PingPortResolver(this),
    )

    /** VPN consent, start and binding of the VPN service for this controller. */
    val vpnPermissionHelper: VpnProxyController = VpnProxyController(
        controllerType,
        stateStore,
        ControllerApplicationGetter(host),
        AccFlagReference(this),
        ControllerInitCheck2(host),
        ControllerAccSuccessCheck(this),
        CallbackEventRef(this),
    )

    /** The start pipeline; created by initController / initSession. */
    var pipeline: AccPipeline? = null

    /** The pipeline's session (what the steps call accUtility). */
    val currentState: AccSessionController?
        get() = pipeline?.session

    private val accelerateListeners = CopyOnWriteArrayList<OnJyAccAccelerateListener>()

    var accStatus: AccState = AccState.AccNormal
    var accFlag: StopFlag = StopFlag.FlagForWaitAcc
    var stepCode: Int = ResultCode.BootAccWaiting.value
    var retryCount: Int
        get() = stepCode
        set(value) {
            stepCode = value
        }

    /** True from the VPN start until the service reports connected or failed. */
    @Volatile
    var isAccStarting: Boolean = false
    val accelerating: Boolean
        get() = isAccStarting || accStatus == AccState.AccSuccess

    @Volatile
    var isConnecting: Boolean = false
    var timer: Timer? = null
    var startTime: Long = 0L
    val _startTime: Long
        get() = startTime
    var progress: Int = 0
        private set

    internal var stopCause: DisconnectReason = DisconnectReason.Default
    var accelerateListenersMuted: Boolean = false
    var isIntegerReported: Boolean = false

    /** A start waiting for the running acceleration to stop (game switch). */
    var infoContext: JyAccInfoContext? = null
    var listenerHolder: PendingStartLauncher? = PendingStartLauncher(this)

    /** The last transfer bean handed to the VPN, kept for a retry. */
    var transferBean: JyAccTransferBean? = null
    var isRestarting: Boolean = false
    var isUserStopped: Boolean = false
    var pendingAccTask: Runnable? = null
    var soCoverageFlushListener: ((String, String, String) -> Unit)? = null

    /** Key of this controller's VPN event record (and its reporter's stored reports). */
    val eventRecordKey: String = if (controllerType == RunMode.Pure) "PureVpnEventStr" else "QyVpnEventStr"

    private val mainHandler = Handler(Looper.getMainLooper())

    // ------------------------------------------------------------------ setup

    /**
     * Sets up the pipeline; [externalConfigLoader] receives the external config JSON stored for the
     * product line (nothing when none is stored).
     */
    fun initController(accProductLineType: Any?, externalConfigLoader: (String) -> Unit) {
        AccLogManager.instance.writeLog("JyAccController[$controllerType] initController:$accProductLineType", false)
        initSession(null)
        // The session reads its product line (domains, acc types) as its accStatus.
        (accProductLineType as? AccEnvironment)?.let { currentState?.accStatus = it }
        stateStore.getString("QyAccExternalConfig", "PureAccExternalConfig")?.let { externalConfigLoader(it) }
        taskManager.stopTimingTask()
        taskManager.stopNodePingTask()
        SdkInitAction(this).invoke()
        // The init config request: until it answers, the pipeline refuses to start (AccInitConfigNotOk).
        val accPipeline = pipeline ?: return
        val productLine = Ref.ObjectRef<AccEnvironment>().apply { element = accPipeline.session.accStatus }
        InitConfigRequester(accPipeline, SdkInitCallback(host.sdk, productLine)).invoke()
    }

    /** Creates the pipeline when needed and wires its session to this controller. */
    fun initSession(initConfig: JyAccUnifiedInitConfigBean?) {
        val accPipeline = pipeline ?: AccPipeline().also { pipeline = it }
        val session = accPipeline.session
        if (initConfig != null) session.initConfig = initConfig
        session.runtimeStore = stateStore
        if (session.reportSink == null) session.reportSink = AccReporter(accPipeline, eventRecordKey)
        session.callbacks = buildCallbacks(session)
    }

    private fun buildCallbacks(session: AccSessionController): JyAccControllerCallbacks = JyAccControllerCallbacks(
        isSdkInitialized = { host.isControllerSdkInitialized() },
        sdkNotInitMessage = ControllerNotInitMessage(host),
        isAccSuccess = { isControllerAccSuccess(null) },
        isStarting = { isAccStarting },
        isVpnStage = { accelerating },
        hasWaitingSwitch = ControllerActiveCheck(this),
        handleExistingAcceleration = GameSwitchHandler(this, session),
        notifyEvent = { code, msg, gameId, region, data ->
            // A step's failure code ends the start (status AccFailure); other codes are plain events.
            if (accStatus == AccState.AccStarting && isStartFailureCode(code)) failStart(code, msg, null)
            else notifyAccEvent(code, msg, data, gameId, region)
        },
        notifyProgress = { progress, gameId, region -> notifyAccProgress(progress, gameId, region) },
        notifyExtra = { kind, data, gameId, region, callback -> reportAccEvent(kind, data, gameId, region, callback) },
        notifyAdditionalInfo = NotifyAdditionalInfoRef(this),
        checkHttpError = { code, msg -> checkHttpErrorCodeHint(code, msg) },
        startVpn = { bean -> startGameAccForStartVpn(bean, false) },
        saveRetryTransfer = TransferBeanSaver(this),
        setConfigProcessing = ConfigProcessingReference(this),
        getSplitFlowCachePath = {
            if (isPureMode()) AccHelper.pureCachePath(session.application) else AccHelper.cachePath(session.application)
        },
        resetNormalStart = AccStartCallback(this, session),
        resetPureStart = AccStartCallback(this, session),
    )

    @JvmName("getCurrentStateFn") fun getCurrentState(): AccSessionController? = currentState

    fun getAccUtility(): AccSessionController? = currentState

    fun getPipelineUtility(): AccSessionController? = currentState

    @JvmName("getInfoContextFn") fun getInfoContext(): JyAccInfoContext? = currentState?.accInfoContext

    fun getReporter() = currentState?.reportSink

    fun isPureMode(): Boolean = controllerType == RunMode.Pure

    fun getLoginCredential(): String? = currentState?.userInfo?.login_credential

    // ------------------------------------------------------------------ listeners

    fun bindAccListener(listener: OnJyAccAccelerateListener?) {
        if (listener != null) accelerateListeners.addIfAbsent(listener)
    }

    fun addAccelerateListener(listener: OnJyAccAccelerateListener) = bindAccListener(listener)

    fun unbindAccListener(listener: OnJyAccAccelerateListener?) {
        if (listener != null) accelerateListeners.remove(listener)
    }

    fun clearAccListeners() = accelerateListeners.clear()

    private fun gamePkgName(gamePkgName: String? = null): String? =
        gamePkgName?.takeIf { it.isNotBlank() } ?: currentState?.defaultGameId ?: currentState?.accInfoContext?.accGamePkgName

    private fun gameZoneFlag(gameZoneFlag: String? = null): String? =
        gameZoneFlag?.takeIf { it.isNotBlank() } ?: currentState?.defaultRegion ?: currentState?.accInfoContext?.accGameZoneFlag

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post { action() }
    }

    // ------------------------------------------------------------------ notifications to the app

    fun notifyAccEvent(code: Int, msg: String?, extra: Any?, gamePkgName: String?, gameZoneFlag: String?) {
        AccLogManager.instance.writeLog("JyAccController[$controllerType] event($code):$msg", false)
        if (accelerateListenersMuted) return
        val pkg = gamePkgName(gamePkgName)
        val zone = gameZoneFlag(gameZoneFlag)
        onMain { accelerateListeners.forEach { it.onAccEventCallBack(code, msg, extra, pkg, zone) } }
    }

    fun notifyAccProgress(progress: Int, gameId: String?, areaHint: String?) {
        this.progress = progress
        if (accelerateListenersMuted) return
        val pkg = gamePkgName(gameId)
        val zone = gameZoneFlag(areaHint)
        onMain { accelerateListeners.forEach { it.onAccCurrentProgress(progress, pkg, zone) } }
    }

    fun onAccProgress(progress: Int, gameName: String?, zoneName: String?) = notifyAccProgress(progress, gameName, zoneName)

    fun updateProgress(progress: Int) = notifyAccProgress(progress, null, null)

    fun notifyAccCode(code: Int) = updateProgress(code)

    private fun notifyAccStatus(status: AccState, code: Int, msg: String?, extra: Any?) {
        accStatus = status
        if (accelerateListenersMuted) return
        val pkg = gamePkgName()
        val zone = gameZoneFlag()
        onMain { accelerateListeners.forEach { it.onAccCurrentStatus(status, pkg, zone, code, msg, extra) } }
    }

    /** As above, for a given game package and zone flag (null takes the current ones). */
    fun notifyAccStatus(status: AccState, gamePkgName: String?, gameZoneFlag: String?, code: Int, msg: String?, extra: Any?) {
        accStatus = status
        if (accelerateListenersMuted) return
        val pkg = gamePkgName(gamePkgName)
        val zone = gameZoneFlag(gameZoneFlag)
        onMain { accelerateListeners.forEach { it.onAccCurrentStatus(status, pkg, zone, code, msg, extra) } }
    }

    /** Refreshes the VPN notification for [state]. */
    fun notifyAccState(state: NotificationState) {
        val ctx = currentState?.accInfoContext ?: stateStore.loadAccInfo("curAccOkGameInfo", "curPureAccOkGameInfo")
        try {
            AccLogManager.instance.refreshNotification(ctx, state, getAccService(), ctx?.accGameInfo?.cn_name, null)
        } catch (e: Exception) {
            AccLogManager.instance.writeLog("notifyAccState($state) err:${e.message ?: e}", false)
        }
    }

    /** Asks the app about [kind]; the first listener with an answer wins. */
    fun reportAccEvent(
        kind: ReportKind, data: Any?, gameId: String?, region: String?,
        callback: ((String?) -> Unit)?
    ): JyAccPreFrontFailureBean? {
        val pkg = gamePkgName(gameId)
        val zone = gameZoneFlag(region)
        val asyncCallback: ((JyAccPreFrontFailureBean?) -> Unit)? =
            callback?.let { cb -> { bean: JyAccPreFrontFailureBean? -> cb(bean?.let { AccHelper.getInstance().toJson(it) }) } }
        for (listener in accelerateListeners) {
            val ret = listener.onAccExtraInfoEvent(kind, data, pkg, zone, asyncCallback)
            if (ret != null) return ret
        }
        return null
    }

    fun notifyAccExtra(kind: ReportKind, data: Any?, gameId: String?, region: String?, callback: ((Any?) -> Any?)?): Any? =
        reportAccEvent(kind, data, gameId, region, callback?.let { cb -> { s: String? -> cb(s); Unit } })

    /** Sends the selected node's extra info to the app once a start begins. */
    fun onNodeAdditionalUpload() {
        val node = currentState?.currentNode ?: return
        reportAccEvent(ReportKind.AdditionalNodeUpload, node, null, null, null)
    }

    /** A hint of the app for a special HTTP error code; true when the app handled it. */
    fun checkHttpErrorCodeHint(httpCode: Int, errMsg: String?): Boolean {
        val hint = host.sdk.onAccAssistantListener?.checkSpecialSceneEventCode(httpCode) ?: return false
        notifyAccEvent(httpCode, hint, errMsg, null, null)
        return true
    }

    /** Whether the app allows [operation] for the context's acceleration type (Android 17 adaptation). */
    fun checkAndroid17Adaptation(context: JyAccInfoContext, operation: String): Boolean {
        // Only an Android 17 (API 37) device needs the app's adaptation.
        if (Build.VERSION.SDK_INT < ANDROID_17_API) return true
        val listener = host.sdk.onAccAssistantListener ?: return true
        val accType = context.curAccelerateType
        val msg = "Android 17 adaptation is required for $operation"
        val allowed = listener.onCheckAndroid17Adaptation(accType, operation, msg)
        if (!allowed) {
            notifyAccEvent(ResultCode.Android17AdaptationRequired.value, msg, null, context.accGamePkgName, context.accGameZoneFlag)
        }
        return allowed
    }

    // ------------------------------------------------------------------ state

    fun isControllerAccSuccess(callTag: String?): Boolean =
        accStatus == AccState.AccSuccess && accFlag != StopFlag.FlagForErrStopped

    fun isControllerAccSuccess2(callTag: String?): Boolean = isControllerAccSuccess(callTag)

    fun isAccSuccess(callTag: String?): Boolean = isControllerAccSuccess(callTag)

    /** Whether the running acceleration is for this game (id or package) and zone. */
    fun isAccOkForGameInfo(gameId: Int?, gamePkgName: String?, gameZoneFlag: String?): Boolean {
        if (!isControllerAccSuccess(null)) return false
        val okGameId = stateStore.getOkGameId(true)
        val okPkg = stateStore.getPkgName(true)
        val sameGame = (gameId != null && gameId == okGameId) || (!gamePkgName.isNullOrBlank() && gamePkgName == okPkg)
        return sameGame && (gameZoneFlag.isNullOrBlank() || gameZoneFlag == stateStore.getZoneFlag(true))
    }

    fun isSameErrorState(gameId: Int?, gamePkgName: String?, gameZoneFlag: String?): Boolean =
        isAccOkForGameInfo(gameId, gamePkgName, gameZoneFlag)

    /** Whether an operation like a probe may run now: SDK ready and acceleration up. */
    fun checkCanExec(callTag: String?, operation: String): Boolean {
        val ok = host.isControllerSdkInitialized() && !isAccStarting && isControllerAccSuccess(callTag)
        if (!ok) AccLogManager.instance.writeLog("JyAccController[$controllerType] can't exec $operation", false)
        return ok
    }

    fun resetAccState() {
        timer?.cancel()
        timer = null
        isConnecting = false
        isAccStarting = false
        accStatus = AccState.AccNormal
        progress = 0
        stopCause = DisconnectReason.Default
    }

    // ------------------------------------------------------------------ VPN service

    /** Name of the session in the VPN service: "QyPure" for pure acceleration, else the mode in use. */
    fun getAccFlag(): String {
        if (isPureMode()) return AccMode.QyPure.name
        return (transferBean?.accMode ?: stateStore.getLastMode() ?: AccMode.QyVpn).name
    }

    fun getAccTag(): String = getAccFlag()

    fun getAccelerateTypeName(): String = getAccFlag()

    fun getAccService(): AccService? = vpnPermissionHelper.vpnStateHolder?.let { AccService(it) }

    fun applyConfigOperation(typeKey: String, valueJsonObj: JSONObject?): Boolean {
        val operation = JSONObject().put("type", typeKey).put("value", valueJsonObj ?: JSONObject())
        return setConfigProcessing(JSONObject().put("operations", JSONArray().put(operation)).toString())
    }

    fun setConfigProcessingByDirectly(typeKey: String, valueJsonObj: JSONObject?): Boolean =
        applyConfigOperation(typeKey, valueJsonObj)

    /** Hands a config batch to the running session; false when nothing runs. */
    fun setConfigProcessing(configJson: String?): Boolean {
        if (configJson.isNullOrBlank() || !accelerating) return false
        val service = getAccService() ?: return false
        return try {
            service.applyConfig(getAccFlag(), configJson)
            true
        } catch (e: Exception) {
            AccLogManager.instance.writeLog("setConfigProcessing err:${e.message ?: e}", false)
            false
        }
    }

    fun preemptSystemVpn(resultHandler: OnJyAccCheckVpnListener) {
        resultHandler.onCheckAccVpnPermissionStart()
        vpnPermissionHelper.requestVpnPermission(null, resultHandler, null)
    }

    /** Events of the VPN service (ActionType.VpnAction) and of the consent/binding (AccAction). */
    fun dispatchCallback(event: CallbackEvent) {
        when (event.source) {
            ActionType.AccAction -> onAccAction(event.code, event.name)
            ActionType.VpnAction -> onVpnAction(event)
        }
    }

    fun handleCallback(event: CallbackEvent) = dispatchCallback(event)

    private fun onAccAction(code: Int, msg: String?) {
        when (code) {
            ResultCode.VpnAuthCheckPass.value, ResultCode.AccAsyncContinueCallback.value -> return
            else -> failStart(code, msg, null)
        }
    }

    private fun onVpnAction(event: CallbackEvent) {
        val level = JyAccConnectionStatus.values().getOrNull(event.code) ?: return
        val msg = event.message
        when (level) {
            JyAccConnectionStatus.LEVEL_VPN_START, JyAccConnectionStatus.LEVEL_VPN_AUTH -> {
                isConnecting = true
                notifyAccState(NotificationState.AccAuthIng)
                updateProgress(70)
            }
            JyAccConnectionStatus.LEVEL_VPN_TUN -> {
                notifyAccState(NotificationState.AccConfigIng)
                updateProgress(85)
            }
            JyAccConnectionStatus.LEVEL_VPN_CONNECTED, JyAccConnectionStatus.LEVEL_VPN_RESUME -> onConnected()
            JyAccConnectionStatus.LEVEL_VPN_CONNECTING_TIMEOUT, JyAccConnectionStatus.LEVEL_VPN_CONNECTED_TIMEOUT ->
                failStart(ResultCode.VpnConnectTimeout.value, msg, NotificationState.AccConnectTimeOut)
            JyAccConnectionStatus.LEVEL_VPN_AUTH_FAILED ->
                failStart(ResultCode.VpnAuthError.value, msg, NotificationState.AccAuthError)
            JyAccConnectionStatus.LEVEL_VPN_CONFIG_VPN_FAILED, JyAccConnectionStatus.LEVEL_VPN_CONFIG_VPN_TIMEOUT ->
                failStart(ResultCode.VpnInitConfigFail.value, msg, NotificationState.AccNotConnected)
            JyAccConnectionStatus.LEVEL_VPN_CONFIG_FAIL ->
                failStart(ResultCode.VpnLinkConfigFail.value, msg, NotificationState.AccNotConnected)
            JyAccConnectionStatus.LEVEL_VPN_NOT_CONNECTED ->
                failStart(ResultCode.VpnNotConnNode.value, msg, NotificationState.AccNotConnected)
            JyAccConnectionStatus.LEVEL_VPN_FORCE_OFFLINE ->
                onStopped(ResultCode.VpnForceOffline.value, msg, DisconnectReason.VpnForceOffline)
            JyAccConnectionStatus.LEVEL_VPN_SYS_REVOKE ->
                onStopped(ResultCode.VpnSysRevoke.value, msg, DisconnectReason.VpnSystemRevoke)
            JyAccConnectionStatus.LEVEL_VPN_DISCONNECTED, JyAccConnectionStatus.LEVEL_VPN_LOGOUT,
            JyAccConnectionStatus.LEVEL_VPN_LOGOUT_TIMEOUT ->
                onStopped(ResultCode.AccStopForUser.value, msg, null)
            JyAccConnectionStatus.LEVEL_VPN_FINAL_IDLE ->
                onFinalExited(JyAccEventTarget(gamePkgName(), gameZoneFlag()), msg ?: "FINAL_IDLE", 0L)
            JyAccConnectionStatus.LEVEL_VPN_COVERAGE_FLUSH -> {
                val parts = msg?.split("|").orEmpty()
                soCoverageFlushListener?.invoke(parts.getOrElse(0) { "" }, parts.getOrElse(1) { "" }, parts.getOrElse(2) { msg ?: "" })
            }
            else -> AccLogManager.instance.writeLog("JyAccController[$controllerType] vpn ${level.name}:$msg", false)
        }
    }

    private fun onConnected() {
        timer?.cancel()
        timer = null
        isConnecting = false
        isAccStarting = false
        accFlag = StopFlag.FlagForWaitAcc
        stepCode = ResultCode.AccFinalSuccess.value
        val ctx = currentState?.accInfoContext
        val bean = transferBean
        stateStore.putString("QyAccOkIpStr", "PureAccOkIpStr", bean?.selectNode?.public_ip)
        stateStore.putString("QyAccOkModeName", "PureAccOkModeName", bean?.accMode?.name)
        stateStore.putString("QyAccLastAccMode", "PureAccLastAccMode", bean?.accMode?.name)
        stateStore.putString("QyAccOkGamePkgName", "PureAccOkGamePkgName", ctx?.accGamePkgName)
        stateStore.putString("QyAccOkZoneFlag", "PureAccOkZoneFlag", ctx?.accGameZoneFlag)
        stateStore.putIntByMode(ctx?.accGameInfo?.id ?: -1, "QyAccOkGameId", "PureAccOkGameId")
        stateStore.putLong("QyAccSuccessTimestamp", "PureAccSuccessTimestamp", host.sdk.curSyncDateTimeMill())
        AccOkStateUpdate(stateStore, ctx).invoke()
        StartSuccessLogger(this).invoke()
        notifyAccStatus(AccState.AccSuccess, ResultCode.AccFinalSuccess.value, null, null)
        notifyAccState(NotificationState.AccConnected)
        updateProgress(100)
        notifyAccEvent(ResultCode.AccFinalSuccess.value, currentState?.application?.getString(R.string.msg_game_now_acc_ok), null, null, null)
        currentState?.application?.let { getReporter()?.reportAccAttempt(it, ResultCode.AccFinalSuccess.value, null, false) }
    }

    /** Ends the quality record of an acceleration that was up. */
    private fun commitQuality(wasOk: Boolean) {
        if (!wasOk) return
        currentState?.application?.let { getReporter()?.commitQuality(it, stopCause, infoContext != null) }
    }

    /** Codes the pipeline's steps report when a start cannot go on (init, data, node, flow, VPN). */
    private fun isStartFailureCode(code: Int): Boolean =
        code in ResultCode.GameAppInitNull.value..ResultCode.GameDataEmpty.value ||
            code == ResultCode.Android17AdaptationRequired.value ||
            code in ResultCode.OpenUserTokenExpire.value..ResultCode.VpnServiceCrash.value

    /** A start that did not reach connected: reports [code] and ends the VPN session. */
    private fun failStart(code: Int, msg: String?, state: NotificationState?) {
        timer?.cancel()
        timer = null
        isConnecting = false
        isAccStarting = false
        accFlag = StopFlag.FlagForErrStopped
        stepCode = code
        stateStore.putLong("QyAccFailureTimestamp", "PureAccFailureTimestamp", host.sdk.curSyncDateTimeMill())
        state?.let { notifyAccState(it) }
        // The failure's event reaches the pages while the status still says starting (the phone
        // page shows its VIP dialog for a 220 only then); the failure status follows.
        onMain {
            notifyAccEvent(code, msg, null, null, null)
            notifyAccStatus(AccState.AccFailure, code, msg, null)
        }
        currentState?.application?.let { getReporter()?.reportAccAttempt(it, code, msg, false) }
        stopVpnService(false)
    }

    private fun onStopped(code: Int, msg: String?, reason: DisconnectReason?) {
        if (reason != null) stopCause = reason
        // An app's stop of an acceleration that was up has set AccOkStopping (stopAccByReason).
        val wasOk = isControllerAccSuccess(null) || accStatus == AccState.AccOkStopping
        commitQuality(wasOk)
        resetAccState()
        accFlag = if (wasOk) StopFlag.FlagForOkStopped else StopFlag.FlagForErrStopped
        // The pages tell an OK stop from a failed one by the flag's name as the message.
        notifyAccStatus(AccState.AccNormal, code, accFlag.name, null)
        notifyAccState(NotificationState.AccDisConnected)
        notifyAccEvent(code, msg, null, null, null)
        vpnPermissionHelper.unbindVpnService(currentState?.application)
        startPendingSwitch()
    }

    /** The VPN core went idle for good: the acceleration is over. */
    internal fun onFinalExited(sessionTask: JyAccEventTarget, exitReason: String, session: Long) {
        AccLogManager.instance.writeLog("JyAccController[$controllerType] final exited:$exitReason($session)", false)
        val wasOk = isControllerAccSuccess(null) || accStatus == AccState.AccOkStopping
        val stoppedOk = wasOk || (accStatus == AccState.AccNormal && accFlag == StopFlag.FlagForOkStopped)
        commitQuality(wasOk)
        resetAccState()
        accFlag = if (stoppedOk) StopFlag.FlagForOkStopped else StopFlag.FlagForErrStopped
        notifyAccStatus(AccState.AccNormal, ResultCode.AccFinalExited.value, exitReason, null)
        notifyAccState(NotificationState.AccExitIng)
        notifyAccEvent(ResultCode.AccFinalExited.value, exitReason, null, sessionTask.gamePkgName, sessionTask.gameZoneFlag)
        vpnPermissionHelper.unbindVpnService(currentState?.application)
        startPendingSwitch()
    }

    private fun startPendingSwitch() {
        if (infoContext != null) SwitchGameCallback(this).invoke()
    }

    // ------------------------------------------------------------------ start / stop

    /** Starts acceleration for [accContext]; a running one is stopped first (game switch). */
    fun startAcc(accContext: JyAccInfoContext?) {
        if (accContext == null) {
            notifyAccEvent(ResultCode.GameDataEmpty.value, currentState?.application?.getString(R.string.msg_game_info_null), null, null, null)
            return
        }
        if (!host.isControllerSdkInitialized()) {
            notifyAccEvent(ResultCode.GameAppInitNull.value, ControllerNotInitMessage(host).invoke(), null,
                accContext.accGamePkgName, accContext.accGameZoneFlag)
            return
        }
        if (!checkAndroid17Adaptation(accContext, "startAcc")) return
        startAccelerate(accContext)
    }

    /** Runs the start pipeline for [context]. */
    fun startAccelerate(context: JyAccInfoContext) {
        if (pipeline == null) initSession(null)
        val accPipeline = pipeline ?: return
        isUserStopped = false
        stopCause = DisconnectReason.Default
        startTime = System.currentTimeMillis()
        accStatus = AccState.AccStarting
        notifyAccStatus(AccState.AccStarting, ResultCode.GameWaitStarting.value, null, null)
        notifyAccState(NotificationState.AccStartBoot)
        accPipeline.execute(context, false)
    }

    /** Restarts from a saved transfer bean, skipping the pipeline. */
    fun startTransferAcc(bean: JyAccTransferBean, isRetry: Boolean) {
        if (pipeline == null) initSession(null)
        bean.accContext?.let { currentState?.accInfoContext = it }
        startTime = System.currentTimeMillis()
        startGameAccForStartVpn(bean, isRetry)
    }

    /**
     * The pipeline's result: builds the VPN profile from [bean], gets consent, then starts and binds
     * the VPN service. A connect timeout is armed until the service reports connected.
     */
    fun startGameAccForStartVpn(bean: JyAccTransferBean, isRetry: Boolean) {
        transferBean = bean
        isRestarting = isRetry
        isAccStarting = true
        isConnecting = true
        accStatus = AccState.AccStarting
        updateProgress(60)
        val profile = buildProfile(bean)
        val ctx = bean.accContext
        stateStore.putString("QyAccLastAccIpStr", "PureAccLastAccIpStr", bean.selectNode.public_ip)
        val connectTimer = Timer()
        timer?.cancel()
        timer = connectTimer
        connectTimer.schedule(ConnectTimeoutTask(this, connectTimer, JyAccEventTarget(ctx?.accGamePkgName, ctx?.accGameZoneFlag)), CONNECT_TIMEOUT_MS)
        vpnPermissionHelper.requestVpnPermission(profile, null, null)
    }

    /** The VPN profile of one session, read by the service (AccVpnClient) to configure the core. */
    private fun buildProfile(bean: JyAccTransferBean): AccConfig {
        val ctx = bean.accContext
        val node = bean.selectNode
        val user = bean.accUserInfoBean ?: currentState?.userInfo
        val profile = AccConfig()
        profile.accFlag = getAccFlag()
        profile.vpnServiceFlag = 0
        profile.gameId = ctx?.realAccGameId ?: ctx?.accGameInfo?.id ?: -1
        profile.serverId = bean.realAccZoneId ?: ctx?.accZoneInfo?.id ?: -1
        profile.serverAddress = node.public_ip
        profile.serverPort = node.getUdpIngPort() ?: 0
        profile.sni = bean.tlsSniList
        profile.loginToken = user?.login_credential
        profile.username = user?.member_name
        profile.password = user?.member_pwd
        profile.selectZoneFlag = bean.selectZoneFlag
        profile.pingFullLink = bean.isPingFullLink == true
        profile.enableLwip = bean.isEnableLwip ?: true
        profile.enableFineDivert = bean.enableFineDivert
        profile.delayDetectionJson = bean.startDelayDetectionJson
        profile.reportUrl = bean.reportRequestUrl
        profile.globalConfigJson = bean.clientGlobalConfigJson
        profile.proxyGameConfigJson = bean.qyProxyGameConfigJson
        profile.divertRulesetJson = bean.divertRuleset
        return profile
    }

    /** Stops the running acceleration on the app's request; false when nothing runs. */
    fun stopAcc(appLayerCallStopMsg: String?): Boolean {
        if (!accelerating) return false
        stopAccByReason(DisconnectReason.AppLayerCallStop, appLayerCallStopMsg)
        return true
    }

    internal fun stopAccByReason(reason: DisconnectReason, msg: String?) {
        reason.causeMsg = msg
        stopCause = reason
        isUserStopped = reason == DisconnectReason.UserNormalStop || reason == DisconnectReason.AppLayerCallStop
        accStatus = if (isControllerAccSuccess(null)) AccState.AccOkStopping else AccState.AccErrStopping
        notifyAccState(NotificationState.AccExitIng)
        if (!stopVpnService(true)) onStopped(ResultCode.AccStopForUser.value, msg, reason)
    }

    /** Ends this controller's session in the VPN service; false when no service is bound. */
    private fun stopVpnService(isUserStop: Boolean): Boolean {
        val service = getAccService() ?: return false
        return try {
            service.stopService(getAccFlag(), getLoginCredential(), false, transferBean?.accMode != AccMode.QyProxy)
            true
        } catch (e: Exception) {
            AccLogManager.instance.writeLog("stopVpnService($isUserStop) err:${e.message ?: e}", false)
            false
        }
    }

    fun stopAccNodePingTask() = taskManager.stopNodePingTask()

    fun stopAccTimingTask() = taskManager.stopTimingTask()

    /** Re-sends the reports that failed to send earlier (after the SDK came up). */
    fun finishAttempt(application: Application, retryCount: Int, sdkToken: String, isSubChannel: Boolean) {
        AccLogManager.instance.writeLog("JyAccController[$controllerType] finishAttempt($retryCount,$isSubChannel)", false)
        getReporter()?.reCommitAccAttempt(application, isSubChannel)
        getReporter()?.reCommitAccQuality(application)
    }

    /** Starts a start that waited for a game switch. */
    class PendingStartLauncher(private val controller: AccController) {
        fun execute(context: JyAccInfoContext, isBoolean: Boolean) {
            if (isBoolean) controller.startAccelerate(context) else controller.startAcc(context)
        }
    }

    companion object {
        private const val CONNECT_TIMEOUT_MS = 30_000L
        private const val ANDROID_17_API = 37

        fun resetState(controller: AccController) = controller.resetAccState()

        /** Checks VPN consent for [controller] and, with a profile, starts the service. */
        fun checkVpn(controller: AccController?, profile: AccConfig?, beforeStart: Any?, listener: OnJyAccCheckVpnListener?, attempts: Int) {
            if (controller == null) {
                listener?.onCheckAccVpnPermissionEnd(false, false, "controller is null")
                return
            }
            AccLogManager.instance.writeLog("checkVpn attempts:$attempts", false)
            controller.vpnPermissionHelper.requestVpnPermission(profile, listener, null)
        }

        /** Stores (or with null removes) [value] under [key]. */
        fun saveToStorage(context: Context, key: String, value: String?) = AccReporter.saveToStorage(context, key, value)

        /** The cn2 addresses of the reports of [accSession]. */
        fun updateNodeIps(accSession: AccReporter, cn2: String? = null, dnSrv: String? = null) =
            accSession.updateNodeIps(cn2, dnSrv)

        /** The cn2 transit checks of the reports of [accSession]. */
        fun updateCn2Band(accSession: AccReporter, cn2Type: Int? = null, cn2DnType: Int? = null) =
            accSession.updateCn2Band(cn2Type, null, cn2DnType, null)
    }
}
