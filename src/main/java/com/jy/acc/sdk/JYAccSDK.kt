/*
 * Acts as the single public entry point of an acceleration SDK. It keeps the Application and
 * JyAccConfig that init stores, builds one main AccController on first use, and passes most calls
 * to it: its task manager, state store, pipeline and reporter. An optional pure-acceleration
 * controller takes part only when the config supports pure acceleration. Refine split flow, GeoIP
 * download, logging and network setup are handed to their own singletons. init must succeed first,
 * because checkApplicationContextIsInit and isInitConfigOk gate many calls on the stored
 * application, config and pipeline.
 */
package com.jy.acc.sdk

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import com.jy.acc.sdk.annotations.MainThreadOnly
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccInitEvent
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccRankingListBean
import com.jy.acc.sdk.bean.JyAccTransferBean
import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.controller.JyAccSpeedPingType
import com.jy.acc.sdk.listener.OnJyAccAccelerateListener
import com.jy.acc.sdk.listener.OnJyAccAssistantListener
import com.jy.acc.sdk.listener.OnJyAccCheckVpnListener
import com.jy.acc.sdk.listener.OnJyAccCustomizedNotifyBarListener
import com.jy.acc.sdk.listener.OnJyAccExecOnceNodeDelayAndLostListener
import com.jy.acc.sdk.listener.OnJyAccLogEventListener
import com.jy.acc.sdk.listener.OnJyAccNotifyPermissionListener
import com.jy.acc.sdk.listener.OnJyAccPreemptVpnListener
import com.jy.acc.sdk.listener.OnJyAccRefineListener
import com.jy.acc.sdk.listener.OnJyAccRefinePolicyListener
import com.jy.acc.sdk.listener.OnJyAccSpeedPingTaskListener
import com.jy.acc.sdk.listener.OnJyAccTimingTaskListener
import com.jy.acc.sdk.listener.OnJyReportGameListCallBack
import com.jy.acc.sdk.listener.OnLoadGameCategoryCallBack
import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack
import com.jy.acc.sdk.listener.OnLoadGameRankingListCallBack
import com.jy.acc.sdk.listener.OnLoadGameZoneDataCallBack
import com.jy.acc.sdk.listener.OnLoadUserPermissionDataCallBack
import com.jy.acc.sdk.utils.AccLogger
import com.jy.acc.sdk.utils.JyAccConfig
import com.jy.acc.sdk.utils.JyAccMultiLinkHopAccHost
import com.jy.acc.sdk.utils.JyAccSpeedTest
import com.jy.pingtool.core.JyAccMultiLinkHop
import com.jy.pingtool.listener.OnJyAccMultiHopTrackEventListener
import com.jy.pingtool.listener.OnJyAccMultiLinkHopListener
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.bean.QyNetInitConfig
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AccModels.AccProxyType as AccMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.vpn.event.EventType as ReportFieldType
import app.vpn.event.DisconnectReason as StopReason
import unnamed.HttpMethod as HttpRequestType
import app.acc.domain.StopFlag as AccFlag
import app.acc.domain.AccEnvironment as AccProductLine
import app.acc.domain.NotificationState as AccState
import app.acc.domain.ResultCode as AccStepCode
import app.acc.domain.UploadMessage as LogUploadResult
import unnamed.AccController
import unnamed.AccControllerHost
import unnamed.AccPipeline
import unnamed.AccPipelineUtility
import unnamed.AccReporter
import unnamed.AccResumeTask
import unnamed.CallbackEvent
import unnamed.CommonUtils
import unnamed.StateHolder as DownloadHandle
import unnamed.FlagStore
import unnamed.GeoIpReportCallback as GeoIpDownloadFinisher
import unnamed.GeoIpDownloadListener
import unnamed.RequestState as GeoIpDownloadTask
import unnamed.GeoIpDbManager as GeoIpManager
import unnamed.RequestHelper as HttpClient
import unnamed.JyAccNetworkRequest as HttpRequest
import unnamed.JsonUtils
import unnamed.LogAspectAdapter
import unnamed.NodeDelayAndLostResultHandler
import unnamed.NodePingTimerTask
import unnamed.NotifyPermissionHelper
import unnamed.PreemptPermissionResultHandler
import unnamed.PreemptVpnController
import unnamed.RefineFlowStatus
import unnamed.isDeploying
import unnamed.isInFlight
import unnamed.RefineSplitFlowManager
import unnamed.SdkControllerHost
import unnamed.SystemVpnChecker

/**
 * The constructor is private, so the only instance comes from getInstance, and every caller shares
 * one set of controllers, listeners and config.
 */
class JYAccSDK private constructor() {

    /**
     * Holds the SDK constants and the singleton slot, so static callers can reach the shared
     * instance without holding a reference.
     */
    companion object {
        /**
         * Appears in init logs and credential logs, is sent as the jyAccSdkVer HTTP header during
         * init, and is returned by getSdkVerCode.
         */
        const val SDK_VER_CODE = "20261106_143458_jyguardShrink"
        const val DEFAULT_PKG_NAME = "com.jy.accelerator.placeholder.pkg"
        const val DEFAULT_ZONE_FLAG = "jyAcceleratorPlaceholderZoneFlag"
        const val DEFAULT_JY_TOKEN = "JyPlaceholderToken"
        const val DELAY_WAIT_VAL = 99999f
        const val DELAY_MAX_VAL = 9999f
        /**
         * Logged by checkApplicationContextIsInit when the check runs from init. init also throws
         * it, prefixed with an emoji, when that check fails there.
         */
        const val SDK_INIT_NULL_MSG = "The Init Application or JyAccConfig is Null, Please Check!"
        /**
         * Logged by checkApplicationContextIsInit for calls made after init. startAccNodePingTask
         * also sends it to ping listeners when the task manager reports it is not initialised.
         */
        const val SDK_NOT_INIT_MSG = "The SDK is not initialized, please call init in Application to initialize the SDK"
        const val NOTIFY_ACTION = "JyNotifyAction"
        const val NOTIFY_PARAM = "JyNotifyParam"
        const val NOTIFY_REQ_CODE = Int.MAX_VALUE
        /**
         * handleNotifyPermissionResult acts only on this request code. The host Activity must pass
         * its permission results on with this same code.
         */
        const val NOTIFY_PERMISSION_REQ_CODE = 23130
        const val EXTERNAL_JY_ACC_SDK = "external-acc-sdk"

        /**
         * A public mutable slot. getInstance fills it lazily; peekInstance and curInstance only
         * read it and never build an instance.
         */
        @JvmField
        var instance: JYAccSDK? = null

        /**
         * The instance if one was built, without building one.
         */
        @JvmStatic
        fun peekInstance(): JYAccSDK? = instance

        /**
         * Synchronized on the companion, so concurrent first calls still create only one JYAccSDK.
         * Later calls return the stored instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): JYAccSDK {
            if (instance == null) {
                instance = JYAccSDK()
            }
            return instance!!
        }

        /**
         * Returns the same instance as [getInstance] without constructing one when absent.
         */
        @JvmStatic
        @Synchronized
        internal fun curInstance(): JYAccSDK? {
            return instance
        }
    }

    /**
     * Null until init or setApplication assigns it. While it is null,
     * checkApplicationContextIsInit fails, so calls gated on it return false or null.
     */
    var application: Application? = null
        private set
    /**
     * Assigned in init together with application. Read by the config-driven switches such as
     * pure-acc support, log upload, server time offset and gateway API mode.
     */
    private var accConfig: JyAccConfig? = null

    // Property forms of the getters below, as the SDK's own classes read them.
    val curAccConfig: JyAccConfig?
        get() = accConfig

    val mainAccPipelineUtility: AccPipelineUtility?
        get() = getMainAccPipelineUtility()

    val mainAccProductLine: AccProductLine?
        get() = getMainAccProductLine()

    val mainAccProductLineDomains: JyAccConfig.JyAccServerDomains?
        get() = getMainAccProductLineDomains()

    val mainAccReporter: AccReporter?
        get() = getMainAccReporter()

    /**
     * The explicit JVM getter name keeps this property's getter from clashing with the
     * getAcctOnceGroupId function, which has the same JVM signature. The other renamed properties
     * below exist for the same reason.
     */
    @get:JvmName("acctOnceGroupIdValue")
    val acctOnceGroupId: String?
        get() = getAcctOnceGroupId()

    @get:JvmName("curAccOkGameIdValue")
    val curAccOkGameId: Int?
        get() = getCurAccOkGameId()

    @get:JvmName("curAccOkZoneIdValue")
    val curAccOkZoneId: Int?
        get() = getCurAccOkZoneId()

    @get:JvmName("curNewAccGameInfoValue")
    val curNewAccGameInfo: JyAccInfoContext?
        get() = getCurNewAccGameInfo()

    @get:JvmName("lastAccModeValue")
    val lastAccMode: AccMode?
        get() = getLastAccMode()

    @get:JvmName("isCurAccStartIngValue")
    val isCurAccStartIng: Boolean
        get() = isCurAccStartIng()

    @get:JvmName("isInitConfigOkValue")
    val isInitConfigOk: Boolean
        get() = isInitConfigOk()
    /**
     * 添加精简分流规则变化监听
     */
    fun addRefineSplitFlowListener(listener: OnJyAccRefineListener) {
        // Adds straight to the manager's listener collection with no duplicate check. Adding the
        // same listener twice may therefore register it twice.
        RefineSplitFlowManager.getInstance().refineListeners.add(listener)
    }

    /**
     * Set in init, or through setOnAccAssistantListener. During init it receives the lifecycle
     * events SdkEnter, NetworkSdkEnter, NetworkSdkExit and SdkExit, and a Result event when init
     * stops early.
     */
    var onAccAssistantListener: OnJyAccAssistantListener? = null
        private set
    /**
     * Both values are stored by setLanguageCode. The code is sent as a header only when both it
     * and the key are non-blank.
     */
    private var languageCode: String? = null
    private var languageCodeKey: String? = null
    /**
     * Read directly by listener binding and refine cleanup. Other pure operations go through
     * getPureAccController, which hides it unless the config supports pure acceleration.
     */
    internal var pureAccController: AccController? = null

	@Suppress("LongLine")
	fun applyNotificationPermission(activity: Activity
		, onNotifyPermissionListener: OnJyAccNotifyPermissionListener) {
        // Builds NotifyPermissionHelper on first use. The outcome reaches the listener only after
        // the Activity forwards its result to handleNotifyPermissionResult.
        notifyPermissionController.value.requestPermission(activity, onNotifyPermissionListener)
    }

	fun bindAccRelatedListener(onAccRelatedListener: OnJyAccAccelerateListener?) {
        // Reading mainAccController.value builds the main controller on first access, even before
        // init; init later calls initController on that same object.
        mainAccController.value.bindAccListener(onAccRelatedListener)
    }

    fun bindAccSpeedPingTaskListener(listener: OnJyAccSpeedPingTaskListener?) {
        val taskManager = mainAccController.value.taskManager
        AccLogger.getInstance().log("bindSpeedPingListener before:${taskManager.speedPingListeners},listener:$listener", false)
        // A null listener is ignored and an already registered one is skipped. Repeated binds
        // therefore never produce duplicate ping callbacks.
        if (listener != null && !taskManager.speedPingListeners.contains(listener)) {
            taskManager.speedPingListeners.add(listener)
        }
        AccLogger.getInstance().log("bindSpeedPingListener after:${taskManager.speedPingListeners},listener:$listener", false)
    }

    fun bindAccTimingTaskListener(listener: OnJyAccTimingTaskListener?) {
        val taskManager = mainAccController.value.taskManager
        AccLogger.getInstance().log("bindTimingListener before:${taskManager.timingListeners},listener:$listener", false)
        // Same rule as the speed ping list: null and already present timing listeners are not
        // added again.
        if (listener != null && !taskManager.timingListeners.contains(listener)) {
            taskManager.timingListeners.add(listener)
        }
        AccLogger.getInstance().log("bindTimingListener after:${taskManager.timingListeners},listener:$listener", false)
    }

    /**
     * Synchronized with clear and unbind. The listener is kept in pureAccRelatedListeners even
     * when getPureAccController returns null, and addIfAbsent prevents duplicates there.
     */
    @Synchronized
    fun bindPureAccRelatedListener(listener: OnJyAccAccelerateListener?) {
        if (listener == null) return
        pureAccRelatedListeners.addIfAbsent(listener)
        getPureAccController()?.bindAccListener(listener)
    }

