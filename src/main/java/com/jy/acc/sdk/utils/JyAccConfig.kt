package com.jy.acc.sdk.utils

import com.jy.acc.sdk.JYAccSDK

import com.jy.acc.sdk.bean.JyAccNotifyConfigBean
import com.qy.net.requester.bean.QyNetSaasConfigBean
import org.json.JSONObject

/**
 * Configuration of the acceleration SDK, built by the host app with [JyAccBuilder] and passed to
 * JYAccSDK.init. The product line fills in its domains and log upload url (AccEnvironment
 * setupConfig); values the SDK's init config delivers (keys, urls, ports) come in through
 * [injectConfig]; serverDiffMills is kept in step with the server clock.
 *
 * Several values are read both as properties and through get/is functions, so both are offered.
 */
class JyAccConfig private constructor(builder: JyAccBuilder) {

    /** Log level of the SDK's libraries; only DEBUG and TRACE print their logs. */
    enum class JyAccLibraryLogLevel {
        DEBUG,
        TRACE
    }

    /**
     * Which domains of the product line the API uses. The first three keep the product line's
     * current domains (AccEnvironment.applyServerDomains picks by ordinal: Debug is 3).
     */
    enum class JyAccServerDomainEnv {
        Default,
        Current,
        Custom,
        Debug,
        Release,
        DebugOverseas,
        ReleaseOverseas
    }

    /**
     * Server domains of a product line: API base, node line, report, time, and three extra ones.
     * Null arguments become empty (blank domains are not applied over others).
     */
    class JyAccServerDomains(
        baseDomain: String?,
        lineDomain: String?,
        reportDomain: String?,
        timeDomain: String?,
        extra0Domain: String? = null,
        extra1Domain: String? = null,
        extra2Domain: String? = null
    ) {
        var baseDomain: String = baseDomain ?: ""
        var lineDomain: String = lineDomain ?: ""
        var reportDomain: String = reportDomain ?: ""
        var timeDomain: String = timeDomain ?: ""
        var extra0Domain: String = extra0Domain ?: ""
        var extra1Domain: String = extra1Domain ?: ""
        var extra2Domain: String = extra2Domain ?: ""

        override fun toString(): String {
            return "JyAccServerDomains(baseDomain=$baseDomain, lineDomain=$lineDomain, reportDomain=$reportDomain, " +
                    "timeDomain=$timeDomain, extra0Domain=$extra0Domain, extra1Domain=$extra1Domain, extra2Domain=$extra2Domain)"
        }
    }

    /**
     * The product lines (line name and client types) the app accelerates under: the main line as
     * (line name, client type, hotspot client type), and optional lines as (line name, client type).
     */
    class JyAccProductLineType(
        mainAccType: Triple<String, Int, Int>?,
        tool: Pair<String, Int>? = null,
        google: Pair<String, Int>? = null,
        vSpace: Pair<String, Int>? = null
    ) {
        private val mainAcc = mainAccType

        @get:JvmName("mainAccTypeValue")
        val mainAccType: Triple<String, Int, Int>?
            get() = mainAcc

        fun getMainAccType(): Triple<String, Int, Int>? = mainAcc

        /** The small-tool line. */
        val smallToolAccType: Pair<String, Int>? = tool
        /** The google and vSpace lines: those the acceleration being started gave, else the configured ones. */
        val googleAccType: Pair<String, Int>?
            get() = runtimeGoogleAccType ?: google
        val vSpaceAccType: Pair<String, Int>?
            get() = runtimeVSpaceAccType ?: vSpace

        private val google = google
        private val vSpace = vSpace
        @Volatile
        private var runtimeGoogleAccType: Pair<String, Int>? = null
        @Volatile
        private var runtimeVSpaceAccType: Pair<String, Int>? = null

        /**
         * Sets the lines the acceleration being started asks for (AccPipeline passes only valid
         * ones); null falls back to the configured line.
         */
        fun updateRuntimeAccTypes(vSpaceAccType: Pair<String, Int>?, googleAccType: Pair<String, Int>?) {
            runtimeVSpaceAccType = vSpaceAccType
            runtimeGoogleAccType = googleAccType
        }

        override fun toString(): String {
            return "JyAccProductLineType(mainAccType=$mainAcc, smallToolAccType=$smallToolAccType, " +
                    "googleAccType=$googleAccType, vSpaceAccType=$vSpaceAccType)"
        }
    }

