/*
 * Holds the state of one acceleration session and hands it to the pipeline steps, often under
 * several alias names for the same member. Callers fill fields such as accInfoContext, initConfig,
 * accConfig and callbacks. The helper methods then derive values from them, such as the product
 * acc type, the zone id, the TLS SNI list, the LWIP flag or the global extra JSON. Events,
 * progress, transfers and checks leave through the callbacks object. When callbacks is null, each
 * notification is dropped and the boolean checks return false.
 */
package unnamed

import android.app.Application
import app.acc.domain.AccEnvironment
import app.acc.domain.ReportKind
import app.vpn.event.EventType
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccNodeSuccessRecord
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.bean.JyAccTransferBean
import com.jy.acc.sdk.bean.JyAccUnifiedAcctDetailBean
import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.bean.JyAccUserInfoBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccConfig
import com.qy.net.requester.QyNetRequester
import org.json.JSONArray
import org.json.JSONObject

class AccSessionController {
    @JvmField val application: Application?
    val accConfig: JyAccConfig?
    @JvmField var defaultGameId: String? = null
    @JvmField var defaultRegion: String? = null
    /**
     * Starts as UnKnown, so the QY branch of getProductAccType is taken only once a caller sets a
     * status for which isQyLjb() is true.
     */
    var accStatus: AccEnvironment = AccEnvironment.UnKnown
    @JvmField val userInfo = JyAccUserInfoBean.JyAccUserInfoEntity()
    var callbacks: JyAccControllerCallbacks? = null
    @JvmField var accInfoContext: JyAccInfoContext? = null
    var initConfig: JyAccUnifiedInitConfigBean? = null
    @JvmField var extraJson: JSONObject? = null
    var accToken: String? = null
    var accSessionId: String? = null
    var accountDetail: JyAccUnifiedAcctDetailBean? = null
    var transferBean: JyAccTransferBean? = null
    var currentNode: JyAccNodeBean.Node? = null
    @JvmField var sessionMap: MutableMap<String, JyAccNodeBean>? = null
    var nodeMap: MutableMap<String, Any?>? = null
    var extraMap: MutableMap<String, Any?>? = null
    var configMap: MutableMap<String, Any?>? = null

    /** Loads zone nodes for this session; a pure-mode controller puts a PureNodeRecordHandler here. */
    var zoneNodeChooser: SingleZoneNodeChooser = SingleZoneNodeChooser(this)
    /**
     * Both eventBridge and nodeLoader return the current zoneNodeChooser, so assigning a new
     * chooser changes what all three names give.
     */
    val eventBridge: SingleZoneNodeChooser get() = zoneNodeChooser
    val nodeLoader: SingleZoneNodeChooser get() = zoneNodeChooser
    var sessionTag: String? = null
    var startTime: Long = 0
    var accStarted = false
    var reportSink: VpnAcctReporter? = null
    var lwipFlag = false
    var tlsFlag = false
    var lastSuccessIp: String? = null
    @JvmField var primaryNode: JyAccNodeBean.Node? = null
    var backupNode: JyAccNodeBean.Node? = null
    var tlsSniArray: JSONArray? = null
    @JvmField var cn2Server: JyAccDomainSplitFlowConfig.Cn2Info.Server? = null
    /**
     * Must be assigned before runtimeStore() or getRuntimeStore() is called; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var runtimeStore: AccControllerStore
    @JvmField var fiveTupleConfig: JyAccUnifiedTrafficLinkBean.FiveTupleConfig? = null
    var retryCount = 0
    var domainSplitFlowConfig: JyAccDomainSplitFlowConfig? = null

    // Other names the pipeline steps use for members of this session.
    val accContext: Application? get() = application
    var splitFlowConfig: JyAccDomainSplitFlowConfig?
        get() = domainSplitFlowConfig
        set(value) {
            domainSplitFlowConfig = value
        }
    /**
     * These only rename the default game id and region; they hold no separate failure data.
     */
    val failureContext: String? get() = defaultGameId
    val failureExtra: String? get() = defaultRegion
    fun productAccType(isCheckQyMode: Boolean): Int? = getProductAccType(isCheckQyMode)
    var sessionHandler: AccSessionHandler
    /**
     * Passes the default game id and region along with the event. Returns null when callbacks or
     * notifyExtra is absent, and otherwise whatever failure bean the callback returns.
     */
    fun dispatchEvent(eventFlag: ReportKind, data: Any?, function: ((String?) -> Unit)?): JyAccPreFrontFailureBean? {
        return callbacks?.notifyExtra?.invoke(eventFlag, data, defaultGameId, defaultRegion, function)
    }