    /**
     * Cancels the GeoIP download that execRemoteGeoIpLogic started. It returns at once when no
     * task is current. Setting started to true lets execRemoteGeoIpLogic abort before it creates
     * or uses its staging file.
     */
    fun cancelRemoteGeoIpDownload() {
        val geoIpManager = GeoIpManager.instance
        val downloadHandle: DownloadHandle?
        synchronized(geoIpManager) {
            val task = geoIpManager.currentCallback ?: return
            task.started.set(true)
            downloadHandle = geoIpManager.downloadTask
            // An already stopped task is not finished a second time. Otherwise the next task id
            // moves just past this task's creation time, and the task is finished with an empty
            // message.
            if (!task.stopped.get()) {
                // Example: a task created at 5000 makes the next task id 5001, so the following
                // execRemoteGeoIpLogic run gets a different id and staging file name.
                geoIpManager.nextTaskId = task.createdAtMillis + 1L
                GeoIpDownloadFinisher(task, geoIpManager).invoke("")
            }
        }
        // The in-flight request is cancelled after the lock is released, so the network cancel
        // never runs while geoIpManager is held. Only a handle whose reference is a Retrofit Call
        // is cancelled.
        if (downloadHandle != null) {
            downloadHandle.flag.set(true)
            (downloadHandle.reference.get() as? retrofit2.Call<*>)?.cancel()
        }
    }

    /**
     * The listener is stored on the helper before the start callback fires, and the helper is then
     * asked for permission with that stored listener and no Activity.
     */
    fun checkAccVpnPermission(onCheckVpnListener: OnJyAccCheckVpnListener) {
        val vpnPermissionHelper = mainAccController.value.vpnPermissionHelper
        vpnPermissionHelper.checkVpnListener = onCheckVpnListener
        onCheckVpnListener.onCheckAccVpnPermissionStart()
        vpnPermissionHelper.requestVpnPermission(null, vpnPermissionHelper.checkVpnListener, null)
    }

    /**
     * Without an application, the listener receives the start, permission and result callbacks,
     * all reporting failure, and the method returns false. Otherwise it returns true once the
     * request has begun.
     */
    fun checkAccVpnPermissionAndPreemptSystemVpn(listener: OnJyAccPreemptVpnListener?): Boolean {
        val controller = preemptVpnController.value
        val checkStart: (PreemptPermissionResultHandler) -> Unit = { resultHandler ->
            mainAccController.value.preemptSystemVpn(resultHandler)
        }
        return if (curInstance()?.getApplication() == null) {
            listener?.onPreemptVpnStart()
            listener?.onPreemptVpnPermissionResult(false, false, "$SDK_INIT_NULL_MSG, context is null")
            listener?.onPreemptVpnResult(false, "$SDK_INIT_NULL_MSG, context is null")
            false
        } else {
            // Each call gets a new id, and the id travels with PreemptPermissionResultHandler.
            // Example: calls A and B get ids 1 and 2; a late result for id 1 is ignored in
            // notifyOnPreemptVpnServiceResult.
            val requestId = ++controller.requestId
            controller.listener = listener
            listener?.onPreemptVpnStart()
            checkStart(PreemptPermissionResultHandler(requestId, controller))
            true
        }
    }

	/**
	 * Init succeeded only when both application and accConfig are set. isInitCall only picks which
	 * message is logged; a null value counts as false.
	 */
	internal fun checkApplicationContextIsInit(isInitCall: Boolean? = false): Boolean {
        return if (application == null || accConfig == null) {
            AccLogger.getInstance().log(
                if (isInitCall == true) SDK_INIT_NULL_MSG
                else SDK_NOT_INIT_MSG, false
            )
            false
        } else {
            true
        }
    }

    /**
     * Sends the HTTP error check to the pure or main controller. A pure request while pure
     * acceleration is unsupported returns false.
     */
    internal fun checkHttpErrorCodeHint(httpCode: Int,
                               errMsg: String?,
                               isPureAccelerate: Boolean? = false): Boolean {
        return if (isPureAccelerate == true) {
            getPureAccController()?.checkHttpErrorCodeHint(httpCode, errMsg) ?: false
        } else {
            mainAccController.value.checkHttpErrorCodeHint(httpCode, errMsg)
        }
    }

    fun checkMultiLinkHopLoadStatus(onMultiLinkHopListener: OnJyAccMultiLinkHopListener?): Boolean {
        return JyAccMultiLinkHop.checkMultiLinkHopLoadStatus(onMultiLinkHopListener)
    }

    /**
     * Asks both reporters to resend stored attempt data. The pure reporter takes part only when
     * pure acceleration is supported.
     */
    fun checkReCommitAccAttempt() {
        getMainAccReporter()?.reCommitAccAttempt(application, false)
        getPureAccReporter()?.reCommitAccAttempt(application, false)
    }

    @Throws(JSONException::class)
    fun checkReCommitAccQuality() {
        getMainAccReporter()?.reCommitAccQuality(application)
        getPureAccReporter()?.reCommitAccQuality(application)
    }

    fun cleanNodeDelayAndLostTask() {
        JyAccSpeedTest.getInstance().stopOncePingCoreTask()
    }

    fun clearAccRelatedListener() {
        mainAccController.value.clearAccListeners()
    }

    fun clearAccSpeedPingTaskListener() {
        val taskManager = mainAccController.value.taskManager
        AccLogger.getInstance().log("clearSpeedPingListeners before:${taskManager.speedPingListeners}", false)
        taskManager.speedPingListeners.clear()
        AccLogger.getInstance().log("clearSpeedPingListeners after:${taskManager.speedPingListeners}", false)
    }

    fun clearAccTimingTaskListener() {
        val taskManager = mainAccController.value.taskManager
        AccLogger.getInstance().log("clearTimingListeners before:${taskManager.timingListeners}", false)
        taskManager.timingListeners.clear()
        AccLogger.getInstance().log("clearTimingListeners after:${taskManager.timingListeners}", false)
    }

    fun clearAllAccLogFile(clearSourceInfo: String? = null): Boolean {
        return AccLogger.getInstance().clearAllLogFile(clearSourceInfo)
    }

    /**
     * The token is masked as *** in the log. Without init it returns false; otherwise it returns
     * true whether or not a pipeline existed to clear.
     */
    fun clearLoginCredential(): Boolean {
        AccLogger.getInstance().log("======clearLoginCredential($SDK_VER_CODE)====prepare===del=>${if (getJyUserLoginCredential().isNullOrBlank()) "" else "***"}", false)
        if (!checkApplicationContextIsInit()) {
            return false
        }
        // Any running, successful acceleration is stopped with reason DelJyUserToken before the
        // credential goes, so no session keeps using a removed token.
        if (isCurAccSuccess()) mainAccController.value.stopAccByReason(StopReason.DelJyUserToken,
            application?.getString(R.string.msg_acc_stop_token))
        if (isPureAccSuccess()) getPureAccController()?.let {
            it.stopAccByReason(StopReason.DelJyUserToken, application?.getString(R.string.msg_acc_stop_token))
        }
        // Clearing passes nulls and a callback that ignores the outcome on both pipelines, so the
        // result of the clear never reaches the caller.
        mainAccController.value.pipeline?.setLoginCredential(null, null) { _, _, _ -> }
        getPureAccController()?.pipeline?.setLoginCredential(null, null) { _, _, _ -> }
        return true
    }

    fun clearPureAccRelatedListener() {
        clearPureAccRelatedListenerForSdk()
    }

    /**
     * The host is handed to the main controller when it is built, giving the controller a way back
     * to this SDK object.
     */
    internal val controllerHost: AccControllerHost = SdkControllerHost(this)
    /**
     * Lazy, so the controller is built on first use, which can come from a getter called before
     * init. init then calls initController on this same instance.
     */
    private val mainAccController = lazy { AccController(controllerHost) }
    /**
     * Copy-on-write, so iteration never fails while a listener is added or removed. Writes also go
     * through the synchronized bind, clear and unbind methods.
     */
    internal val pureAccRelatedListeners = java.util.concurrent.CopyOnWriteArrayList< OnJyAccAccelerateListener>()

    @Synchronized
    internal fun clearPureAccRelatedListenerForSdk() {
        pureAccRelatedListeners.clear()
        pureAccController?.clearAccListeners()
    }

    /**
     * Resets refine settings on the main controller and, when present, the pure controller, both
     * in the pipeline utility and in the current transfer bean. setRefineSplitFlowPolicyListener
     * calls it when the policy changes.
     */
    internal fun clearRefineSplitFlowState() {
        listOfNotNull(mainAccController.value, pureAccController).forEach { controller ->
            controller.getPipelineUtility()?.apply {
                refineSplit = null
                refineCfg = null
                mergeRemoteDivert = false
            }
            controller.transferBean?.apply {
                refineSplitFlow = null
                divertRuleset = null
                enableFineDivert = false
            }
        }
    }

    fun containsInternalFlagData(flagKey: String,
                                 context: Context? = null): Boolean {
        // Falls back to application when no context is given. FlagStore receives null when neither
        // is available.
        return FlagStore.contains(flagKey, context ?: application)
    }

    /**
     * Local clock plus the server offset from the config. Example: local 1_000_000 ms with an
     * offset of 2_500 gives 1_002_500; with no config the offset is 0.
     */
    fun curSyncDateTimeMill(): Long {
        return System.currentTimeMillis() + (accConfig?.getServerDiffMills() ?: 0L)
    }

    /**
     * 同步时间，该时间为sdk网络中同步过来的时间
     */
    fun curSyncDateTimeStr(format: String = "yyyy-MM-dd HH:mm:ss"): String {
        // Returns an empty string when the time is 0 or less, when the pattern is blank, or when
        // SimpleDateFormat rejects the pattern. Formatting uses the device's default time zone.
        val syncDateTimeMill = curSyncDateTimeMill()
        val dateTimeStr = if (syncDateTimeMill > 0L && format.isNotBlank()) {
            try {
                val dateFormat: DateFormat = SimpleDateFormat(format)
                dateFormat.timeZone = TimeZone.getDefault()
                dateFormat.format(Date(syncDateTimeMill))
            } catch (e: Exception) {
                null
            }
        } else null
        return dateTimeStr ?: ""
    }

    /**
     * 部署指定游戏的精简分流文件。
     */
    fun deployRefineSplitFlow(gameId: Int) {
        // The gateway flag comes from the config and is false without one. The last argument is
        // false here and true when setRefineSplitFlowEnabled starts the deploy.
        RefineSplitFlowManager.getInstance().deploy(gameId, accConfig?.isGateWayUnifiedApi() ?: false, false)
    }

    fun destroyIcmpPingTool() {
        JyAccMultiLinkHop.destroyQyIcmpPingTool()
    }

    /**
     * @param event callback opt entity
     * @param isPureAccelerate true:纯加速回调，false:主加速回调
     * @desc 通用回调出口,根据加速类型选择执行的加速控制器
     */
    internal fun dispatchCallback(event: CallbackEvent, isPureAccelerate: Boolean) {
        // A pure event while pure acceleration is unsupported is dropped with no callback.
        if (isPureAccelerate)
            getPureAccController()?.dispatchCallback(event)
        else
            mainAccController.value.dispatchCallback(event)
    }

    /**
     * 将指定域名的流量分流到本地直连
     * @return null 表示成功；否则返回失败原因
     */
    @Throws(JSONException::class)
    fun domainNameListSplitFlowToLocal(domainNames: Array<String?>): String? {
        // Returns null on success and otherwise an error text. Main acceleration must have
        // succeeded and must not be restarting, because the divert is applied to the live session.
        val controller = mainAccController.value
        var errMsg: String? = null
        if (!controller.isAccStarting && controller.isAccSuccess(null)) {
            if (domainNames.isEmpty()) {
                errMsg = "The domain array is empty"
            } else {
                val domainArray = JSONArray()
                // Null and blank names are skipped, so the size limits below count only usable
                // entries. Example: ["a.com", "", null] yields one entry.
                for (domainName in domainNames) {
                    if (!domainName.isNullOrBlank()) {
                        domainArray.put(domainName)
                    }
                }
                // After filtering there must be between 1 and 1000 domains; anything outside that
                // range is rejected without touching the session.
                if (domainArray.length() <= 0) {
                    errMsg = "The domain array content is empty"
                } else if (domainArray.length() > 1000) {
                    errMsg = "The domain array is limited to 1000 entries"
                } else {
                    // Sends the local-route rule twice through the divert config operation. The
                    // first pass uses option changeDNSRequest and the second changeDNSResponse;
                    // failure of either gives an error.
                    val divertJson = JSONObject().put("outTag", "local").put("domains", domainArray)
                        .put("option", "changeDNSRequest")
                    val isRequestDivertOk = controller.applyConfigOperation("divert", divertJson)
                    // The same JSON object is reused. put replaces the option value, and the
                    // domains and outTag stay the same.
                    divertJson.put("option", "changeDNSResponse")
                    val isResponseDivertOk = controller.applyConfigOperation("divert", divertJson)
                    if (!isRequestDivertOk || !isResponseDivertOk) {
                        errMsg = "Failed to route the specified traffic to local"
                    }
                }
            }
        } else {
            // When not accelerated, it returns the localized not-accelerated text, or a fixed
            // English text when no context is available.
            AccLogger.getInstance().log("domainNameListSplitFlowToLocal error:${
                controller.getPipelineUtility()?.context?.getString(R.string.log_game_not_acc_ok)}", false)
            return controller.getPipelineUtility()?.context?.getString(R.string.log_game_not_acc_ok)
                ?: "Please accelerate successfully first"
        }
        return errMsg
    }

