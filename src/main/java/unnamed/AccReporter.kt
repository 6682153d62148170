package unnamed

import android.app.Application
import android.content.Context
import app.vpn.event.DisconnectReason
import app.vpn.event.EventType
import app.vpn.event.ProbeMode
import com.jy.acc.sdk.bean.JyAccBaseAttemptBean
import com.jy.acc.sdk.bean.JyAccBaseQualityBean
import com.jy.acc.sdk.bean.JyAccBaseReportBean
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccUserInfoBean
import com.jy.acc.sdk.utils.AccLogManager
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Statistics of one controller's accelerations: builds the attempt report (one per start) and the
 * quality report (one per acceleration, sent when it stops), fills them from the pipeline's steps
 * (game/zone, user, node, cn2, client snaps) and sends them to the report domain. A report that
 * fails to send is stored and re-sent by reCommitAccAttempt / reCommitAccQuality.
 */
class AccReporter(val sdkHolder: AccPipeline?, var eventRecordKey: String) {

    /** Group id shared by the attempt and quality reports of one acceleration. */
    var groupId: String? = null
    var onceGroupId: String? = null

    var attemptBean: JyAccBaseAttemptBean? = null
    var cachedAttemptBean: JyAccBaseAttemptBean? = null
    var attemptCommitted: Boolean = false
    val attemptFailKey: String get() = "${eventRecordKey}_AttemptFail"

    var qualityBean: JyAccBaseQualityBean? = null
    var cachedQualityBean: JyAccBaseQualityBean? = null
    var qualityCommitting: Boolean = false
    val qualityFailKey: String get() = "${eventRecordKey}_QualityFail"

    var isUploadingSpeedLog: Boolean = false
    var pendingStatusCode: Int? = null
    var pendingStatusFlag: Int? = null

    private var apiStepCode: Int? = null

    var api_code: Int?
        get() = attemptBean?.error_detail?.api_code
        set(value) = setApiCode(value)

    var node_mode: String? = null
        set(value) {
            field = value
            val mode = JyAccBaseReportBean.SpeedMode(mode_name = value)
            attemptBean?.speed_mode = mode
            qualityBean?.speed_mode = mode
        }

    private fun reports(): List<JyAccBaseReportBean> = listOfNotNull(attemptBean, qualityBean)

    private fun frontNode(bean: JyAccBaseReportBean): JyAccBaseReportBean.ClientToFrontNode =
        bean.client_to_frontnode ?: JyAccBaseReportBean.ClientToFrontNode().also { bean.client_to_frontnode = it }

    // ------------------------------------------------------------------ records

    /** Forgets the VPN event record of this reporter. */
    fun resetVpnEventLog(context: Context?) {
        KvStore.deleteKeys(context, eventRecordKey)
    }

    /** Starts a new acceleration record: a new group id, and (with [clearReports]) empty reports. */
    fun resetState(clearReports: Boolean?) {
        groupId = UUID.randomUUID().toString()
        if (clearReports == true) {
            attemptBean = null
            qualityBean = null
        }
        apiStepCode = null
        pendingStatusCode = null
        pendingStatusFlag = null
    }

    /** Starts a one-off record under [recordKey] (the default key when null). */
    fun resetRecord(context: Context?, recordKey: String? = null) {
        if (!recordKey.isNullOrBlank()) eventRecordKey = recordKey
        resetState(true)
        onceGroupId = groupId
        attemptBean = JyAccBaseAttemptBean().also { it.group_id = groupId }
    }

    fun updateDeviceInfo(context: Context?) {
        val way = AccHelper.getInstance().getNetworkWay(context)
        reports().forEach { it.networking_way = way }
    }

    /** Game and zone of the attempt report. */
    fun recordGameInfo(context: Context?, gameId: Int?, gameName: String?, zoneId: Int?, zoneName: String?, extra: Any?) {
        val bean = attemptBean ?: JyAccBaseAttemptBean().also { attemptBean = it }
        fillGame(bean, gameId, gameName, zoneId, zoneName)
    }

    /** Game and zone of both reports. */
    fun recordAccGameInfo(context: Context?, gameId: Int?, gameName: String?, zoneId: Int?, zoneName: String?, extra: Any?) {
        recordGameInfo(context, gameId, gameName, zoneId, zoneName, extra)
        qualityBean?.let { fillGame(it, gameId, gameName, zoneId, zoneName) }
    }

    private fun fillGame(bean: JyAccBaseReportBean, gameId: Int?, gameName: String?, zoneId: Int?, zoneName: String?) {
        bean.group_id = groupId
        bean.game = gameId
        bean.gameName = gameName
        bean.game_zone_id = zoneId
        bean.game_zone = zoneName
    }

    /** A new attempt report for the game/zone being started. */
    fun buildAttemptForZone(context: Context?, gameId: Int?, gameName: String?, zoneId: Int?, zoneName: String?) {
        val bean = JyAccBaseAttemptBean(try_time = JyAccBaseAttemptBean.TryTime(start_time = System.currentTimeMillis()))
        fillGame(bean, gameId, gameName, zoneId, zoneName)
        bean.networking_way = AccHelper.getInstance().getNetworkWay(context)
        attemptBean = bean
    }