    /**
     * Picks one component of the configured product-line types. With QY checking requested and a
     * QY status it takes component3 of mainAccType. Otherwise a small-tool context gives
     * component2 of smallToolAccType and any other context gives component2 of mainAccType. For
     * example, isCheckQyMode = false always skips the first branch.
     */
    fun getProductAccType(isCheckQyMode: Boolean): Int? {
        return if (isCheckQyMode && accStatus.isQyLjb()) {
            accConfig?.accProductLineType?.mainAccType?.component3()
        } else {
            if (accInfoContext?.isAccTypeTheSmallTool() == true) {
                accConfig?.accProductLineType?.smallToolAccType?.component2()
            } else {
                accConfig?.accProductLineType?.mainAccType?.component2()
            }
        }
    }

    /**
     * Turns each global_extra_attr entry with a non-blank key into a {"key", "value"} object in a
     * JSON array. Returns null rather than "[]" when initConfig is null or no entry qualifies. For
     * example, entries (A, x) and (blank, y) give an array holding only the object for A.
     */
    fun getGlobalExtraJson(): String? {
        var extraArray: JSONArray? = null
        initConfig?.global_extra_attr?.forEach { attr ->
            if (attr != null && !attr.key.isNullOrBlank()) {
                if (extraArray == null) {
                    extraArray = JSONArray()
                }
                val obj = JSONObject()
                obj.put("key", attr.key)
                obj.put("value", attr.value)
                extraArray?.put(obj)
            }
        }
        return extraArray?.toString()
    }

    /**
     * An explicit realAccGameId wins over the id of accGameInfo.
     */
    fun getRealGameId(): Int? {
        return accInfoContext?.realAccGameId ?: accInfoContext?.accGameInfo?.id
    }

    /**
     * The JvmName is needed because the lastSuccessIp property already produces a JVM getter with
     * this name. The function does not read that property: it uses the context's lastAccSuccessIp,
     * or else looks up a stored success record by real game id and resolved zone id.
     */
    @JvmName("getLastSuccessIpFn") fun getLastSuccessIp(): String? {
        return accInfoContext?.lastAccSuccessIp ?: JyAccNodeSuccessRecord.checkGetAccSuccessInfo(getRealGameId(), resolveZoneId(this))
    }