    class JyAccBuilder {
        internal var appId: String? = null
        internal var appType: String? = null
        internal var isDebug = false
        internal var accProductLineType: JyAccProductLineType? = null
        internal var isInitNetSdk = false
        internal var apiUserAgent: String? = null
        internal var appVersion: String? = null
        internal var notifyCustomizedChannelName: String? = null
        internal var notifyGlobalAccConfig: JyAccNotifyConfigBean? = null
        internal var stopReportEventDelayTime = 0L
        internal var apiGateWayKey: String? = null
        internal var apiGateWaySecret: String? = null
        internal var serverDomainCustom: JyAccServerDomains? = null
        internal var useDeviceId: String? = null
        internal var apiSaasAppId: String? = null
        internal var apiSaasProLine: String? = null
        internal var isUseExclusiveNode = false
        internal var isNeedTls = false
        internal var isNeedCn2 = false
        internal var isFiveTupleEnable = false
        internal var soLibraryRealtimeReportUrl: String? = null

        fun setAppId(appId: String?): JyAccBuilder = apply { this.appId = appId }

        fun setAppType(appType: String?): JyAccBuilder = apply { this.appType = appType }

        fun setDebug(isDebug: Boolean): JyAccBuilder = apply { this.isDebug = isDebug }

        fun setAccProductLineType(accProductLineType: JyAccProductLineType?): JyAccBuilder =
            apply { this.accProductLineType = accProductLineType }

        fun setInitNetSdk(isInitNetSdk: Boolean): JyAccBuilder = apply { this.isInitNetSdk = isInitNetSdk }

        fun setApiUserAgent(apiUserAgent: String?): JyAccBuilder = apply { this.apiUserAgent = apiUserAgent }

        fun setAppVersion(appVersion: String?): JyAccBuilder = apply { this.appVersion = appVersion }

        fun setNotifyCustomizedChannelName(name: String?): JyAccBuilder =
            apply { this.notifyCustomizedChannelName = name }

        fun setNotifyGlobalAccConfig(config: JyAccNotifyConfigBean?): JyAccBuilder =
            apply { this.notifyGlobalAccConfig = config }

        fun setStopReportEventDelayTime(delayMills: Long): JyAccBuilder =
            apply { this.stopReportEventDelayTime = delayMills }

        fun setApiGateWayKey(key: String?): JyAccBuilder = apply { this.apiGateWayKey = key }

        fun setApiGateWaySecret(secret: String?): JyAccBuilder = apply { this.apiGateWaySecret = secret }

        fun setServerDomainCustom(domains: JyAccServerDomains?): JyAccBuilder =
            apply { this.serverDomainCustom = domains }

        fun setUseDeviceId(deviceId: String?): JyAccBuilder = apply { this.useDeviceId = deviceId }

        fun setApiSaasAppId(saasAppId: String?): JyAccBuilder = apply { this.apiSaasAppId = saasAppId }

        fun setApiSaasProLine(saasProLine: String?): JyAccBuilder = apply { this.apiSaasProLine = saasProLine }

        fun setUseExclusiveNode(isUse: Boolean): JyAccBuilder = apply { this.isUseExclusiveNode = isUse }

        fun setNeedTls(isNeed: Boolean): JyAccBuilder = apply { this.isNeedTls = isNeed }

        fun setNeedCn2(isNeed: Boolean): JyAccBuilder = apply { this.isNeedCn2 = isNeed }

        fun setFiveTupleEnable(isEnable: Boolean): JyAccBuilder = apply { this.isFiveTupleEnable = isEnable }

        fun setSoLibraryRealtimeReportUrl(url: String?): JyAccBuilder =
            apply { this.soLibraryRealtimeReportUrl = url }

