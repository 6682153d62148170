/*
 * Runs once acceleration has started and logs the total startup time. For QyProxy and
 * QyHotSpotProxy modes only, it reads the delay_dectect section of the account's custom_config and
 * finds the counterpart of the current zone under the other link mode. It stores the old/multi
 * zone pair on the report sink and asks the node loader for test nodes of the counterpart zone.
 * Multi-link sessions go through loadUsedNodes with a NodeJsonBuilder. Others go through
 * loadMultiLinkHopPaths with a MultiLinkDelayParamAssembler. Missing data ends the work silently,
 * and any exception is only logged.
 */
package unnamed

import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager
import kotlin.jvm.internal.Ref
import unnamed.AccModels.AccProxyType as AccMode
import org.json.JSONObject

internal class HandleDelayDetectLambda(val owner: AccController) : Function0<Unit> {

    override fun invoke() {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        // The elapsed milliseconds are divided by 1000.0f so the log shows fractional seconds,
        // e.g. 2350 ms gives 2.35s.
        val logger = StringBuilder("\uD83C\uDF89\u542F\u52A8\u52A0\u901F\u603B\u8017\u65F6\u231B\uFE0F=>")
            .append((System.currentTimeMillis() - owner.startTime) / 1000.0f).append('s')
        logManager.writeLog(logger.toString(), false)
        // Without a current state or node loader there is nothing to load, so the lambda returns
        // after the timing log.
        val controller = owner.getCurrentState() ?: return
        val nodeLoader = controller.nodeLoader ?: return
        try {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val enterLogManager = AccLogManager.instance!!
            val session = nodeLoader.session
            val label = "handleDelayDetectParamAssembleSet-->enter:"
            enterLogManager.writeLog(label + owner.transferBean?.accMode, false)

            // A null transferBean yields a null mode, which is not in the array, so it returns
            // too.
            if (owner.transferBean?.accMode !in arrayOf(AccMode.QyProxy, AccMode.QyHotSpotProxy)) {
                return
            }

            val prefix = session.accountDetail?.app_no ?: return
            val accZoneId = session.accountDetail?.curAccZoneId ?: return

            // custom_config is serialized and reparsed as a JSONObject. A malformed string throws
            // and is caught by the handler below.
            val configStr = JsonUtils.toJson(session.accountDetail?.custom_config, null) ?: return
            val configJson = JSONObject(configStr)
            val delayDetect = (if (configJson.has("delay_dectect")) configJson.optJSONObject("delay_dectect") else null)
                ?: return
            val zones = (if (delayDetect.has("zone_info")) delayDetect.optJSONArray("zone_info") else null) ?: return

            val multiLinkAccFlag = session.accountDetail?.isMultiLinkZone() ?: false
            // Multi-link applies only when the session enables it and the account detail reports a
            // multi-link zone.
            val isCurMultiLinkAcct = if (session.accInfoContext?.isEnableMultiLink == true) {
                multiLinkAccFlag
            } else {
                false
            }

            var waitDetectZoneId: Int? = null
            var waitDetectZoneFlag: String? = null

            // Look up the current zone under its own link mode and take the zone id of the other mode
            var i = 0
            val len = zones.length()
            while (i < len) {
                val item = zones.optJSONObject(i)
                if (item == null) {
                    i++
                    continue
                }

                // Example: a multi-link account on zone 12 matches {zone_id_multi:12,
                // zone_id_old:7}, giving waitDetectZoneId 7. optInt returns 0 for a missing key,
                // so a missing counterpart key yields 0 rather than null. The first matching item
                // wins.
                val currIdKey = if (isCurMultiLinkAcct) "zone_id_multi" else "zone_id_old"
                if (item.optInt(currIdKey) == accZoneId) {
                    waitDetectZoneId = item.optInt(if (isCurMultiLinkAcct) "zone_id_old" else "zone_id_multi")
                    waitDetectZoneFlag = item.optString("zone_flag")
                    break
                }
                i++
            }

            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val resultLogManager = AccLogManager.instance!!
            resultLogManager.writeLog(
                "handleDelayDetectParamAssembleSet-->isCurMultiLinkAcct:$isCurMultiLinkAcct-->waitDetectZoneId:$waitDetectZoneId-->waitDetectZoneFlag:$waitDetectZoneFlag-->curAccZoneId:$accZoneId",
                false
            )

            // Null only when no item matched, in which case nothing is stored or loaded.
            if (waitDetectZoneId != null) {
                val report = session.reportSink
                val multiLink = isCurMultiLinkAcct
                val zoneIdLocal = accZoneId

                if (report != null) {
                    // The first value is always the old-mode zone id and the second the multi-link
                    // one. With the example above, that is 7 and 12.
                    val firstValue = if (multiLink) waitDetectZoneId else zoneIdLocal
                    val secondValue = if (multiLink) zoneIdLocal else waitDetectZoneId

                    report.pendingStatusCode = firstValue
                    report.pendingStatusFlag = secondValue
                }

                // Multi-link sessions fetch used nodes for the old-mode counterpart zone and stop
                // here.
                if (isCurMultiLinkAcct) {
                    val cloudNodes = ZoneNodeType.GetTestZoneNodes
                    val waitType = session.accountDetail?.getAcctModeStr()
                    val usedNodes = NodeJsonBuilder(nodeLoader, delayDetect)
                    nodeLoader.loadUsedNodes(
                        cloudNodes,
                        prefix,
                        waitDetectZoneId,
                        waitType,
                        null,
                        null,
                        null,
                        usedNodes
                    )
                    return
                }

                val cloudNodes = ZoneNodeType.GetTestZoneNodes
                val errorLogger = DelayDetectErrorLogger
                // The IntRef starts from multilink_num and falls back to 1 when that is missing or
                // not positive. For example, null becomes -1 and then 1, while 3 stays 3.
                val callback = MultiLinkDelayParamAssembler(Ref.IntRef().apply {
                    element = session.accountDetail?.multilink_num ?: -1
                    if (element <= 0) {
                        element = 1
                    }
                }, nodeLoader, delayDetect)

                nodeLoader.loadMultiLinkHopPaths(
                    cloudNodes,
                    prefix,
                    waitDetectZoneId,
                    false,
                    errorLogger,
                    null,
                    callback
                )
            }
        } catch (e: Exception) {
            // Exceptions from JSON parsing or either loader call end the lambda with a log line
            // carrying the message, or toString() when the message is null.
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val errorLogManager = AccLogManager.instance!!
            errorLogManager.writeLog("handleDelayDetectParamAssembleSet-->error:" + (e.message ?: e.toString()), false)
        }
    }
}