    /**
     * Works only when the config needs TLS. It reads the TLS_SNI attribute as a JSON array and
     * keeps its non-null entries. It returns null, not an empty list, when TLS is off or when the
     * attribute is missing, blank, unparsable or an empty array.
     */
    fun parseTlsSniList(): ArrayList<String>? {
        var list: ArrayList<String>? = null
        if (accConfig?.isNeedTls() == true) {
            try {
                val sniStr = initConfig?.global_extra_attr?.find { it?.key == "TLS_SNI" }?.value
                val jsonArray =
                    if (!sniStr.isNullOrBlank()) {
                        try {
                            JSONArray(sniStr)
                        } catch (e: Exception) {
                            // A malformed TLS_SNI value is reported and treated as no list.
                            ExceptionReporter.report(e)
                            e.printStackTrace()
                            null
                        }
                    } else null
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        // An element that is not a string makes this cast throw. The outer catch
                        // then logs it, and the list collected so far is returned.
                        val sni = jsonArray.opt(i) as String?
                        if (sni != null) {
                            if (list == null) {
                                list = ArrayList()
                            }
                            list.add(sni)
                        }
                    }
                }
            } catch (e: Exception) {
                AccLogManager.instance.printLog("=====getParseTlsSniConfigList====err=>${e.message ?: e.toString()}", false)
            }
        }
        return list
    }

    /**
     * Returns one of three values. It is null for hotspot contexts or when ENABLE_LWIP_STACK is
     * absent, and true only for the exact value "1". Any other value, such as "0" or "true", gives
     * false.
     */
    fun isLwipEnabled(): Boolean? {
        if (accInfoContext?.isAccTypeTheHotSpot() == true) return null
        val match = initConfig?.global_extra_attr?.find { it?.key == "ENABLE_LWIP_STACK" }?.value
        return match?.let { "1" == it }
    }

    /**
     * A null or blank gameId or region falls back to the session defaults; for example, gameId "
     * " sends defaultGameId. Note that notifyEvent takes data after the ids, not after msg.
     */
    fun invokeCallback(code: Int, msg: String?, data: Any? = null, gameId: String? = null, region: String? = null) {
        callbacks?.notifyEvent?.invoke(
            code, msg,
            if (gameId.orEmpty().isNotBlank()) gameId else defaultGameId,
            if (region.orEmpty().isNotBlank()) region else defaultRegion,
            data,
        )
    }

    /**
     * Returns false when no callback is set or the callback does not return true.
     */
    fun invokeBoolCallback(code: Int, msg: String?): Boolean {
        return callbacks?.checkHttpError?.invoke(code, msg) == true
    }

    fun notifyTransfer(accTransferBean: JyAccTransferBean) {
        callbacks?.startVpn?.invoke(accTransferBean)
    }

    /**
     * Uses the same blank-to-default fallback for ids as invokeCallback.
     */
    fun invokeLogCallback(level: Int, gameId: String?, region: String?) {
        callbacks?.notifyProgress?.invoke(
            level,
            if (gameId.orEmpty().isNotBlank()) gameId else defaultGameId,
            if (region.orEmpty().isNotBlank()) region else defaultRegion,
        )
    }

    /**
     * The token is stored first and then pushed to the shared network requester, so later requests
     * send it.
     */
    fun updateLoginToken(token: String?) {
        userInfo.login_credential = token
        QyNetRequester.instance.updateQyUserToken(userInfo.login_credential)
    }

    // Other names the pipeline steps use for the members above.
    val context: Application? get() = application
    val app: Application? get() = application
    val gameId: String? get() = defaultGameId
    /**
     * gameInfo and startListener return plain id strings: the default game id and the default
     * region.
     */
    val gameInfo: String? get() = defaultGameId
    val zoneId: String? get() = defaultRegion
    val startListener: String? get() = defaultRegion
    val gameArea: String? get() = defaultRegion
    /**
     * The JvmName avoids a clash between this getter and the getGlobalExtraJson() function.
     */
    val globalExtraJson: String? @JvmName("globalExtraJsonValue") get() = getGlobalExtraJson()
    /**
     * Reports without a data payload.
     */
    fun callbackCode(code: Int, msg: String?, gameId: String? = null, region: String? = null) =
        invokeCallback(code, msg, null, gameId, region)
    /** A start stopped before the pipeline ran (pre-front failure): reported like any failure. */
    fun notifyStartError(code: Int, msg: String?) = invokeCallback(code, msg)
    val selectedRegionDetail: JyAccInfoContext? get() = accInfoContext
    val accController: VpnAcctReporter? get() = reportSink
    // What the SDK reads and clears on the session as the pipeline utility.
    val productLine: AccEnvironment get() = accStatus
    val unifiedInitConfig: JyAccUnifiedInitConfigBean? get() = initConfig
    val accGameName: String? get() = accInfoContext?.accGameInfo?.cn_name
    val accZoneName: String? get() = accInfoContext?.accZoneInfo?.cn_name
    var cachedAccInfo: JyAccInfoContext? = null
    var refineSplit: String? = null
    var refineCfg: String? = null
    var mergeRemoteDivert: Boolean = false
    /**
     * These caches start empty for each session and, being val, are never null despite their
     * types.
     */
    val nodeDataCache: HashMap<String, Any?>? = HashMap()
    val zoneListCache: HashMap<String, Any?>? = HashMap()
    val pingListCache: HashMap<String, Any?>? = HashMap()
    fun getClientType(isCheckQyMode: Boolean): Int? = getProductAccType(isCheckQyMode)
    fun zoneId(): Int? = resolveZoneId(this)
    fun resolveZoneId(): Int? = resolveZoneId(this)
    internal fun updateBootTime(state: EventType?) = updateBootTime(this, state)
    fun runtimeStore(): AccControllerStore = runtimeStore
    /**
     * The JvmName is needed because the runtimeStore property already produces getRuntimeStore on
     * the JVM.
     */
    @JvmName("runtimeStoreOf")
    fun getRuntimeStore(): AccControllerStore = runtimeStore
    /**
     * The cast does not copy, so writes through zoneNodeMap change nodeMap. It yields null when
     * nodeMap holds a map that is not a java.util.HashMap.
     */
    @Suppress("UNCHECKED_CAST")
    var zoneNodeMap: HashMap<String, Any?>?
        get() = nodeMap as? HashMap<String, Any?>
        set(value) {
            nodeMap = value
        }
    @Suppress("UNCHECKED_CAST")
    var zoneExtraMap: HashMap<String, Any?>?
        get() = extraMap as? HashMap<String, Any?>
        set(value) {
            extraMap = value
        }
    /**
     * The JvmName avoids a clash with getRealGameId().
     */
    val realGameId: Int? @JvmName("realGameIdValue") get() = getRealGameId()
    // Callers also name the message `reason` and the payload `extra` or `accData`.
    fun callWithDefaults(code: Int, msg: String? = null, gameId: String? = null, region: String? = null, data: Any? = null,
                         reason: String? = null, extra: Any? = null, accData: Any? = null) =
        invokeCallback(code, msg ?: reason, data ?: extra ?: accData, gameId, region)

    /**
     * True only when an isStarting callback exists and returns true.
     */
    fun checkCallbackEnabled(): Boolean {
        return callbacks?.isStarting?.invoke() == true
    }

    /**
     * Runs after all the property initializers above, including the zoneNodeChooser one.
     * sessionHandler is created last, after application and accConfig are set.
     */
    init {
        // Reads the SDK instance while holding the companion's lock; application stays null when
        // there is no instance.
        application = synchronized(JYAccSDK.Companion) { JYAccSDK.instance }?.getApplication()
        accConfig = JYAccSDK.peekInstance()?.curAccConfig
        sessionHandler = AccSessionHandler(this)
    }

    companion object {
        /** Reports [code] through the session's callbacks; blank ids fall back to its defaults. */
        fun callWithDefaults(
            session: AccSessionController, code: Int, msg: String?,
            gameId: String? = null, region: String? = null, accData: Any? = null
        ) = session.invokeCallback(code, msg, accData, gameId, region)

        /**
         * Falls back to the real game id when the context has no zone id. For example, zone id
         * null and realAccGameId 7 give 7.
         */
        fun resolveZoneId(controller: AccSessionController): Int? {
            return if (controller.accInfoContext?.accZoneInfo?.id != null) {
                controller.accInfoContext?.accZoneInfo?.id
            } else {
                controller.getRealGameId()
            }
        }

        // Stores the start timestamp when connecting begins and replaces it with the elapsed time once it ends.
        internal fun updateBootTime(controller: AccSessionController, state: EventType?) {
            // connection_node_dur holds an absolute time between Start and Ok/Fail, and a duration
            // afterwards. For example, Start at 1000 ms and Ok at 1450 ms leave 450.
            when (state) {
                EventType.VpnConnectStart -> {
                    controller.accInfoContext?.accBootTimeConsuming?.connection_node_dur = System.currentTimeMillis()
                }
                EventType.VpnConnectOk, EventType.VpnConnectFail -> {
                    val start = controller.accInfoContext?.accBootTimeConsuming?.connection_node_dur
                    // With no stored value, nothing is changed.
                    start?.let {
                        controller.accInfoContext?.accBootTimeConsuming?.connection_node_dur =
                            System.currentTimeMillis() - it.toLong()
                    }
                }
                else -> {}
            }
        }
    }
}

/** The SDK's name for the session it reads as its pipeline utility. */
typealias AccPipelineUtility = AccSessionController