        fun build(): JyAccConfig = JyAccConfig(this)
    }

    // ---- values given by the builder ----

    val appId: String? = builder.appId
    val appType: String? = builder.appType
    private val debug: Boolean = builder.isDebug
    private val productLineType: JyAccProductLineType? = builder.accProductLineType
    private val initNetSdk: Boolean = builder.isInitNetSdk
    private val baseApiUserAgent: String? = builder.apiUserAgent
    private var version: String? = builder.appVersion
    val notifyCustomizedChannelName: String? = builder.notifyCustomizedChannelName
    val notifyGlobalAccConfig: JyAccNotifyConfigBean? = builder.notifyGlobalAccConfig
    /** How long the stop report waits for the last events, in ms. */
    val stopReportEventDelayTime: Long = builder.stopReportEventDelayTime
    private val gateWayKey: String? = builder.apiGateWayKey
    private val gateWaySecret: String? = builder.apiGateWaySecret
    val serverDomainCustom: JyAccServerDomains? = builder.serverDomainCustom
    private val deviceId: String? = builder.useDeviceId
    private var saasConfigBean: QyNetSaasConfigBean? =
        if (builder.apiSaasAppId.isNullOrBlank() && builder.apiSaasProLine.isNullOrBlank()) null
        else QyNetSaasConfigBean(appIdVal = builder.apiSaasAppId, productLineVal = builder.apiSaasProLine)
    val isUseExclusiveNode: Boolean = builder.isUseExclusiveNode
    private val needTls: Boolean = builder.isNeedTls
    val isNeedCn2: Boolean = builder.isNeedCn2
    val isFiveTupleEnable: Boolean = builder.isFiveTupleEnable
    var soLibraryRealtimeReportUrl: String? = builder.soLibraryRealtimeReportUrl

    // ---- values set by the product line, the init config or the SDK ----

    /** Domain environment of the API; null keeps the product line's current domains. */
    var serverDomainApiEnv: JyAccServerDomainEnv? = null
    var devType: String? = "android"
    var appCode: Int? = null
    var sysOsType: String = "Android"
    var notifyCustomizedChannelId: String? = null
    var commonAesDesKey: String? = null
    private var splitFlowAesPwd: String? = null
    private var splitFlowAesIvS: String? = null
    var multiLinkHopNodeApiUrl: String? = null
    var logUploadApiUrl: String? = null
    var accMultiZonePort: Int? = null
    private var libraryLogLevel: JyAccLibraryLogLevel? = null
    private var serverDiff: Long = 0L
    var isUseFixedNode: Boolean = false
    var isSpeedCn2: Boolean = false
    var isFiveTupleForMultiHop: Boolean = false
    var isCacheReqForShortestPath: Boolean = false
    var isUseMultiHopDualChannel: Boolean = false
    var isSupportAccNodeRetry: Boolean = false
    var isForceDualChannel: Boolean = false
    private var supportPureAcc: Boolean = false
    private var supportForceInit: Boolean = false
    private var subProcessName: String? = null
    private var logCanUpload: Boolean = true
    private var speedCounterEnabled: Boolean = false
    private var uploadSize: Int = 0
    private val apiHeaderMap = HashMap<String, String>()

    init {
        baseApiUserAgent?.takeIf { it.isNotBlank() }?.let { apiHeaderMap["User-Agent"] = it }
    }

    // ---- values read as properties and through functions ----

    @get:JvmName("isDebugValue")
    val isDebug: Boolean
        get() = debug

    fun isDebug(): Boolean = debug

    @get:JvmName("accProductLineTypeValue")
    val accProductLineType: JyAccProductLineType?
        get() = productLineType

    fun getAccProductLineType(): JyAccProductLineType? = productLineType

    @get:JvmName("appVersionValue")
    val appVersion: String?
        get() = version

    fun getAppVersion(): String? = version

    fun setAppVersion(appVersion: String?) {
        version = appVersion
    }