    /** A new quality report for the game/zone being started. */
    fun buildQualityForZone(context: Context?, gameId: Int?, gameName: String?, zoneId: Int?, zoneName: String?) {
        val bean = JyAccBaseQualityBean(acct_time = JyAccBaseQualityBean.QualityTime(start_time = System.currentTimeMillis()))
        fillGame(bean, gameId, gameName, zoneId, zoneName)
        bean.groupid = groupId
        bean.networking_way = AccHelper.getInstance().getNetworkWay(context)
        qualityBean = bean
    }

    /** One field of both reports, chosen by [type]. */
    internal fun setReportField(value: Any?, type: EventType) {
        reports().forEach { bean ->
            when (type) {
                EventType.UpdateGameId -> bean.game = (value as? Number)?.toInt()
                EventType.UpdateGameName -> bean.gameName = value?.toString()
                EventType.UpdateZoneId -> bean.game_zone_id = (value as? Number)?.toInt()
                EventType.UpdateZoneName -> bean.game_zone = value?.toString()
                EventType.UpdateClientType -> bean.client_type = (value as? Number)?.toInt()
                EventType.UpdateUsedSplitFlowVer -> if (bean is JyAccBaseAttemptBean) bean.config_version = value?.toString()
                else -> AccLogManager.instance.writeLog("report field $type=$value", false)
            }
        }
    }

    internal fun updateReportField(value: Any?, type: EventType) = setReportField(value, type)

    fun applyUserInfo(userInfo: JyAccUserInfoBean.JyAccUserInfoEntity?) {
        reports().forEach {
            it.account = userInfo?.uid
            it.member_name = userInfo?.member_name
        }
    }

    /** The API step a start failed at (error_detail.api_code of the attempt). */
    fun setApiCode(code: Int?) {
        val bean = attemptBean ?: return
        val detail = bean.error_detail ?: JyAccBaseReportBean.ErrorDetail().also { bean.error_detail = it }
        detail.api_code = code
    }

    fun setApiStepCode(code: Int?) {
        apiStepCode = code
        setApiCode(code)
    }

    fun setNodeMode(mode: String?) {
        node_mode = mode
    }

    /** The node the acceleration uses: address, ping port, name and measured delay. */
    fun updateNodeInfo(ip: String?, port: Int?, name: String?, delay: Float?) {
        reports().forEach { bean ->
            val node = frontNode(bean)
            node.ip = ip ?: node.ip
            node.client_to_frontnodename = name
            node.ipname = name
            if (delay != null && delay >= 0) node.delay = JyAccBaseReportBean.ClientToFrontNode.DelayBean(value = delay.toInt())
            if (bean is JyAccBaseAttemptBean) bean.client_to_frontport = port
        }
    }

    /** The cn2 upload / download addresses in use. */
    fun updateNodeIps(ipStr: String? = null, cn2DownIp: String? = null) {
        reports().forEach { bean ->
            val node = frontNode(bean)
            if (ipStr != null) node.cn2_ip = ipStr
            if (cn2DownIp != null) node.cn2_download_ip = cn2DownIp
        }
    }

    fun updateCn2DownloadIp(ip: String?) = updateNodeIps(null, ip)

    /** The cn2 transit result: upload check and bandwidth, download check and bandwidth. */
    fun updateCn2Band(cn2Server: Int? = null, cn2MinDelay: Float? = null, cn2DnCheck: Int? = null, cn2DnDelay: Float? = null) {
        val bean = attemptBean ?: return
        val band = bean.cn2_band ?: JyAccBaseReportBean.Cn2Band().also { bean.cn2_band = it }
        if (cn2Server != null) band.is_loadtransit = cn2Server
        if (cn2MinDelay != null) band.loadband = cn2MinDelay
        if (cn2DnCheck != null) band.is_downtransit = cn2DnCheck
        if (cn2DnDelay != null) band.downband = cn2DnDelay
    }

    fun reportCn2Check(cn2DnCheck: Int?, speedVal: Float?) = updateCn2Band(null, null, cn2DnCheck, speedVal)

    /** The nodes measured before one was chosen (client_to_frontnode_snap of the quality report). */
    fun updateClientSnaps(snaps: List<*>?) {
        val bean = qualityBean ?: return
        bean.client_to_frontnode_snap = snaps?.mapNotNullTo(ArrayList()) { item ->
            when (item) {
                null -> null
                is JyAccBaseReportBean.ClientToFrontNodeSnap -> item
                is JyAccNodeBean.Node -> JyAccBaseReportBean.ClientToFrontNodeSnap(ip = item.public_ip, nodename = item.node_name)
                else -> JyAccBaseReportBean.ClientToFrontNodeSnap(ip = item.toString())
            }
        }
    }