    fun execAccPause() {
        val controller = mainAccController.value
        try {
            // Passes the controller's tag to the service. Exceptions are printed and swallowed, so
            // a missing or failing service does not reach the caller.
            controller.getAccService()?.pauseAcc(controller.getAccTag())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun execAccResume(isCanUseIpAddress: Boolean? = null) {
        val controller = mainAccController.value
        // The resume runs as AccResumeTask after 500 ms, so the call returns before the resume
        // happens.
        CommonUtils.getInstance().postDelayed(500L, AccResumeTask(controller, isCanUseIpAddress))
    }

    fun execAccWaitNet() {
        val controller = mainAccController.value
        try {
            // Same pattern as execAccPause: the service gets the tag, and failures are printed but
            // not thrown.
            controller.getAccService()?.waitNetwork(controller.getAccTag())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun execNodeDelayAndLostTask(accNode:  JyAccNodeBean.Node?,
                                 speedPingType: JyAccSpeedPingType,
                                 sendPkgNum: Int? = 4,
                                 onExecOnceNodeDelayAndLostCallBack: OnJyAccExecOnceNodeDelayAndLostListener?) {
        val controller = mainAccController.value
        // When the probe is not allowed, the callback fires at once with false, the node's IP and
        // a delay of -1.
        if (!controller.checkCanExec(null, "probe")) {
            onExecOnceNodeDelayAndLostCallBack?.execOnceNodeDelayAndLost(false, accNode?.public_ip,
                -1L, 0L, 0.0f, 0.0f, null, null, null)
        } else {
            val taskManager = controller.taskManager
            // A missing node falls back to an empty IP and port -1, and a null packet count falls
            // back to 4. The task label includes the IP so log lines can be matched to the node.
            JyAccSpeedTest.getInstance().execNetworkDelayAndLost(
                taskManager.applicationProvider(),
                "execNodeDelayAndLostTask-${accNode?.public_ip}",
                speedPingType,
                accNode?.public_ip ?: "",
                accNode?.udpIngPort ?: -1,
                sendPkgNum ?: 4,
                accNode?.udping_zone_list?.toMutableList(),
                false,
                NodeDelayAndLostResultHandler(onExecOnceNodeDelayAndLostCallBack, accNode)
            )
        }
    }

    fun execOnNetworkChange(isNetConnected: Boolean, connNetworkName: String? = null) {
        val controller = mainAccController.value
        AccLogger.getInstance().log("execOnNetworkChange:$connNetworkName,$isNetConnected", false)
        try {
            // The last acceleration mode's name is sent, or an empty string when none is recorded.
            controller.getAccService()?.onNetworkChange(controller.stateStore.getLastAccMode()?.name ?: "",
                isNetConnected, connNetworkName ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 上报一次加速尝试事件
     * @param eventRecordKey 记录Key值,为空时使用默认值
     */
    fun execOnceAccAttemptReport(tryCode: Int,
                                 tryMsg: String,
                                 gameId: Int? = null,
                                 gameName: String? = null,
                                 zoneId: Int? = null,
                                 zoneName: String? = null,
                                 clientTypeFlag: Int? = null,
                                 eventRecordKey: String? = null): String? {
        // Builds a separate AccReporter on the main pipeline, so this one-off report does not
        // reset the controller's own reporter. The default record key is onceAcctAttemptKey. The
        // returned onceGroupId comes from that report.
        return AccReporter(getMainAccPipeline(), "QyVpnEventStr").apply {
                resetRecord(null, eventRecordKey ?: "onceAcctAttemptKey")
                updateDeviceInfo(application)
                recordGameInfo(application, gameId, gameName, zoneId, zoneName, null)
                clientTypeFlag?.let {
                    updateReportField(it, ReportFieldType.UpdateClientType)
                }
                // The attempt is sent only when application is set. Without it, the reporter is
                // still built and its onceGroupId is returned.
                application?.let { reportAccAttempt(it, tryCode, tryMsg, false) }
            }.onceGroupId
    }

    fun forceLoadMultiLinkMultiHopNodePing(callTag: String,
                                           gameId: Int? = null,
                                           zoneId: Int? = null,
                                           onMultiLinkHopListener: OnJyAccMultiLinkHopListener? = null): String? {
        return JyAccMultiLinkHop.forceLoadMultiLinkMultiHopNodePing(callTag, gameId, zoneId, onMultiLinkHopListener)
    }

    fun getAccLogFileStorageList(): List< File>? {
        return AccLogger.getInstance().getLogFileList()
    }

    fun getAcctOnceGroupId(): String? {
        // Null when there is no main reporter; otherwise the reporter's current onceGroupId.
        return getMainAccReporter()?.onceGroupId
    }

    internal fun getApplication(): Application? {
        return application
    }

    fun getCalcPromotion(delay: Int): Int {
        return JyAccSpeedTest.getInstance().getCalcPromotion(delay)
    }

    internal fun getCurAccConfig(): JyAccConfig? {
        return accConfig
    }

    fun getCurAccOkGameId(): Int? {
        // The state store is queried with true for the main controller; the pure getters below
        // pass false to their own controller's store.
        return mainAccController.value.stateStore.getAccOkGameId(true)
    }

    fun getCurAccOkGameInfo(): JyAccInfoContext? {
        // Each key pair names a main-acceleration key and a pure-acceleration key. The state store
        // decides which one to read.
        return mainAccController.value.stateStore.getInfoContext("curAccOkGameInfo", "curPureAccOkGameInfo")
    }

    /**
     * 当前加速成功的游戏名称
     */
    fun getCurAccOkGameName(): String? {
        val stateStore = mainAccController.value.stateStore
        // Every getCurAccOk* getter returns null unless the store reports acceleration success, so
        // stale values from an earlier session are never returned.
        return if (stateStore.isAccSuccessProvider()) stateStore.getString("QyAccOkGameName", "PureAccOkGameName") else null
    }

    fun getCurAccOkGamePkgName(): String? {
        return mainAccController.value.stateStore.getAccOkGamePkgName(true)
    }

    fun getCurAccOkGameZoneFlag(): String? {
        return mainAccController.value.stateStore.getAccOkGameZoneFlag(true)
    }

    /**
     * 加速成功的服务器ip
     */
    fun getCurAccOkIpStr(): String? {
        return mainAccController.value.stateStore.getAccOkIpStr(true)
    }

    fun getCurAccOkMode(): AccMode? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.isAccSuccessProvider()) stateStore.getAccMode("QyAccOkModeName", "PureAccOkModeName") else null
    }

    fun getCurAccOkPort(): Int? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.isAccSuccessProvider()) stateStore.getInt("QyAccOkPort", "PureAccOkPort") else null
    }

    fun getCurAccOkZoneId(): Int? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.isAccSuccessProvider()) stateStore.getInt("QyAccOkZoneId", "PureAccOkZoneId") else null
    }

    fun getCurAccOkZoneName(): String? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.isAccSuccessProvider()) stateStore.getString("QyAccOkZoneName", "PureAccOkZoneName") else null
    }

    fun getCurActivity(): Activity? {
        // Null when the logger holds no Activity reference or the reference has been cleared.
        return AccLogger.getInstance().curActivityRef?.get()
    }

    /**
     * 获得最新的加速操作的游戏信息
     */
    fun getCurNewAccGameInfo(): JyAccInfoContext? {
        return mainAccController.value.stateStore.getInfoContext("curNewAccGameInfo", "curNewPureAccGameInfo")
    }

    /**
     * 当前加速成功时使用的ping端口
     */
    fun getCurPingPort(): Int? {
        val stateStore = mainAccController.value.stateStore
        // Like the other current getters, this returns null unless acceleration currently
        // succeeds.
        return if (stateStore.isAccSuccessProvider()) stateStore.getInt("QyPingPort", "PurePingPort") else null
    }

    /**
     * @desc 获取目前游戏成功加速后的游戏id
     * 纯加速接口,可用来和游戏加速区分开
     */
    fun getCurPureAccOkGameId(): Int? {
        // All getCurPureAcc* getters return null when pure acceleration is unsupported or no pure
        // controller exists.
        return getPureAccController()?.stateStore?.getAccOkGameId(false)
    }

    /**
     * @desc 获取目前游戏成功加速后的游戏pkg
     * 纯加速接口,可用来和游戏加速区分开
     */
    fun getCurPureAccOkGamePkgName(): String? {
        return getPureAccController()?.stateStore?.getAccOkGamePkgName(false)
    }

    /**
     * @desc 获取当前游戏分区标识
     * 纯加速接口,可用来和游戏加速区分开
     */
    fun getCurPureAccOkGameZoneFlag(): String? {
        return getPureAccController()?.stateStore?.getAccOkGameZoneFlag(false)
    }

    /**
     *  @param context 为空时使用当前Activity
     */
    fun getDeviceUuid(context: Context? = application): String? {
        // When the default application is null, the current Activity is used instead. The config's
        // device-id setting is passed along and is null without a config.
        return CommonUtils.getInstance().getDeviceUuid(accConfig?.getUseDeviceId(), context ?: getCurActivity())
    }

    fun getGameCategoryList(
        tagId: Int,
        page: Int,
        pageSize: Int,
        onLoadGameCategoryCallBack: OnLoadGameCategoryCallBack?) {
        // Like the other open API forwarders, it does nothing when the pipeline or its openApi is
        // null, and the callback is then never invoked.
        mainAccController.value.pipeline?.openApi?.getGameCategoryList(tagId, page, pageSize, onLoadGameCategoryCallBack)
    }

    fun getGameInfoList(gameIdStr: String, onLoadGameListDataCallBack: OnLoadGameListDataCallBack?) {
        mainAccController.value.pipeline?.openApi?.getGameInfoList(gameIdStr, onLoadGameListDataCallBack)
    }

    fun getGameRankingList(topType: JyAccRankingListBean.Top.TopType,
                           onGameRankingListCallBack: OnLoadGameRankingListCallBack?) {
        mainAccController.value.pipeline?.openApi?.getGameRankingList(topType, onGameRankingListCallBack)
    }

    /**
     * 初始化错误信息
     * @return null表示正常, 否则显示错误提示
     */
    fun getInitConfigErrMsg(): String? {
        // Only returns a message while isInitConfigOk is false. The message can still be null, for
        // example when no pipeline exists yet.
        return if (!isInitConfigOk()) {
            mainAccController.value.pipeline?.initErrMsg
        } else null
    }

    internal fun getJyUserLoginCredential(): String? {
        return mainAccController.value.getLoginCredential()
    }

    /**
     * 当前设置的语言编码
     */
    fun getLanguageCode(): String? {
        return languageCode
    }

    fun getLastAccFailureTimestamp(): Long? {
        // The timestamp getters are not guarded by hasLastAccRecord, unlike the getLastAcc* field
        // getters below.
        return mainAccController.value.stateStore.getLong("QyAccFailureTimestamp", "PureAccFailureTimestamp")
    }

    fun getLastAccGameId(): Int? {
        val stateStore = mainAccController.value.stateStore
        // Each getLastAcc* field getter returns null unless the store holds a last-acceleration
        // record.
        return if (stateStore.hasLastAccRecord()) stateStore.getInt("QyAccLastGameId", "PureAccLastGameId") else null
    }

    /**
     * 获取上一次点击加速的游戏信息
     */
    fun getLastAccGameInfo(): JyAccInfoContext? {
        return mainAccController.value.stateStore.getInfoContext("lastAccGameInfo", "lastPureAccGameInfo")
    }

    /**
     * 获取上一次点击加速的游戏名称
     */
    fun getLastAccGameName(): String? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getString("QyAccLastGameName", "PureAccLastGameName") else null
    }

    /**
     * 获取上一次点击加速的游戏pkgName
     */
    fun getLastAccGamePkgName(): String? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getString("QyAccLastGamePkgName", "PureAccLastGamePkgName") else null
    }

    fun getLastAccIpStr(): String? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getString("QyAccLastAccIpStr", "PureAccLastAccIpStr") else null
    }

    fun getLastAccMode(): AccMode? {
        return mainAccController.value.stateStore.getLastAccMode()
    }

    fun getLastAccOkGameId(): Int? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getInt("QyAccLastOkGameId", "PureAccLastOkGameId") else null
    }

    /**
     * 获取上一次加速成功的游戏名称
     */
    fun getLastAccOkGameName(): String? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getString("QyAccLastOkGameName", "PureAccLastOkGameName") else null
    }

    fun getLastAccOkGamePkgName(): String? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getString("QyAccLastOkGamePkgName", "PureAccLastOkGamePkgName") else null
    }

    fun getLastAccOkIpStr(): String? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getString("QyAccLastOkIpStr", "PureAccLastOkIpStr") else null
    }

    fun getLastAccOkMode(): AccMode? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getAccMode("QyAccLastOkModeName", "PureAccLastOkModeName") else null
    }

    fun getLastAccOkZoneId(): Int? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getInt("QyAccLastOkZoneId", "PureAccLastOkZoneId") else null
    }

    fun getLastAccStartTimestamp(): Long? {
        return mainAccController.value.stateStore.getLong("QyAccStartTimestamp", "PureAccStartTimestamp")
    }

    fun getLastAccSuccessTimestamp(): Long? {
        return mainAccController.value.stateStore.getLong("QyAccSuccessTimestamp", "PureAccSuccessTimestamp")
    }

    fun getLastAccZoneId(): Int? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getInt("QyAccLastZoneId", "PureAccLastZoneId") else null
    }

    fun getLastAccZoneName(): String? {
        val stateStore = mainAccController.value.stateStore
        return if (stateStore.hasLastAccRecord()) stateStore.getString("QyAccLastZoneName", "PureAccLastZoneName") else null
    }

    internal fun getMainAccController(): AccController {
        // Builds the main controller on first call, as every mainAccController.value access does.
        return mainAccController.value
    }

    internal fun getMainAccPipeline(): AccPipeline? {
        return getMainAccController().pipeline
    }

    internal fun getMainAccPipelineUtility(): AccPipelineUtility? {
        return getMainAccController().getPipelineUtility()
    }

    internal fun getMainAccProductLine(): AccProductLine? {
        // The product line comes from the main pipeline utility and is null until the controller
        // has one.
        return getMainAccPipelineUtility()?.productLine
    }

    internal fun getMainAccProductLineDomains(): JyAccConfig.JyAccServerDomains? {
        return getMainAccProductLine()?.getDomains()
    }

    internal fun getMainAccReporter(): AccReporter? {
        return getMainAccController().getReporter()
    }

    fun getNativeVerInfo(): Pair< String?,  String?> {
        // The pair is (nativeVerName, nativeVerCode) as held by the logger; either value may be
        // null.
        return Pair(AccLogger.getInstance().nativeVerName, AccLogger.getInstance().nativeVerCode)
    }

    internal fun getOnAccAssistantListener(): OnJyAccAssistantListener? {
        return onAccAssistantListener
    }

    /**
     * Returns the pure controller only when the config supports pure acceleration. Every pure
     * operation built on it becomes a no-op, null or false otherwise.
     */
    @JvmName("getPureAccControllerFn") internal fun getPureAccController(): AccController? {
        return if (accConfig?.isSupportPureAcc() == true) pureAccController else null
    }

    fun getPureAccOkIp(): String? {
        return getPureAccController()?.stateStore?.getAccOkIpStr(false)
    }

    internal fun getPureAccReporter(): AccReporter? {
        return getPureAccController()?.getReporter()
    }

    fun getRefineSplitFlowStatus(gameId: Int, listener: OnJyAccRefineListener) {
        RefineSplitFlowManager.getInstance().queryStatus(gameId, listener)
    }

    /**
     * @desc 获取sdk当前版本号
     */
    fun getSdkVerCode(): String {
        return SDK_VER_CODE
    }

    fun handleNotifyOnAccAdditionalInfo(tag: String?, param: Any? = null) {
        val controller = mainAccController.value
        // Acts only on this tag with an Int parameter, which is read as a progress value and
        // forwarded with the current game and zone names.
        if (tag == "QyAccModuleServiceImplCallProgressTag" && param is Int) {
            controller.onAccProgress(param, controller.getPipelineUtility()?.accGameName,
                controller.getPipelineUtility()?.accZoneName)
        }
    }

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    fun handleNotifyPermissionResult(requestCode: Int,
                                     grantResults:  IntArray) {
        val permissionHelper = notifyPermissionController.value
        AccLogger.getInstance().log("handleNotifyPermissionResult requestCode:$requestCode,grantResults:${
            grantResults.joinToString(",")}", false)
        if (requestCode == NOTIFY_PERMISSION_REQ_CODE) {
            // An empty grant array, as delivered when the request is interrupted, counts as
            // denied. Only the first entry is examined.
            val isGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            val permissionListener = permissionHelper.permissionListener
            // The listener is cleared before it is called, so each request gets at most one
            // answer, even if the result is delivered twice.
            permissionHelper.permissionListener = null
            permissionListener?.onRequestPermissionResult(isGranted)
        }
    }

    /**
     * Created on first use; it holds the latest preempt request id and listener.
     */
    private val preemptVpnController = lazy { PreemptVpnController() }

    private val notifyPermissionController = lazy { NotifyPermissionHelper() }

    /**
     * Created on first use by isSystemVpnConnected.
     */
    private val vpnStatusChecker = lazy { SystemVpnChecker() }

    /**
     * Only the process named by getSubProcessName initialises the SDK, or the main process when no
     * sub process name is set. Every other process returns early. If the current name cannot be
     * read, initialisation goes ahead.
     */
    fun init(application: Application,
             accConfig: JyAccConfig,
             onAccAssistantListener: OnJyAccAssistantListener? = null) {
        val curProcessName: String? = CommonUtils.getInstance().getCurProcessName(application,
            android.os.Process.myPid(), application.packageName)
        // Builds the expected process name. Example: package com.a with sub name remote, or with
        // :remote, both give com.a:remote. With no sub name the package name itself is expected.
        val subProcessName = if (!accConfig.getSubProcessName().isNullOrBlank()) {
            application.packageName + if (accConfig.getSubProcessName()!!.contains(":")) accConfig.getSubProcessName()
                else ":" + accConfig.getSubProcessName()
        } else application.packageName // no sub process configured: the main process (named as the package) initialises

        if (accConfig.isDebug()) println("=======JYAccSDK==Log==>ApplicationInit====>(Version:$SDK_VER_CODE)ProcessInfo:${android.os.Process.myPid()}/${application.packageName}/$curProcessName, subProcessName:$subProcessName")
        // When the current process name cannot be read, the check is skipped and init proceeds.
        if (!curProcessName.isNullOrBlank()) {
            if (subProcessName.isNullOrBlank() || subProcessName != curProcessName) {
                if (accConfig.isDebug()) println( "=======JYAccSDK==Log" +
                        "==>ApplicationContext is Null Or Not App main process execution to " +
                        "initialize theJyAccSdk:JYAccSDK/Version:$SDK_VER_CODE, interrupt" +
                        " initialization process!(processInfo:${android.os.Process.myPid()}/$subProcessName/$curProcessName)")

                //当前进程不是需要初始化的进程,退出
                return
            } else {
                if (accConfig.isDebug()) println("=======JYAccSDK==Log" +
                        "==>ApplicationContext is Null Or Not App main process execution" +
                        " to initialize the JyAccSdk:JYAccSDK/Version:$SDK_VER_CODE, continue" +
                        " initialization process!(processInfo:${android.os.Process.myPid()}/$subProcessName/$curProcessName)")
            }
        }
        // A second init runs only when the stored config allows forced init, or when no config is
        // stored, because a null config makes the comparison true. Otherwise a Result event
        // reports that the SDK is already initialised.
        if (this.application == null || (this.accConfig?.isSupportForceInit() != false)) {
            this.application = application
            this.accConfig = accConfig
            if (!checkApplicationContextIsInit(true)) {
                throw RuntimeException("\uD83C\uDD98$SDK_INIT_NULL_MSG")
            }
            // The first element of the main accelerate type pair must be non-blank, or init
            // throws. Without it, no product line can be chosen.
            val mainAccType = this.accConfig?.getAccProductLineType()?.getMainAccType()?.first
            if (mainAccType.isNullOrBlank()) {
                throw RuntimeException("\uD83C\uDD98The accelerated sdk's main product line type is not set, Please check whether you have set the 'accProductLineType' value in the JyAccConfig!")
            }
            var curAccProductLine: AccProductLine = AccProductLine.UnKnown
            // Chooses the product line whose line name equals that type. With no match it stays
            // UnKnown and init ends with a Result event.
            AccProductLine.values().firstOrNull { it.getLineName() == mainAccType }?.let {
                curAccProductLine = it
            }

            AccLogger.getInstance().log("=====init==JYAccSDK==Version:$SDK_VER_CODE======>" +
                    "Pkg:${application.packageName}===>Pid:${android.os.Process.myPid()}" +
                    "===>jyAccConfig:${this.accConfig}" +
                    "===>mainProductLineType:$mainAccType===>curAccProductLine:$curAccProductLine", false)
            if (curAccProductLine == AccProductLine.UnKnown) {
                onAccAssistantListener?.onExecLifecycleInit(
                    JyAccInitEvent.Result("The product line type is not set" +
                            " correctly, Please check whether you have set the 'accProductLineType' value in the JyAccConfig!"))
                // This early return leaves application and accConfig assigned but the controller
                // uninitialised, so isInitConfigOk stays false while its pipeline has no clean
                // state.
                return
            }
            // The product line receives the config first. A blank app version is then filled from
            // the package's version name.
            this.accConfig?.let { curAccProductLine.setupConfig(it)
                if (it.getAppVersion().isNullOrBlank()) {
                    it.setAppVersion(CommonUtils.getInstance().getAppVersionName(application.packageName, application))
                }
            }
            this.onAccAssistantListener = onAccAssistantListener
            //sdk: enter
            onAccAssistantListener?.onExecLifecycleInit(JyAccInitEvent.SdkEnter)
            // Clears OnHandServiceFlag from the state store before any setup, so a value left from
            // an earlier run cannot affect this init.
            this.mainAccController.value.stateStore.removeFlag("OnHandServiceFlag")
            if (this.accConfig?.isInitInternalNetSdk() == true) {
                this.onAccAssistantListener?.onExecLifecycleInit(JyAccInitEvent.NetworkSdkEnter)

                val netApplication = this.application!!
                val isDebug = this.accConfig?.isDebug() ?: false
                // The library's own verbose log is on only at the DEBUG or TRACE library log
                // level.
                val isLibraryLogEnabled = arrayOf(
                    JyAccConfig.JyAccLibraryLogLevel.DEBUG,
                    JyAccConfig.JyAccLibraryLogLevel.TRACE).contains(this.accConfig?.getAccLibraryLogLevel())
                val baseDomain = curAccProductLine.getDomains().baseDomain
                val apiHeaderMap = this.accConfig?.getApiHeaderMap()
                val apiSaasConfigBean = this.accConfig?.getApiSaasConfigBean()
                val apiGateWayKey = this.accConfig?.getApiGateWayKey()
                val apiGateWaySecret = this.accConfig?.getApiGateWaySecret()
                val onNetLog: (String?) -> Unit = { logMsg ->
                    AccLogger.getInstance().log(logMsg, false)
                }
                val netRequester = QyNetRequester.getInstance()
                val compressAlgorithms = arrayListOf(QyNetRequester.CompressAlgorithm.GZIP,
                    QyNetRequester.CompressAlgorithm.DEFLATE, QyNetRequester.CompressAlgorithm.BROTLI)
                netRequester.init(netApplication, QyNetInitConfig(
                    isDebug = isDebug,
                    // Logging is always on in the requester; isVerbose adds the library's own log.
                    apiKeyForCode = "error_code",
                    apiKeyForMsg = "error_msg",
                    isVerbose = isLibraryLogEnabled,
                    commonBaseUrl = baseDomain,
                    commonHeaderMap = apiHeaderMap?.let { ConcurrentHashMap(it) },
                    commonSaasConfig = apiSaasConfigBean,
                    apiGateWayKey = apiGateWayKey,
                    apiGateWaySecret = apiGateWaySecret,
                    // No backup domain: no cache key for a backup domain config.
                    backupDomainConfigCacheKey = null,
                    compressAlgorithms = compressAlgorithms
                ))
                // Routes the network requester's log lines into AccLogger, so they land in the
                // SDK's own log files.
                QyNetRequester.getInstance().injectDoLogAspectListener(LogAspectAdapter(onNetLog))

                this.onAccAssistantListener?.onExecLifecycleInit(JyAccInitEvent.NetworkSdkExit)
            }
            AccLogger.getInstance().attachApplication(application)
            //清理已有实例的监听与任务
            curInstance()?.let {
                it.getMainAccController().vpnPermissionHelper.checkVpnListener = null
                it.stopAccTimingTask()
                it.stopAccNodePingTask()
                it.clearPureAccRelatedListenerForSdk()
            }

            // The multi-hop module receives its host before any multi-hop call can reach it.
            JyAccMultiLinkHop.installHost(JyAccMultiLinkHopAccHost)

            // Config values are synced with the product line, and the user agent then uses the
            // line's name.
            this.accConfig?.let { curAccProductLine.syncConfig(it) }
            this.accConfig?.updateApiUserAgent(curAccProductLine.getLineName())

            //更新header公共属性
            setHttpCommonHeaderMap(hashMapOf(
                "jyAccSdkVer" to SDK_VER_CODE,
                "Network-Type" to CommonUtils.getInstance().getNetworkType(application) {
                    AccLogger.getInstance().log("getNetworkTypeErr:${it.message}", false)
                }
            ))
            this.accConfig?.getApiHeaderMap()?.let {
                setHttpCommonHeaderMap(it)
            }
            //加速控制器初始化
            this.mainAccController.value.initController(
                accProductLineType = curAccProductLine,
                externalConfigLoader = { json ->
                    if (json.isNotEmpty()) accConfig.injectConfig(json)
                }
            )

            AccLogger.getInstance().onSdkInitFinished(application)
            //sdk: exit
            this.onAccAssistantListener?.onExecLifecycleInit(JyAccInitEvent.SdkExit)
        } else {
            if (accConfig.isDebug()) println("=======JYAccSDK==Log==>ApplicationContext has been initialized, return directly!(JYAccSDK/Version:$SDK_VER_CODE)")
            onAccAssistantListener?.onExecLifecycleInit(
                JyAccInitEvent.Result("AccSdk has been initialized and cannot be initialized again"))
        }
    }

    fun injectDoLogAspectListener(onLogEventListener: OnJyAccLogEventListener?) {
        AccLogger.getInstance().logEventListener = onLogEventListener
    }

    fun injectMultiLinkHopAspectListener(onMultiHopTrackEventListener: OnJyAccMultiHopTrackEventListener?) {
        JyAccMultiLinkHop.onMultiHopTrackEventListener = onMultiHopTrackEventListener
    }

    fun isAccLogCanUpload(): Boolean {
        return accConfig?.isLogCanUpload() ?: false
    }

    fun isCurAccOkForGameInfo(gameId: Int?, gamePkgName: String?, gameZoneFlag: String?): Boolean? {
        // Returns null, not false, when the SDK is not initialised, so callers can tell "not
        // initialised" from "not accelerating this game".
        return if (checkApplicationContextIsInit()) getMainAccController().isAccOkForGameInfo(gameId, gamePkgName, gameZoneFlag) else null
    }

    fun isCurAccStartIng(): Boolean {
        return getMainAccController().isAccStarting
    }

    fun isCurAccSuccess(callTag: String? = null): Boolean {
        return getMainAccController().isAccSuccess(callTag)
    }

    fun isCurPureAccOkForGameInfo(gameId: Int?,
                                  gamePkgName: String?,
                                  zoneFlag: String?): Boolean {
        return getPureAccController()?.isAccOkForGameInfo(gameId, gamePkgName, zoneFlag) ?: false
    }

    //检查配置是否初始化和可执行, true可以执行, false不可执行
    fun isInitConfigOk(): Boolean {
        // True only after init, with a main pipeline whose initErrMsg is null or blank; a missing
        // pipeline counts as not ok.
        return (checkApplicationContextIsInit() &&
                getMainAccController().pipeline?.let { it.initErrMsg.isNullOrBlank() } == true)
    }

    fun isPureAccStartIng(): Boolean {
        return getPureAccController()?.isAccStarting == true
    }

    fun isPureAccSuccess(): Boolean {
        return getPureAccController()?.isAccSuccess(null) == true
    }

    /**
     * 精简分流文件清理安全检查。加速进行中或仍有占用时返回 false。
     */
    internal fun isRefineFileCleanupSafe(): Boolean {
        // Cleanup is allowed only when each present controller is idle (not starting, not
        // succeeded, no pending task, not restarting) and the logger finds no process accessing
        // the files.
        val app = application ?: return false
        val isIdle = listOfNotNull(mainAccController.value, pureAccController).all {
            !it.isAccStarting && !it.isAccSuccess(null) && it.pendingAccTask == null && !it.isRestarting
        }
        if (!isIdle) return false
        return AccLogger.getInstance().getFileAccessingProcesses(app, null).isEmpty()
    }

    /**
     * 游戏预部署的精简分流文件是否正在下载
     */
    fun isRefineSplitFlowDownloading(gameId: Int): Boolean {
        // True while the game's flow status reports a download in flight.
        return RefineSplitFlowManager.getInstance().getFlowStatus(gameId).isInFlight
    }

    /**
     * 精简分流当前是否已启用
     */
    fun isRefineSplitFlowEnabled(gameId: Int): Boolean {
        return RefineSplitFlowManager.getInstance().isEnabled(gameId)
    }

    /**
     * 游戏预部署的精简分流文件是否已下载就绪
     */
    fun isRefineSplitFlowReady(gameId: Int): Boolean {
        return RefineSplitFlowManager.getInstance().isReady(gameId)
    }

    fun isSystemVpnConnected(itemNameLog: Boolean? = true): Boolean {
        return vpnStatusChecker.value.isSystemVpnConnected(itemNameLog)
    }

    fun isUsedRemoteGeoIp(): Boolean {
        // True only when the GeoIP database file found has remote in its absolute path. When no
        // file is found it returns false.
        val usingGeoIpPath = GeoIpManager.instance.findGeoIpDbFile()?.absolutePath
        return usingGeoIpPath?.contains("remote") ?: false
    }

    fun loadGameLibraryData(packageNameStr: String? = "",
                            onLoadGameListDataCallBack: OnLoadGameListDataCallBack?) {
        mainAccController.value.pipeline?.openApi?.loadGameLibraryData(packageNameStr, onLoadGameListDataCallBack)
    }

    fun loadGameNodeData(gameInfo: JyAccGameInfoBean? = null, onLoadGameNodeDataCallBack: OnLoadGameNodeDataCallBack?) {
        mainAccController.value.pipeline?.openApi?.loadGameNodeData(gameInfo, onLoadGameNodeDataCallBack)
    }

    fun loadGameZoneData(packageNameStr: String? = "",
                         onLoadGameZoneDataCallBack: OnLoadGameZoneDataCallBack?) {
        mainAccController.value.pipeline?.openApi?.loadGameZoneData(packageNameStr, onLoadGameZoneDataCallBack)
    }

    fun loadMultiLinkMultiHopNodePing(callTag: String,
                                      loadIntervalMills: Long?,
                                      gameId: Int? = null,
                                      zoneId: Int? = null): Boolean {
        return JyAccMultiLinkHop.loadMultiLinkMultiHopNodePing(callTag, loadIntervalMills, gameId, zoneId)
    }

    fun loadUserPermissionData(onLoadUserPermissionDataCallBack: OnLoadUserPermissionDataCallBack?) {
        mainAccController.value.pipeline?.openApi?.loadUserPermissionData(onLoadUserPermissionDataCallBack)
    }

    internal fun notifyOnPreemptVpnServiceResult(requestId: Long, isSuccess: Boolean, extraMsg: String?) {
        val controller = preemptVpnController.value
        // A result whose id is not the latest request id is logged and dropped, so a slower
        // earlier request cannot report on the current listener.
        if (requestId != controller.requestId) {
            AccLogger.getInstance().log("ignore old preempt vpn result, requestId:$requestId, cur:${controller.requestId}", false)
        } else {
            controller.listener?.onPreemptVpnResult(isSuccess, extraMsg)
            // The listener is cleared after it has been called, so each request delivers one final
            // result.
            controller.listener = null
        }
    }

    /**
     * 直接发起一次加速测试,未传入加速信息时使用内置的测试配置
     */
    fun performDirectAccelerationTest(accTransferBean: JyAccTransferBean? = null) {
        val logger = AccLogger.getInstance()
        // Does nothing when no instance exists. Otherwise it resets the stored session data,
        // stamps the start time with the server-synced clock, and opens a new log file.
        curInstance()?.let { sdk ->
            sdk.getMainAccController().stateStore.clearCurAccInfo()
            sdk.getMainAccController().stateStore
                .putLong("QyAccStartTimestamp", "PureAccStartTimestamp", sdk.curSyncDateTimeMill())
            logger.newAccLogFile(sdk.getApplication())
            sdk.getMainAccPipelineUtility()?.cachedAccInfo = null
            sdk.getMainAccReporter()?.let { reporter ->
                reporter.updateDeviceInfo(sdk.getApplication())
                reporter.resetRecord(null)
                // Both game records use placeholder ids of -1 and the name DirectAccelerationTest,
                // so this run can be told apart from real game sessions in reports.
                reporter.recordGameInfo(sdk.getApplication(), -1, "DirectAccelerationTest", -1,
                    "DirectAccelerationTest", null)
                reporter.recordAccGameInfo(sdk.getApplication(), -1, "DirectAccelerationTest", -1,
                    "DirectAccelerationTest", null)
            }
            // Clears the transfer bean, restart flag, pending task and user-stop flag, and puts
            // the controller in the boot-waiting step with progress 0 before the transfer starts.
            val controller = sdk.getMainAccController()
            controller.transferBean = null
            controller.isRestarting = false
            controller.pendingAccTask = null
            controller.stepCode = AccStepCode.BootAccWaiting.value
            controller.accFlag = AccFlag.FlagForWaitAcc
            controller.isUserStopped = false
            controller.resetAccState()
            controller.updateProgress(0)
            // When no bean is given, the built-in JSON text is parsed into a JyAccTransferBean and
            // used as the test configuration.
            val transferBean = accTransferBean ?: JsonUtils.fromJson("{\"accMode\":\"QyProxy\",\"accUserInfoBean\":{\"login_credential\":\"LOGIN_CREDENTIAL_PLACEHOLDER\",\"member_name\":\"demo_member\",\"member_pwd\":\"PASSWORD_PLACEHOLDER\",\"uid\":\"UID_PLACEHOLDER\"},\"isForceLocalFlag\":false,\"isHotspot\":false,\"qyAccGameInfo\":{\"accGamePkgName\":\"com.blizzard.wtcg.hearthstone\",\"accGameZoneFlag\":\"yl-\u5b89\u5353duo\",\"accNotifyConfig\":{\"notifyClickParam\":\"val1\\u003d123\\u0026val2\\u003d456\",\"notifyGameLargeLogo\":2131165310,\"notifyGameSmallLogo\":2131165310},\"dualChannel\":{\"dualChannelConfigJson\":\"{ \\\"enable\\\":true, \\\"networkSwitch\\\": { \\\"enable\\\": true, \\\"compareTimes\\\":3, \\\"compareInterval\\\":5, \\\"packetLossVSdelay\\\":\\\"6:4\\\", \\\"wifiVS4G\\\":\\\"6:4\\\" }, \\\"networkCheck\\\": { \\\"gatewayCheckPoint\\\": { \\\"enable\\\": true, \\\"method\\\": \\\"icmp\\\", \\\"port\\\": 0 }, \\\"publicCheckPoint\\\": { \\\"enable\\\": true, \\\"method\\\": \\\"tcp\\\", \\\"address\\\": [\\\"www.baidu.com:80\\\"] }, \\\"nodeCheckPoint\\\": { \\\"enable\\\": true, \\\"method\\\": \\\"tcp\\\", \\\"port\\\": 9995} } }\",\"isEnableDualChannel\":true},\"extraParam\":{\"argument\":\"{ \\\"enable\\\": true, \\\"interval\\\": 2000, \\\"cache_expire\\\": 10800, \\\"public_server\\\": [ { \\\"ip\\\": \\\"203.0.113.14\\\" } ], \\\"output_file\\\": { \\\"expire\\\": 86400 } }\",\"cn_name\":\"\u738b\u8005\u8363\u8000\u6d4b\u8bd5\u540d\u79f0\u8d85\u6eda\u52a8\u6d4b\u8bd5\u540d\u79f0\u8d85\u6eda\u52a8123456789\",\"en_name\":\"Arena of Valor\",\"extend\":[\"e.accel-one.example\",\"e.accel-two.example\"],\"extra\":{\"login_credential\":\"LOGIN_CREDENTIAL_PLACEHOLDER\",\"member_name\":\"demo_member\",\"member_pwd\":\"PASSWORD_PLACEHOLDER\",\"uid\":\"UID_PLACEHOLDER\"},\"extraAccPkgNameList\":[\"com.blizzard.wtcg.hearthstone\",\"com.quark.browser\",\"org.mozilla.firefox\",\"com.nextdoordeveloper.miperf.miperf\",\"com.example.pythoncompiler.new\",\"com.microsoft.emmx\",\"\",\"com.example.app.accelerator\"],\"flag\":true,\"id\":21552,\"login_package_name_list\":\"com.example.app.accelerator\",\"marker\":false,\"package_name\":\"com.blizzard.wtcg.hearthstone\",\"param\":true,\"tag\":\"203.0.113.10\",\"zone\":{\"en_name\":\"yl-\u5b89\u5353duo\",\"id\":21146,\"split_flag\":\"jp\"}},\"gameAccInfo\":{\"argument\":\"{ \\\"enable\\\": true, \\\"interval\\\": 2000, \\\"cache_expire\\\": 10800, \\\"public_server\\\": [ { \\\"ip\\\": \\\"203.0.113.14\\\" } ], \\\"output_file\\\": { \\\"expire\\\": 86400 } }\",\"cn_name\":\"\u738b\u8005\u8363\u8000\u6d4b\u8bd5\u540d\u79f0\u8d85\u6eda\u52a8\u6d4b\u8bd5\u540d\u79f0\u8d85\u6eda\u52a8123456789\",\"en_name\":\"Arena of Valor\",\"extend\":[\"e.accel-one.example\",\"e.accel-two.example\"],\"extra\":{\"login_credential\":\"LOGIN_CREDENTIAL_PLACEHOLDER\",\"member_name\":\"demo_member\",\"member_pwd\":\"PASSWORD_PLACEHOLDER\",\"uid\":\"UID_PLACEHOLDER\"},\"extraAccPkgNameList\":[\"com.blizzard.wtcg.hearthstone\",\"com.quark.browser\",\"org.mozilla.firefox\",\"com.nextdoordeveloper.miperf.miperf\",\"com.example.pythoncompiler.new\",\"com.microsoft.emmx\",\"\",\"com.example.app.accelerator\"],\"flag\":true,\"id\":21552,\"login_package_name_list\":\"com.example.app.accelerator\",\"marker\":false,\"package_name\":\"com.blizzard.wtcg.hearthstone\",\"param\":true,\"tag\":\"203.0.113.10\",\"zone\":{\"en_name\":\"yl-\u5b89\u5353duo\",\"id\":21146,\"split_flag\":\"jp\"}},\"gameAccZone\":{\"en_name\":\"yl-\u5b89\u5353duo\",\"id\":21146,\"split_flag\":\"jp\"}},\"qyGameAreaChannel\":\"jp\",\"qyProxyGameConfigJson\":\"{\\\"enableTcpClose\\\":true,\\\"enableTcpTimeout\\\":false,\\\"enableKcp\\\":false,\\\"enableKcpFully\\\":false,\\\"enableUdpTunnel\\\":true,\\\"enableKcpTunnel\\\":false,\\\"forceUseTls\\\":false,\\\"tcp_rate_limit111\\\":300,\\\"udp_rate_limit222\\\":300,\\\"kcpDupRulers\\\":{\\\"fixedDup\\\":2,\\\"rulers\\\":[{\\\"delayVariance\\\":1.5,\\\"lostRate\\\":2,\\\"dup\\\":2},{\\\"delayVariance\\\":5.5,\\\"lostRate\\\":5,\\\"dup\\\":3},{\\\"delayVariance\\\":10.5,\\\"lostRate\\\":10,\\\"dup\\\":4},{\\\"delayVariance\\\":80,\\\"lostRate\\\":15,\\\"dup\\\":5}]},\\\"log_level\\\":\\\"DEBUG\\\",\\\"etw\\\":{\\\"enabled\\\":true,\\\"limit\\\":1000},\\\"dataTrafficMatching\\\":{\\\"gameName\\\":[\\\"chrome.exe\\\",\\\"iperf3.exe\\\",\\\"Ld9BoxHeadless.exe\\\",\\\"ldvboxheadless.exe\\\",\\\"python.exe\\\",\\\"pythonw.exe\\\",\\\"PING.EXE\\\"],\\\"dataTrafficSize\\\":100,\\\"dataTrafficNum\\\":0,\\\"protocol\\\":[6,17],\\\"matchPayload\\\":\\\"abcdefg\\\",\\\"matchPktNum\\\":10},\\\"pingTrafficMatch\\\":{\\\"enable\\\":true}}\",\"selectNode\":{\"belongAreaName\":\"jp\",\"node_id\":25331,\"node_name\":\"\u56db\u5ddd-25331\",\"node_source\":\"new\",\"public_ip\":\"203.0.113.10\",\"support_protocol\":\"qyproxy\",\"udping_port\":9995},\"selectZoneFlag\":\"jp\",\"startDelayDetectionJson\":\"{\\\"enable\\\":true,\\\"interval\\\":2000,\\\"cache_expire\\\":10800,\\\"public_server\\\":[{\\\"ip\\\":\\\"203.0.113.14\\\"}],\\\"output_file\\\":{\\\"expire\\\":86400},\\\"area\\\":[{\\\"tag\\\":\\\"eu\\\",\\\"detection_ip\\\":[\\\"10.10.1.1\\\"]},{\\\"tag\\\":\\\"wh\\\",\\\"detection_ip\\\":[\\\"203.0.113.11\\\",\\\"127.0.0.1\\\",\\\"10.10.10.1\\\"]},{\\\"tag\\\":\\\"hk\\\",\\\"detection_ip\\\":[\\\"203.0.113.12\\\",\\\"203.0.113.13\\\"]},{\\\"tag\\\":\\\"jp\\\",\\\"detection_ip\\\":[\\\"203.0.113.11\\\"]}]}\"}",
                JyAccTransferBean::class.java, null) as JyAccTransferBean
            controller.startTransferAcc(transferBean, false)
        }
    }

    fun putInternalFlagData(flagKey: String, flagVal: Any?,
                            context: Context? = null): Boolean {
        // Int and Long values are stored as decimal strings, for example 42 becomes "42", and
        // strings are stored unchanged. Any other type or null returns false and stores nothing.
        return when (flagVal) {
            is Int -> {
                FlagStore.put(context ?: application, flagKey, flagVal.toString())
            }
            is Long -> {
                FlagStore.put(context ?: application, flagKey, flagVal.toString())
            }
            is String -> {
                FlagStore.put(context ?: application, flagKey,
                    flagVal)
            }
            else -> {
                false
            }
        }
    }

    /**
     * 刷新已启用的精简分流文件。
     */
    fun refreshEnabledRefineSplitFlow() {
        RefineSplitFlowManager.getInstance().refreshEnabled()
    }

    fun removeGameZoneCacheNodeData(gameId: Int?, zoneId: Int?) {
        val controller = mainAccController.value
        // A null gameId does nothing. Otherwise the node, zone and ping caches each drop the key
        // gameId-zoneId. Example: game 12, zone 3 gives "12-3"; a null zone gives "12-null".
        if (gameId != null) {
            controller.getPipelineUtility()?.let { pipelineUtility ->
                val cacheKey = "$gameId-$zoneId"
                AccLogger.getInstance().log("removeGameZoneCacheNodeData cacheKey:$cacheKey", false)
                pipelineUtility.nodeDataCache?.remove(cacheKey)
                pipelineUtility.zoneListCache?.remove(cacheKey)
                pipelineUtility.pingListCache?.remove(cacheKey)
            }
        }
    }

    fun removeInternalFlagData(flagKey: String, context: Context? = null) {
        FlagStore.remove(context ?: application, flagKey)
    }

    fun removeRefineSplitFlowListener(listener: OnJyAccRefineListener) {
        RefineSplitFlowManager.getInstance().refineListeners.remove(listener)
    }

    @Throws(JSONException::class)
    fun reportGameInfoList(gameInfoList: List<JyAccGameInfoBean>?, onReportGameListCallBack: OnJyReportGameListCallBack?) {
        mainAccController.value.pipeline?.openApi?.reportGameInfoList(gameInfoList, onReportGameListCallBack)
    }

    fun resetNotifyPermissionListener() {
        notifyPermissionController.value.permissionListener = null
    }

    /**
     * 清除指定游戏的精简分流启用标记，同时移除该游戏已部署的文件。
     */
    fun resetRefineSplitFlowTool(gameId: Int) {
        val refineManager = RefineSplitFlowManager.getInstance()
        // Ids of 0 or less are ignored before any state changes.
        if (gameId <= 0) return
        // Holds the toolGenerations lock while records change: it stores a new generation number,
        // marks the game invalidated, persists the invalidated and cleanup-pending flags, removes
        // the enabled, deployed, md5 and folder flags, clears both caches and announces an empty
        // status.
        val cancelDownload: (() -> Unit)? = synchronized(refineManager.toolGenerations) {
            refineManager.toolGenerations[gameId] = refineManager.generationCounter.incrementAndGet()
            refineManager.invalidatedGames.add(gameId)
            val refineApplication = RefineSplitFlowManager.getApplication()
            val keyPrefix = refineManager.keyPrefix
            FlagStore.put(refineApplication, "${keyPrefix}tool_invalidated_$gameId", "1")
            FlagStore.put(refineApplication, "${keyPrefix}cleanup_pending_$gameId", "1")
            FlagStore.remove(refineApplication, "${keyPrefix}enabled_$gameId", "${keyPrefix}deployed_$gameId",
                "${keyPrefix}md5_$gameId", "${keyPrefix}folder_$gameId")
            refineManager.readyCache.remove(gameId)
            refineManager.enabledCache.remove(gameId)
            refineManager.notifyStatus(gameId, RefineFlowStatus())
            // This remove is the block's last expression, so the game's pending download cancel
            // action becomes cancelDownload; it is null when none was pending.
            refineManager.downloadCancels.remove(gameId)
        }
        // The cancel and the file cleanup run outside the lock. A failing cancel is only logged,
        // and the files are still cleaned up.
        if (cancelDownload != null) {
            try {
                cancelDownload()
            } catch (e: Exception) {
                RefineSplitFlowManager.logError(gameId, "tool.cancel", e.message)
            }
        }
        refineManager.cleanupToolFiles(gameId)
        RefineSplitFlowManager.logInfo(gameId, "tool.reset", "enabled/deployment records removed")
    }

    fun scanGameInfoList(onLoadGameListDataCallBack: OnLoadGameListDataCallBack?) {
        mainAccController.value.pipeline?.openApi?.scanGameInfoList(onLoadGameListDataCallBack)
    }

    fun searchGameInfoList(searchKey: String, onLoadGameListDataCallBack: OnLoadGameListDataCallBack?) {
        mainAccController.value.pipeline?.openApi?.searchGameInfoList(searchKey, onLoadGameListDataCallBack)
    }

    fun setAcctStatisticsApiStepCode(apiCode: Int): Unit? {
        // Returns null when no main reporter exists, and Unit after the step code is set.
        return getMainAccReporter()?.setApiStepCode(apiCode)
    }

    internal fun setApplication(application: Application?) {
        this.application = application
    }

    fun setConfigProcessing(configJson: String?): Boolean {
        return getMainAccController().setConfigProcessing(configJson)
    }

    /**
     * 全局辅助配置状态协处理
     * @param typeKey 配置类型
     * @param valueJsonObj 配置的实际值
     * @return 配置处理结果
     */
    fun setConfigProcessingByDirectly(typeKey: String, valueJsonObj: JSONObject? = null): Boolean {
        // Wraps a single operation as {"operations":[{"type":typeKey,"value":...}]}; a null value
        // becomes an empty JSON object.
        return setConfigProcessing(
            JSONObject().apply {
                this.put("operations", JSONArray().apply {
                    this.put(
                        JSONObject().apply {
                            this.put("type", typeKey)
                            this.put("value", valueJsonObj ?: JSONObject())
                        }
                    )
                })
            }.toString()
        )
    }

    internal fun setCurAccConfig(accConfig: JyAccConfig?) {
        this.accConfig = accConfig
    }

    fun setHttpCommonHeaderMap(comHeaderMap: Map<String, String>?) {
        QyNetRequester.getInstance().updateCommonHeaderMap(comHeaderMap)
    }

    /**
     * @param languageCodeKey header key
     * 设置当前语言编码
     */
    fun setLanguageCode(languageCode: String?, languageCodeKey: String? = null) {
        // Both values are stored even when blank. A header is added only when the key and the code
        // are both non-blank.
        this.languageCode = languageCode
        this.languageCodeKey = languageCodeKey
        if (!languageCodeKey.isNullOrBlank() && !this.languageCode.isNullOrBlank()) {
            this.setHttpCommonHeaderMap(hashMapOf(languageCodeKey to this.languageCode!!))
        }
        // When main acceleration has succeeded, the AccConnected state is sent again, so state
        // listeners run once more after the language has changed.
        if (this.isCurAccSuccess()) {
            val controller = this.getMainAccController()
            if (controller.isAccSuccess(null)) {
                controller.notifyAccState(AccState.AccConnected)
            }
        }
    }

    /**
     * 设置登录凭证
     *
     * 返回依次为(设置是否成功, 设置结果提示语, 状态码)
     */
    fun setLoginCredential(userToken: String?, extraParams: Map<String, String>? = null,
					setResultCallback: (isSuccess: Boolean, setResult: String?, statusCode: Any?) -> Unit) {
		AccLogger.getInstance()
			.log("======setLoginCredential($SDK_VER_CODE)====prepare===set=>${if (userToken.isNullOrBlank()) "" else "***"}=>$extraParams", false)
        // The checks run in order: configuration ok, token present, not accelerated, not starting.
        // The first failure calls back with false, a localized message and a null status code.
        if (!isInitConfigOk()) {
			AccLogger.getInstance().log(
				"======setLoginCredential($SDK_VER_CODE)====check===config==fail=>${
					getMainAccController().pipeline?.initErrMsg}", false
			)
            return setResultCallback(false, application?.getString(R.string.msg_acc_not_init_ok), null)
        }
        if (userToken.isNullOrBlank()) {
			AccLogger.getInstance()
				.log("======setLoginCredential($SDK_VER_CODE)====check===token==null=>", false)
            return setResultCallback(false, application?.getString(R.string.log_game_set_token_null), null)
        }
        if (this.isCurAccSuccess()) {
			AccLogger.getInstance()
				.log("======setLoginCredential($SDK_VER_CODE)====check===acc==success=>", false)
            return setResultCallback(false, application?.getString(R.string.log_game_set_token_wait_stop), null)
        }
        if (this.isCurAccStartIng()) {
			AccLogger.getInstance()
				.log("======setLoginCredential($SDK_VER_CODE)====check===acc==starting=>", false)
            return setResultCallback(false, application?.getString(R.string.log_game_set_token_wait_accok), null)
        }
		AccLogger.getInstance().log("======setLoginCredential($SDK_VER_CODE)====start=>", false)
        // isInitConfigOk has already required a pipeline, so the pipeline's own callback result is
        // passed unchanged to the caller.
        this.getMainAccController().pipeline?.setLoginCredential(userToken, extraParams) { isSuccess, setResult, statusCode ->
            setResultCallback(isSuccess, setResult, statusCode)
        }
    }

    internal fun setOnAccAssistantListener(onAccAssistantListener: OnJyAccAssistantListener?) {
        this.onAccAssistantListener = onAccAssistantListener
    }

    fun setOnCustomizedNotifyListener(onCustomizedNotifyBarListener: OnJyAccCustomizedNotifyBarListener?) {
        // The listener is stored even on older Android versions. The default channel is removed
        // only on API 26 and later, and only when a listener is given.
        AccLogger.getInstance().customizedNotifyBarListener = onCustomizedNotifyBarListener
        //启用自定义通知栏时,删除sdk默认通知通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && onCustomizedNotifyBarListener != null) {
            try {
                val manager = application?.getSystemService(NotificationManager::class.java)
                // Without an application there is no NotificationManager and the channel is left
                // alone.
                manager ?: return

                val hasDefChannel = manager.getNotificationChannel(CommonUtils.getInstance().defaultNotifyChannelId)
                AccLogger.getInstance().log("==checkDeleteChannel==>isHasDef:${hasDefChannel != null}", false)
                if (hasDefChannel != null)
                    // The channel is deleted only if it exists. Any error is logged and not
                    // thrown.
                    manager.deleteNotificationChannel(CommonUtils.getInstance().defaultNotifyChannelId)
            } catch (error: Exception) {
                AccLogger.getInstance().log("==checkDeleteChannel==>Err:${error.message?:error.toString()}", false)
            }
        }
    }

    fun setRefineSplitFlowEnabled(gameId: Int, enabled: Boolean) {
        // Recorded before the change, so the deploy below runs only when the game moves from
        // disabled to enabled.
        val wasEnabled = RefineSplitFlowManager.getInstance().isEnabled(gameId)
        val refineManager = RefineSplitFlowManager.getInstance()
        synchronized(refineManager.toolGenerations) {
            // Because && binds tighter than ||, disabling is written for any positive id. Enabling
            // is written only when the file is ready and neither downloading nor deploying.
            if (gameId > 0 && (!enabled || refineManager.isReady(gameId)
                        && !refineManager.getFlowStatus(gameId).isInFlight
                        && !refineManager.getFlowStatus(gameId).isDeploying)) {
                val refineApplication = RefineSplitFlowManager.getApplication()
                // The flag is written as "1" or "0". The status is announced only when the write
                // succeeds and an application is available.
                if (refineApplication != null && FlagStore.put(refineApplication,
                        "${refineManager.keyPrefix}enabled_$gameId", (if (enabled) 1 else 0).toString())) {
                    refineManager.notifyStatus(gameId, refineManager.getFlowStatus(gameId))
                }
            }
        }
        // The deploy runs only if the enable flag actually took effect; a refused enable leaves
        // isEnabled false and skips it.
        if (enabled && !wasEnabled && RefineSplitFlowManager.getInstance().isEnabled(gameId)) {
            RefineSplitFlowManager.getInstance().deploy(gameId, accConfig?.isGateWayUnifiedApi() ?: false, true)
        }
    }

    /**
     * 设置精简分流策略监听，需在主线程调用。
     *
     * @param listener 为空时移除当前策略监听
     */
    @MainThreadOnly
    fun setRefineSplitFlowPolicyListener(listener: OnJyAccRefinePolicyListener?) {
        // A call off the main thread throws IllegalStateException before any state changes.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "setRefineSplitFlowPolicyListener must be called on the main thread"
        }
        val refineManager = RefineSplitFlowManager.getInstance()
        synchronized(refineManager) {
            // Passing the listener already set changes nothing. A null always resets, even when no
            // listener was set.
            if (listener == null || refineManager.policyListener !== listener) {
                refineManager.policyListener = listener
                // A change bumps the policy version, clears refine state on the controllers and
                // then runs each registered action. The actions run over a copy, so an action may
                // change the list without breaking the loop.
                refineManager.policyVersion += 1L
                curInstance()?.clearRefineSplitFlowState()
                for (onPolicyChanged in refineManager.policyChangeActions.toList()) {
                    onPolicyChanged()
                }
            }
        }
    }

    fun setSoCoverageFlushListener(callback: (exportDir: String, desiredSoPath: String, status: String) -> Unit) {
        // Replaces any earlier callback on the main controller; only one is kept.
        mainAccController.value.soCoverageFlushListener = callback
    }

    fun startAcc(accContext: JyAccInfoContext?) {
        getMainAccController().startAcc(accContext)
    }

    fun startAccNodePingTask(speedPingType: JyAccSpeedPingType,
                             sendPkgNum: Int? = 4,
                             timerSecond: Int? = 5,
                             udPingZoneList: List<String>? = null): Boolean {
        val controller = mainAccController.value
        var isTaskStarted = false
        // Returns true only when a timer is scheduled. A refused probe, a failed state check or an
        // exception all return false.
        if (controller.checkCanExec(null, "probe")) {
            val taskManager = controller.taskManager
            try {
                // Any previous ping timer is stopped first, so two timers never report at once.
                taskManager.stopNodePingTask()
                for (listener in taskManager.speedPingListeners) {
                    // Listeners are told the task started before the state checks. A failing check
                    // then sends them a failed result with -1 values.
                    listener?.qyAccSpeedPingTaskOnceStartOrStop(true)
                }
                if (!taskManager.isInitProvider()) {
                    for (listener in taskManager.speedPingListeners) {
                        listener?.qyAccSpeedPingTaskOnceResult(false, SDK_NOT_INIT_MSG,
                            -1L, -1.0f, -1L, -1.0f, -1.0f, -1)
                    }
                    taskManager.stopNodePingTask()
                } else if (!taskManager.isAccSuccessProvider()) {
                    val notAccOkMsg = taskManager.applicationProvider()?.getString(R.string.log_game_not_acc_ok)
                    for (listener in taskManager.speedPingListeners) {
                        listener?.qyAccSpeedPingTaskOnceResult(false, notAccOkMsg, -1L, -1.0f, -1L, -1.0f, -1.0f, -1)
                    }
                    taskManager.stopNodePingTask()
                } else {
                    var periodSecond = 5L
                    val inputSecond = timerSecond?.toLong() ?: 5L
                    // 定时间隔仅支持5~10秒,超出范围时使用5秒
                    if (inputSecond in 5L..10L) {
                        periodSecond = inputSecond
                    } else {
                        AccLogger.getInstance().log(
                            taskManager.applicationProvider()?.getString(R.string.log_game_ping_second), false)
                    }
                    val pingTimer = Timer()
                    taskManager.pingTimer = pingTimer
                    // The first ping runs after 1 second, then every period. The timer is stored
                    // on the task manager so stopNodePingTask can cancel it.
                    pingTimer.schedule(NodePingTimerTask(taskManager, speedPingType, sendPkgNum, udPingZoneList?.toMutableList()),
                        1000L, periodSecond * 1000)
                    isTaskStarted = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isTaskStarted
    }

    fun startPureAcc(accContext: JyAccInfoContext?) {
        getPureAccController()?.startAcc(accContext)
    }

    fun stopAcc(appLayerCallStopMsg: String? = null): Boolean {
        return getMainAccController().stopAcc(appLayerCallStopMsg)
    }

    fun stopAccNodePingTask() {
        mainAccController.value.taskManager.stopNodePingTask()
    }

    internal fun stopAccTimingTask() {
        mainAccController.value.taskManager.stopTimingTasks()
    }

    fun stopPureAcc(appLayerCallStopMsg: String? = null): Boolean {
        // Returns false when pure acceleration is unsupported, and also when the controller
        // reports that nothing was stopped.
        return getPureAccController()?.stopAcc(appLayerCallStopMsg) == true
    }

    fun switchAccLogCanUpload(isLogCanUpload: Boolean) {
        accConfig?.setLogCanUpload(isLogCanUpload)
    }

    fun switchEnableSpeedCounter(isEnableSpeedCounter: Boolean?) {
        // A null leaves the config's current speed counter setting unchanged.
        if (isEnableSpeedCounter != null) {
            accConfig?.setEnableSpeedCounter(isEnableSpeedCounter)
        }
    }

    fun unbindAccRelatedListener(onAccRelatedListener: OnJyAccAccelerateListener?) {
        mainAccController.value.unbindAccListener(onAccRelatedListener)
    }

    fun unbindAccSpeedPingTaskListener(listener: OnJyAccSpeedPingTaskListener?) {
        val taskManager = mainAccController.value.taskManager
        AccLogger.getInstance().log("unbindSpeedPingListener before:${taskManager.speedPingListeners},listener:$listener", false)
        if (listener != null) {
            taskManager.speedPingListeners.remove(listener)
        }
        AccLogger.getInstance().log("unbindSpeedPingListener after:${taskManager.speedPingListeners},listener:$listener", false)
    }

    fun unbindAccTimingTaskListener(listener: OnJyAccTimingTaskListener?) {
        val taskManager = mainAccController.value.taskManager
        AccLogger.getInstance().log("unbindTimingListener before:${taskManager.timingListeners},listener:$listener", false)
        if (listener != null) {
            taskManager.timingListeners.remove(listener)
        }
        AccLogger.getInstance().log("unbindTimingListener after:${taskManager.timingListeners},listener:$listener", false)
    }

    @Synchronized
    fun unbindPureAccRelatedListener(listener: OnJyAccAccelerateListener?) {
        pureAccRelatedListeners.remove(listener)
        pureAccController?.unbindAccListener(listener)
    }

    fun updateCustomizedNotifyAccOkInfo(
        notification: Notification, notificationId: Int,
        channelId: String?, channelName: String?,
        channelImportance: Int?, channelDescription: String?,
        channelBypassDnd: Boolean,
        channelAllowBubbles: Boolean, channelShowBadge: Boolean
    ): Boolean {
        // Returns false when main acceleration has not succeeded or no customised notification
        // listener is set; nothing is sent then.
        return if (!isCurAccSuccess()) {
            AccLogger.getInstance().log("==updateCustomizedNotifyInfo==>现在没有加速成功", false)
            false
        } else if (AccLogger.getInstance().customizedNotifyBarListener == null) {
            AccLogger.getInstance().log("==updateCustomizedNotifyInfo==>没有启用自定义通知栏", false)
            false
        } else {
            AccLogger.getInstance().log("==updateCustomizedNotifyInfo==>exec", false)
            try {
                // The current mode name (or an empty string) and the channel settings are
                // forwarded; a null importance is sent as -1. It returns true even when no service
                // exists or the call throws.
                getMainAccController().getAccService()?.updateCustomizedNotify(
                    getMainAccController().stateStore.getLastAccMode()?.name ?: "",
                    notification, notificationId, channelId, channelName, channelImportance ?: -1,
                    channelDescription, channelBypassDnd, channelAllowBubbles, channelShowBadge)
            } catch (er: Exception) {
                er.printStackTrace()
            }
            true
        }
    }

    fun updateSessionUploadSize(sessionUploadSize: Int?) {
        // A null size leaves the config's current session upload size unchanged.
        if (sessionUploadSize != null) {
            accConfig?.setSessionUploadSize(sessionUploadSize)
        }
    }

    /**
     * 更新设置Http备用域名数组
     */
    fun updateSetHttpBackupDomainAry(baseUrlBackUpAry: ArrayList<String>? = null,
                                     lineUrlBackUpAry: ArrayList<String>? = null,
                                     reportUrlBackUpAry: ArrayList<String>? = null,
                                     timeUrlBackUpAry: ArrayList<String>? = null
                                    ) {
        AccLogger.getInstance().log("==updateSetHttpBackupDomainAry==>baseUrlBackUpAry:$baseUrlBackUpAry" +
                    "====lineUrlBackUpAry:$lineUrlBackUpAry" +
                    "====reportUrlBackUpAry:$reportUrlBackUpAry====timeUrlBackUpAry:$timeUrlBackUpAry", false)

        val curAccProductLineDomains = getMainAccProductLineDomains()
        // Maps each current primary domain to its label; with no product line domains the map is
        // empty. Equal domains share one key, so the label written last wins.
        val primaryDomainMap = mutableMapOf<String, String>().apply {
            curAccProductLineDomains?.let {
                this[it.baseDomain] = "BaseUrl"
                this[it.lineDomain] = "LineUrl"
                this[it.reportDomain] = "ReportUrl"
                this[it.timeDomain] = "TimeUrl"
            }
        }
        // Only labels given a backup list are included. Example: only baseUrlBackUpAry gives
        // {"BaseUrl": list}, linked to the base domain through the map above.
        val backDomainMap = mutableMapOf<String, ArrayList<String>>().apply {
            baseUrlBackUpAry?.let { this["BaseUrl"] = it }
            lineUrlBackUpAry?.let { this["LineUrl"] = it }
            reportUrlBackUpAry?.let { this["ReportUrl"] = it }
            timeUrlBackUpAry?.let { this["TimeUrl"] = it }
        }
        QyNetRequester.getInstance().enableBackupDomainAbility(HashMap(primaryDomainMap), HashMap(backDomainMap))
    }

    /**
     * 上传sdk日志文件
     */
    fun uploadAccLogFileToServer(callerSelfInfo: String? = null,
                                 isOnlyUploadLastAccLog: Boolean? = false,
                                 logFileList: List< File>? = null,
                                 callBack: (uploadRst: LogUploadResult,
                                            rstMsg: String?) -> Unit) {
        val logger = AccLogger.getInstance()
        // The checks run in order: no application, upload switch off, upload already running. Each
        // ends with a single callback and no upload.
        when {
            curInstance()?.getApplication() == null -> callBack(LogUploadResult.UploadContextNull, null)
            curInstance()?.getCurAccConfig()?.isLogCanUpload() != true -> callBack(LogUploadResult.UploadSwitchOff, null)
            logger.isUploading -> callBack(LogUploadResult.UploadOnGoing, null)
            else -> {
                // Uses the given list when it is non-empty, and the logger's stored files
                // otherwise.
                val logFiles = if (logFileList.isNullOrEmpty()) logger.getLogFileList() else logFileList
                if (logFiles.isNullOrEmpty()) {
                    callBack(LogUploadResult.UploadLogDataEmpty, null)
                } else {
                    // isUploading is set before the loading callback, so a second call made
                    // meanwhile gets UploadOnGoing. The same callback then goes to the logger's
                    // upload.
                    logger.isUploading = true
                    callBack(LogUploadResult.UploadExcLoading, null)
                    // The start index is the last file when only the last log is wanted, otherwise
                    // 0. Example: four files with only-last set start at index 3.
                    logger.uploadLogFiles(if (isOnlyUploadLastAccLog == true) logFiles.size - 1 else 0,
                        logFiles, callerSelfInfo, callBack)
                }
            }
        }
    }

    /**
     * 执行远程GeoIp文件下载逻辑
     * @param existingGeoIpFileInfo 存在的GeoIp下载信息, 如果为空则使用初始化配置中的远程文件下载信息
     */
    fun execRemoteGeoIpLogic(existingGeoIpFileInfo: JyAccUnifiedInitConfigBean.GlobalRouteFile? = null) {
        val geoIpManager = GeoIpManager.instance
        // The argument takes priority; without it the global route file from the unified init
        // config is used, which is null before that config loads.
        val geoIpFileInfo = existingGeoIpFileInfo
            ?: mainAccController.value.getPipelineUtility()?.unifiedInitConfig?.global_route_file_v3
        // Under the manager lock, a run already loading returns at once. Otherwise it marks
        // loading, clears the old handle, and registers a new task built from nextTaskId as the
        // current one.
        val downloadTask: GeoIpDownloadTask = synchronized(geoIpManager) {
            if (geoIpManager.loading) {
                AccLogger.getInstance().log("=====QyGeoIp====>(Remote)execRemoteGeoIpLogic is running", false)
                return
            }
            geoIpManager.loading = true
            geoIpManager.downloadTask = null
            GeoIpDownloadTask(geoIpManager.nextTaskId).also { geoIpManager.currentCallback = it }
        }
        // The task's creation value becomes part of the staging file name, so runs with different
        // ids never share a staging file.
        val taskId = downloadTask.createdAtMillis
        val geoIpFolder = geoIpManager.getGeoIpFolder("remote")
        val onFinish = GeoIpDownloadFinisher(downloadTask, geoIpManager)
        // Every exit from here on calls onFinish: an empty message means done or skipped, and any
        // other text is an error.
        if (geoIpFolder == null) {
            AccLogger.getInstance().log("=====QyGeoIp====>(Remote)geoIpCacheFolder is null", false)
            onFinish.invoke("Remote GeoIP storage directory is unavailable")
            return
        }
        if (!geoIpFolder.exists()) {
            geoIpFolder.mkdirs()
        }
        if (!geoIpFolder.isDirectory) {
            AccLogger.getInstance().log("=====QyGeoIp====>(Remote)geoIpCacheFolder is not directory", false)
            onFinish.invoke("Remote GeoIP storage path is not a directory")
            return
        }
        // Both md5 and url must be non-blank, or the run finishes with a missing metadata error.
        if (!geoIpFileInfo?.md5.isNullOrBlank() && !geoIpFileInfo?.url.isNullOrBlank()) {
            // The ?. checks above do not smart-cast geoIpFileInfo, so this explicit null check
            // lets the code below use it as non-null.
            if (geoIpFileInfo == null) {
                onFinish.invoke("Remote GeoIP download metadata is missing")
                return
            }
            val mmdbFile = File(geoIpFolder, "${geoIpFileInfo.md5}.mmdb")
            val downloadOkFile = File(geoIpFolder, "${geoIpFileInfo.md5}.dlok")
            // A database counts as present only when both the md5-named .mmdb and its .dlok marker
            // exist; then no download runs.
            if (mmdbFile.exists() && downloadOkFile.exists()) {
                AccLogger.getInstance().log("=====QyGeoIp====>(Remote)${geoIpFileInfo.md5}.mmdb already exists", false)
                onFinish.invoke("")
                return
            }
            val fileMd5 = geoIpFileInfo.md5!!
            val stagingFile: File? = synchronized(geoIpManager) {
                // The staging file is created only while this task is still current and not
                // cancelled by cancelRemoteGeoIpDownload; otherwise the run finishes quietly.
                if (geoIpManager.currentCallback === downloadTask && !downloadTask.started.get()) {
                    File(geoIpFolder, "tmp${fileMd5}_$taskId").also { staging ->
                        // 清理目录中除本次临时文件外的旧文件
                        geoIpFolder.listFiles()?.forEach {
                            // Removes every other entry in the folder, older databases included,
                            // and keeps only paths that start with the staging path. Example:
                            // staging tmpabc_5 keeps tmpabc_5 and tmpabc_5.part.
                            if (!it.absolutePath.startsWith(staging.absolutePath) && it.exists()) {
                                it.delete()
                            }
                        }
                    }
                } else null
            }
            if (stagingFile == null) {
                onFinish.invoke("")
                return
            }
            // A cancel can arrive between the lock and this point; the staging file is then
            // deleted and the run finishes with no download.
            if (downloadTask.started.get()) {
                stagingFile.delete()
                onFinish.invoke("")
                return
            }
            val downloadUrl = geoIpFileInfo.url!!
            AccLogger.getInstance().log("=====QyGeoIp====>(Remote)start geoIp download, url:$downloadUrl" +
                    "\uff1bdownloadTmpFile:${stagingFile.absolutePath}", false)
            try {
                // The listener receives the holder before it is filled, so it can read the handle
                // once sendWithCallback has stored it.
                val downloadHandle = kotlin.jvm.internal.Ref.ObjectRef<DownloadHandle?>()
                val downloadRequest = HttpRequest(downloadUrl, HttpRequestType.Download, downloadTarget = stagingFile)
                downloadHandle.element = HttpClient.sendWithCallback(GeoIpDownloadListener(geoIpManager, stagingFile, downloadTask,
                    onFinish, geoIpFolder, geoIpFileInfo, mmdbFile, downloadOkFile, downloadHandle, downloadUrl),
                    downloadRequest)
                // The handle is stored only if this task is still current. A cancelled or replaced
                // task does not overwrite the handle that cancelRemoteGeoIpDownload reads.
                synchronized(geoIpManager) {
                    if (geoIpManager.currentCallback === downloadTask) {
                        geoIpManager.downloadTask = downloadHandle.element
                    }
                }
            } catch (e: Exception) {
                // A failure to start the request finishes the run with the exception text, or its
                // toString when there is no message.
                AccLogger.getInstance().log("=====QyGeoIp====>(Remote)download exception:${e.message ?: e.toString()}", false)
                onFinish.invoke(e.message ?: e.toString())
            }
            return
        }
        AccLogger.getInstance().log("=====QyGeoIp====>(Remote)checkLoadGeoIpDownloadInfo is empty", false)
        onFinish.invoke("Remote GeoIP download metadata is missing")
    }
}