    /** Requests go through the unified API gateway, signed with its key and secret. */
    @get:JvmName("isGateWayUnifiedApiValue")
    val isGateWayUnifiedApi: Boolean
        get() = !gateWayKey.isNullOrBlank() && !gateWaySecret.isNullOrBlank()

    fun isGateWayUnifiedApi(): Boolean = isGateWayUnifiedApi

    /** The init config of an external (SaaS) SDK replaces the built one. */
    @get:JvmName("apiSaasConfigBeanValue")
    @set:JvmName("apiSaasConfigBeanValue")
    var apiSaasConfigBean: QyNetSaasConfigBean?
        get() = saasConfigBean
        set(value) {
            saasConfigBean = value
        }

    fun getApiSaasConfigBean(): QyNetSaasConfigBean? = saasConfigBean

    @get:JvmName("aesDecryptPwdValue")
    val aesDecryptPwd: String?
        get() = getAesDecryptPwd()

    /** The split flow key: set by injectConfig, else the one the SDK's init config delivers. */
    fun getAesDecryptPwd(): String? = splitFlowAesPwd ?: initConfigValue("aesDecryptPwd")

    @get:JvmName("aesDecryptIvSValue")
    val aesDecryptIvS: String?
        get() = getAesDecryptIvS()

    fun getAesDecryptIvS(): String? = splitFlowAesIvS ?: initConfigValue("aesDecryptIvS")

    /** A global_extra_attr value of the init config the main controller's session holds. */
    private fun initConfigValue(key: String): String? =
        JYAccSDK.peekInstance()?.getMainAccPipelineUtility()?.initConfig?.global_extra_attr
            ?.firstOrNull { it?.key == key }?.value?.takeIf { it.isNotBlank() }

    @get:JvmName("accLibraryLogLevelValue")
    val accLibraryLogLevel: JyAccLibraryLogLevel?
        get() = libraryLogLevel

    fun getAccLibraryLogLevel(): JyAccLibraryLogLevel? = libraryLogLevel

    /** Difference between the server clock and this device's clock, in ms. */
    @get:JvmName("serverDiffMillsValue")
    @set:JvmName("serverDiffMillsValue")
    var serverDiffMills: Long
        get() = serverDiff
        set(value) {
            serverDiff = value
        }

    fun getServerDiffMills(): Long = serverDiff

    @get:JvmName("isSupportPureAccValue")
    val isSupportPureAcc: Boolean
        get() = supportPureAcc

    fun isSupportPureAcc(): Boolean = supportPureAcc

    @get:JvmName("isLogCanUploadValue")
    val isLogCanUpload: Boolean
        get() = logCanUpload

    fun isLogCanUpload(): Boolean = logCanUpload

    fun setLogCanUpload(isLogCanUpload: Boolean) {
        logCanUpload = isLogCanUpload
    }

    // ---- values read through functions ----

    fun isInitInternalNetSdk(): Boolean = initNetSdk

    fun isNeedTls(): Boolean = needTls

    fun isSupportForceInit(): Boolean = supportForceInit

    fun getSubProcessName(): String? = subProcessName

    fun getUseDeviceId(): String? = deviceId

    fun getApiGateWayKey(): String? = gateWayKey

    fun getApiGateWaySecret(): String? = gateWaySecret

    /** Headers sent with every API request (the user agent among them); null when there are none. */
    fun getApiHeaderMap(): Map<String, String>? = if (apiHeaderMap.isEmpty()) null else HashMap(apiHeaderMap)

    /** Overseas API domains are in use. */
    val isCurOverseaEnv: Boolean
        get() = serverDomainApiEnv == JyAccServerDomainEnv.DebugOverseas
                || serverDomainApiEnv == JyAccServerDomainEnv.ReleaseOverseas

    /** Whether the VPN core counts traffic speed. */
    val isEnableSpeedCounter: Boolean
        get() = speedCounterEnabled

    fun setEnableSpeedCounter(isEnableSpeedCounter: Boolean) {
        speedCounterEnabled = isEnableSpeedCounter
    }

    /** How many sessions the quality report uploads at once. */
    val sessionUploadSize: Int
        get() = uploadSize