    /** The multi-hop nodes probed for a zone (kept in the attempt's extra info). */
    fun updateNodeList(zoneFlag: String?, nodes: List<*>?, nodeMap: Map<*, *>?) {
        val bean = attemptBean ?: return
        val result = JSONObject().put("zone", zoneFlag ?: "")
            .put("nodes", JSONArray(nodes?.map { AccHelper.getInstance().toJson(it) ?: "" } ?: emptyList<String>()))
        nodeMap?.let { result.put("map", JSONObject(nodeMap.entries.associate { it.key.toString() to it.value.toString() })) }
        val extra = bean.try_extra_info ?: JyAccBaseReportBean.TryExtraInfo().also { bean.try_extra_info = it }
        extra.ping_result = result.toString()
    }

    /** The VPN events recorded for this reporter (an id per event, joined with '-'). */
    fun getStoredUuid(context: Context?): String? = KvStore.getStringValue(eventRecordKey, context)

    // ------------------------------------------------------------------ sending

    private fun env() = sdkHolder?.session?.accStatus

    private fun payload(bean: JyAccBaseReportBean, mode: ProbeMode): String {
        val json = JSONObject(AccHelper.getInstance().toJson(bean) ?: "{}")
        PayloadFilter.filterPayload(json, env(), mode, false)
        return json.toString()
    }

    /** Sends the attempt report of the current start with its result. */
    fun reportAccAttempt(application: Application, tryCode: Int, tryMsg: String?, isSubChannel: Boolean) {
        val bean = attemptBean ?: JyAccBaseAttemptBean().also { attemptBean = it }
        val now = System.currentTimeMillis()
        val time = bean.try_time ?: JyAccBaseAttemptBean.TryTime(start_time = now).also { bean.try_time = it }
        time.end_time = now
        time.try_time_millisecond = now - (time.start_time ?: now)
        bean.is_success = if (tryCode == app.acc.domain.ResultCode.AccFinalSuccess.value) 1 else 0
        val detail = bean.error_detail ?: JyAccBaseReportBean.ErrorDetail().also { bean.error_detail = it }
        detail.error_code = tryCode
        detail.error_msg = tryMsg
        sendAttempt(application, payload(bean, ProbeMode.Attempt), isSubChannel)
    }

    private fun sendAttempt(application: Application, data: String, isSubChannel: Boolean) {
        if (attemptCommitted) return
        attemptCommitted = true
        val request = JyAccNetworkRequest(
            url = "/api/client/acct_attempt",
            method = HttpMethod.PostJson,
            baseUrl = env()?.curUseDomain?.reportDomain,
            body = data,
            isGatewayRequest = false,
        )
        RequestHelper.sendWithListener(request, AccelAttemptReporter(this, application, isSubChannel, false, data))
    }

    /** Re-sends an attempt report that failed earlier. */
    fun reCommitAccAttempt(application: Application?, isSubChannel: Boolean) {
        val app = application ?: return
        val stored = KvStore.getStringValue(attemptFailKey, app)?.takeIf { it.isNotBlank() } ?: return
        sendAttempt(app, stored, isSubChannel)
    }

    /** Ends the quality record of the acceleration that stopped with [stopCause] and sends it. */
    internal fun commitQuality(application: Application, stopCause: DisconnectReason, hasPendingStart: Boolean) {
        val bean = qualityBean ?: return
        val now = System.currentTimeMillis()
        val time = bean.acct_time ?: JyAccBaseQualityBean.QualityTime(start_time = now).also { bean.acct_time = it }
        time.end_time = now
        time.acct_time_millisecond = now - (time.start_time ?: now)
        bean.close_way = JyAccBaseQualityBean.CloseWay(
            stopCause.ordinal,
            if (stopCause == DisconnectReason.VpnForceOffline) JyAccBaseQualityBean.CloseWay.CloseWayOffline
            else JyAccBaseQualityBean.CloseWay.CloseWayNormal
        )
        sendQuality(application, payload(bean, ProbeMode.Quality))
        if (!hasPendingStart) groupId = null
    }

    private fun sendQuality(application: Application, data: String) {
        if (qualityCommitting) return
        qualityCommitting = true
        AcctQualityReporter(this, application, false, false, data).invoke()
    }

    /** Re-sends a quality report that failed earlier. */
    fun reCommitAccQuality(application: Application?) {
        val app = application ?: return
        val stored = KvStore.getStringValue(qualityFailKey, app)?.takeIf { it.isNotBlank() } ?: return
        sendQuality(app, stored)
    }

    companion object {
        /** Stores (or with null removes) a report kept for a re-send. */
        @JvmStatic
        fun saveToStorage(context: Context, key: String, value: String?) {
            if (value == null) KvStore.deleteKeys(context, key) else KvStore.putValue(context, key, value)
        }
    }
}

/** The session's name for its reporter. */
typealias VpnAcctReporter = AccReporter

/** The quality-report callbacks' name for the reporter. */
typealias AccQualityManager = AccReporter
