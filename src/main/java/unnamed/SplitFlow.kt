/*
 * Pipeline stage that starts split-flow setup for an acceleration session. handle increments the
 * session's startTime and clears the session id, token and started flag. It then goes through the
 * divert rules parser when the parser has a policy listener, and otherwise requests the split-flow
 * config over HTTP. In the parser branch, a pending task is registered under the parser's lock and
 * paired with a result callback and a validity check, which share a finished flag and the policy
 * version. The HTTP branch sends the cached config version and gives SplitFlowResponseHandler the
 * storage keys.
 */
package unnamed

import unnamed.HttpMethod
import java.util.concurrent.atomic.AtomicBoolean
import functions.NoArgFunction
import kotlin.jvm.internal.Ref

/**
 * 分流
 */
open class SplitFlow : PipelineStage("SplitFlow") {
    public override fun handle(
        accUtility: AccSessionController
    ) {
        // A missing real game id is queried as 0.
        val gameId = accUtility.realGameId ?: 0
        var startTime = accUtility.startTime
        // startTime is incremented and stored before use, so each call hands HopCallbackType a new
        // value; for example 4 becomes 5.
        startTime++
        accUtility.startTime = startTime

        val groupId = accUtility.reportSink?.groupId

        // Session id, token and started flag are cleared before either branch runs.
        accUtility.accSessionId = null
        accUtility.accToken = null
        accUtility.accStarted = false
        val actionOnResult = RefineManager.DIGEST_PATTERN
        if(DivertRulesParser.getInstance().policyListener != null) {
            val buildHop = DivertRulesParser.getInstance()
            val gateway = accUtility.accConfig?.isGateWayUnifiedApi ?: false
            val searchManager =accUtility.accInfoContext?.realAccGameId != null
            val fuReturnFun = HopCallbackType(startTime, accUtility, groupId, this)
            // 登记等待中的回调，得到结果回调与有效性检查
            val pair = synchronized(buildHop) {
                // The listener is checked again under the lock because it can turn null after the
                // first check; in that case the result callback is called with null, null and
                // false.
                if (buildHop.policyListener == null) {
                    null
                } else {
                    val policyVersion = buildHop.policyVersion
                    // finished is shared by the pending task, the result callback and the check,
                    // which ties all three to this one request.
                    val finished = AtomicBoolean(false)
                    val pendingRef = Ref.ObjectRef<NoArgFunction<Any>>()
                    val pendingCallback = DelayedAccTask(buildHop, finished, pendingRef, policyVersion, fuReturnFun)
                    // pendingRef is filled only after DelayedAccTask is built, because the task
                    // takes the reference before the task itself exists.
                    pendingRef.element = pendingCallback
                    buildHop.cancelCallbacks.add(pendingCallback)
                    ProbeResultLambda(buildHop, finished, pendingRef, policyVersion, fuReturnFun) to
                        SessionStateCheck(buildHop, finished, policyVersion)
                }
            }
            if(pair == null){
                fuReturnFun.invoke(null, null, false)
                return
            }
            val actionOnResult1 = pair.first
            val requestGuard = pair.second
            // If the check fails at once, the result callback gets null, null and false, and no
            // gateway query is made.
            if(!(requestGuard.invoke() as Boolean)){
                actionOnResult1.invoke(null, null, false)
            } else {
                // The gateway query asks for type game, and GameDataLoadHandler receives the check
                // and the result callback to finish the request.
                buildHop.queryGateway(gameId, gateway, "game", GameDataLoadHandler(requestGuard, buildHop, gameId, actionOnResult1, searchManager))
            }
            // Returning here means the HTTP split-flow request is made only when no policy
            // listener is set.
            return
        }
        requestSplitFlowConfig(accUtility)
    }

    fun requestSplitFlowConfig(accUtility: AccSessionController){
        // 请求分流配置
        val accStatus = accUtility.accStatus
        val realGameId = accUtility.realGameId
        val zoneId = accUtility.zoneId()
        // The keys join accStatus, game id and zone; with game 12 and zone 3 the version key ends
        // in 12-3SplitFlowVersion.
        val confVersionKey  = "${accStatus}$realGameId-${zoneId}SplitFlowVersion"
        val confContentKey  = "${accStatus}$realGameId-${zoneId}SplitFlowContent"
        // Without an application, both stored values are null.
        val localConfVersion = accUtility.application?.let{
            KvStore.getStringValue(confVersionKey, it)
        }
        val localConfContent = accUtility.application?.let{
            KvStore.getStringValue(confContentKey, it)
        }
        var confVersion = ""
        // The stored version is sent only if both version and content are non-blank; otherwise
        // conf_version is empty.
        if (!localConfVersion.isNullOrBlank() && !localConfContent.isNullOrBlank()) {
            confVersion = localConfVersion
        }
        val map = mutableMapOf<String, String>(
            "app_no" to (accUtility.realGameId?.toString() ?: ""),
            "app_type" to (accUtility.accConfig?.devType ?: ""),
            "client_type" to (accUtility.getProductAccType(false)?.toString() ?: ""),
            "split_flow_flag" to (accUtility.accInfoContext?.accZoneInfo?.split_flag ?: ""),
            "conf_version" to confVersion
        )
        // is_open is added only when isRealNameAuth is known, as 1 for true and 0 for false.
        accUtility.accInfoContext?.isRealNameAuth?.let{
            map["is_open"] = if (it) "1" else "0"
        }
        // 记录开始时间
        accUtility.accInfoContext?.accBootTimeConsuming?.interface_dur?.put(
            "/api/accelerate_bff/v1/acct_object/split_flow",
            System.currentTimeMillis()
        )
        val request = JyAccNetworkRequest(
            url = "/api/accelerate_bff/v1/acct_object/split_flow",
            method = HttpMethod.Get,
            baseUrl = accUtility.accStatus.config.baseDomain,
            params = map,
            isGatewayRequest = accUtility.accConfig?.isGateWayUnifiedApi ?: false,
            isSelfLoadingShow = true
        )
        // The handler receives both storage keys and the stored version and content, along with
        // the version that was sent.
        RequestHelper.sendWithListener(request, SplitFlowResponseHandler(accUtility, confVersion, localConfContent, localConfVersion, this, confVersionKey, confContentKey))
    }
}