    fun setSessionUploadSize(sessionUploadSize: Int) {
        uploadSize = sessionUploadSize
    }

    /**
     * Adds the product line to the app's user agent, e.g. "MyApp/1.0 JYAccSDK(qiyou-android)"; an
     * external SDK package does not name its line.
     */
    fun updateApiUserAgent(productLineName: String?, isSdkExternal: Boolean = false) {
        val lineTag = if (isSdkExternal || productLineName.isNullOrBlank()) "JYAccSDK" else "JYAccSDK($productLineName)"
        val userAgent = if (baseApiUserAgent.isNullOrBlank()) lineTag else "$baseApiUserAgent $lineTag"
        apiHeaderMap["User-Agent"] = userAgent
    }

    /**
     * Takes the settings the SDK's init config delivers (a JSON object); keys that are missing keep
     * the current value.
     */
    fun injectConfig(json: String) {
        val obj = try {
            JSONObject(json)
        } catch (e: Exception) {
            AccLogger.instance.writeLog("JyAccConfig injectConfig error:${e.message ?: e}", false)
            return
        }
        fun str(key: String, current: String?): String? =
            if (obj.has(key) && !obj.isNull(key)) obj.optString(key) else current
        fun bool(key: String, current: Boolean): Boolean =
            if (obj.has(key) && !obj.isNull(key)) obj.optBoolean(key, current) else current
        commonAesDesKey = str("commonAesDesKey", commonAesDesKey)
        splitFlowAesPwd = str("aesDecryptPwd", splitFlowAesPwd)
        splitFlowAesIvS = str("aesDecryptIvS", splitFlowAesIvS)
        multiLinkHopNodeApiUrl = str("multiLinkHopNodeApiUrl", multiLinkHopNodeApiUrl)
        logUploadApiUrl = str("logUploadApiUrl", logUploadApiUrl)
        soLibraryRealtimeReportUrl = str("soLibraryRealtimeReportUrl", soLibraryRealtimeReportUrl)
        devType = str("devType", devType)
        sysOsType = str("sysOsType", sysOsType) ?: sysOsType
        notifyCustomizedChannelId = str("notifyCustomizedChannelId", notifyCustomizedChannelId)
        if (obj.has("appCode") && !obj.isNull("appCode")) appCode = obj.optInt("appCode")
        if (obj.has("accMultiZonePort") && !obj.isNull("accMultiZonePort")) accMultiZonePort = obj.optInt("accMultiZonePort")
        if (obj.has("accLibraryLogLevel") && !obj.isNull("accLibraryLogLevel")) {
            libraryLogLevel = JyAccLibraryLogLevel.values().firstOrNull { it.name == obj.optString("accLibraryLogLevel") }
        }
        isUseFixedNode = bool("isUseFixedNode", isUseFixedNode)
        isSpeedCn2 = bool("isSpeedCn2", isSpeedCn2)
        isFiveTupleForMultiHop = bool("isFiveTupleForMultiHop", isFiveTupleForMultiHop)
        isCacheReqForShortestPath = bool("isCacheReqForShortestPath", isCacheReqForShortestPath)
        isUseMultiHopDualChannel = bool("isUseMultiHopDualChannel", isUseMultiHopDualChannel)
        isSupportAccNodeRetry = bool("isSupportAccNodeRetry", isSupportAccNodeRetry)
        isForceDualChannel = bool("isForceDualChannel", isForceDualChannel)
        supportPureAcc = bool("isSupportPureAcc", supportPureAcc)
    }

    override fun toString(): String {
        return "JyAccConfig(appId=$appId, appType=$appType, isDebug=$debug, accProductLineType=$productLineType, " +
                "appVersion=$version, serverDomainApiEnv=$serverDomainApiEnv, serverDomainCustom=$serverDomainCustom, " +
                "isNeedTls=$needTls, isNeedCn2=$isNeedCn2, isFiveTupleEnable=$isFiveTupleEnable, " +
                "isUseExclusiveNode=$isUseExclusiveNode, isLogCanUpload=$logCanUpload)"
    }
}
