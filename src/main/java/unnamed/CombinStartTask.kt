/*
 * Pipeline stage that turns the session's chosen node, account details and context into one
 * JyAccTransferBean and hands it to notifyTransfer before moving to the next stage. handle first
 * stops with a GameNodeDataEmpty report if there is no primary node. It then gathers the package
 * names and filters the game proxy config, and a failure in that config step is only logged. If
 * anything throws while the bean is built or delivered, a GameAccServiceBootErr report is sent
 * instead and proceed is never reached.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccTransferBean
import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode
import org.json.JSONObject
import unnamed.AccModels.AccProxyType

open class CombinStartTask : PipelineStage("Combin") {

    override fun handle(accUtility: AccSessionController) {
        val accUsedNodeBean = accUtility.primaryNode
        if (accUsedNodeBean == null) {
            accUtility.callWithDefaults(
                code = ResultCode.GameNodeDataEmpty.value,
                reason = "[finalUse]${accUtility.application?.getString(R.string.msg_game_node_empty)}",
                extra = "accUtility.accUsedNodeBean:${JsonUtils.toJson(accUtility.primaryNode, null)}"
            )
            return
        }

        if (!accUtility.accInfoContext?.debugTestAccIpStr.isNullOrBlank()) {
            // A non-blank debug IP overwrites the primary node's public_ip in place, so the
            // transfer built below and any later reader of primaryNode see the debug address.
            accUtility.primaryNode!!.public_ip = accUtility.accInfoContext?.debugTestAccIpStr
        }

        // Names are added in this order: game package, account app package, login package list,
        // app package list, then context package list. Null entries are skipped and duplicates are
        // kept.
        val extraAccPkgList = ArrayList<String>()
        accUtility.accInfoContext?.accGameInfo?.package_name?.let { extraAccPkgList.add(it) }
        accUtility.accountDetail?.app_package_name?.let { extraAccPkgList.add(it) }
        accUtility.accountDetail?.login_app_package_name_list?.forEach { if (it != null) extraAccPkgList.add(it) }
        accUtility.accountDetail?.app_package_name_list?.forEach { if (it != null) extraAccPkgList.add(it) }
        accUtility.accInfoContext?.accPackageNameList?.forEach { if (it != null) extraAccPkgList.add(it) }
        // An empty collection leaves any existing extraAccPkgNameList untouched instead of
        // clearing it.
        if (extraAccPkgList.isNotEmpty()) {
            accUtility.accInfoContext?.accGameInfo?.extraAccPkgNameList = extraAccPkgList
        }

        // 处理游戏配置移除键数组
        var updatedCustomConfig: String? = null
        // Exceptions here are logged and swallowed, and the start carries on. updatedCustomConfig
        // keeps whatever value it held when the throw happened, so a failure at JSONObject parsing
        // below leaves the unfiltered qyproxy string in place.
        try {
            val customConfigStr = JsonUtils.toJson(accUtility.accountDetail?.custom_config, null)
            val customConfigJson = if (customConfigStr != null) JSONObject(customConfigStr) else null
            val qyproxyConfig = if (customConfigJson != null && customConfigJson.has("qyproxy_game_config")) {
                customConfigJson.opt("qyproxy_game_config")
            } else {
                null
            }
            // A non-string value such as a nested JSONObject is sent on as its JSON text through
            // toString.
            updatedCustomConfig = qyproxyConfig?.let { if (it is String) it else it.toString() }

            // Key removal only runs when there is a non-blank config to edit.
            val removeKeyArray = if (!updatedCustomConfig.isNullOrBlank()) {
                accUtility.accInfoContext?.gameConfigRemoveKeyAry
            } else {
                null
            }
            if (!removeKeyArray.isNullOrEmpty()) {
                val configJson = JSONObject(updatedCustomConfig!!)
                val hasShared = false
                // Keys that are absent are ignored. For example, config {"a":1,"b":2} with remove
                // keys ["b","c"] becomes {"a":1}.
                for (index in removeKeyArray.indices) {
                    val removeKey = removeKeyArray[index]
                    if (configJson.has(removeKey)) {
                        configJson.remove(removeKey)
                    }
                }
                updatedCustomConfig = configJson.toString()
                AccLogManager.getInstance().writeLog(
                    "=====finalStartGameAccForStartVpn==handleGameConfigRemoveKeyAry==>$updatedCustomConfig",
                    hasShared,
                )
            }
        } catch (e: Exception) {
            AccLogManager.getInstance().writeLog(
                "=====finalStartGameAccForStartVpn==parseCustomConfig==err=>${e.message ?: e.toString()}",
                false,
            )
        }

        try {
            val info = accUtility.accInfoContext
            // 根据节点和配置选择代理类型
            val proxyType = if (accUtility.accInfoContext?.isAccTypeTheHotSpot() == true) {
                // In hotspot mode a QyVpn node maps to QyHotSpotVpn, and every other node mode
                // maps to QyHotSpotProxy. Outside hotspot mode the node's own mode is used
                // unchanged.
                if (AccProxyType.QyVpn == accUtility.primaryNode!!.accMode) AccProxyType.QyHotSpotVpn else AccProxyType.QyHotSpotProxy
            } else {
                accUtility.primaryNode!!.accMode
            }
            val servers = accUtility.domainSplitFlowConfig?.ns_server
            val isForceLocalFlag = accUtility.accountDetail?.is_force_local_flag==true
            // Precedence is: the session tag when multi-link is enabled and the zone is
            // multi-link, then a non-blank split_flow_flag, then acct_flag. A null result, for
            // example no multi-link, a blank split flag and a null acct_flag, becomes "tunnel".
            val acctFlag = (if (accUtility.accInfoContext?.isEnableMultiLink == true && accUtility.accountDetail?.isMultiLinkZone() == true) {
                accUtility.sessionTag
            } else if (!accUtility.accountDetail?.split_flow_flag.isNullOrBlank()) {
                accUtility.accountDetail?.split_flow_flag
            } else {
                accUtility.accountDetail?.acct_flag
            }) ?: "tunnel"
            val selectAcctFlag = accUtility.accountDetail?.select_acct_flag
            val dealSniList = accUtility.parseTlsSniList()
            // The real zone id is passed only when the current zone is marked limit-free, and is
            // null otherwise.
            val limitZoneId = if (accUtility.accInfoContext?.isCurZoneLimitFree == true) accUtility.accountDetail?.real_zone_id else null
            val userInfoResponse = accUtility.userInfo
            val pingFullLink = accUtility.accInfoContext?.isGlobalProxy
            val testIp = accUtility.lastSuccessIp
            // This is true only when the PING_FULL_LINK global extra attribute exists and its
            // value is exactly "1". A missing attribute gives false.
            val enableRootLpFlag = ("1"== run {
                val pingFullLinkConfig: JyAccUnifiedInitConfigBean.GlobalExtraAttr? = accUtility.initConfig?.global_extra_attr?.find { dataItem -> dataItem?.key == "PING_FULL_LINK" }
                pingFullLinkConfig?.value
            })
            val enableLance = accUtility.globalExtraJson
            val transfer = JyAccTransferBean(
                accContext = info,
                selectNode = accUtility.primaryNode!!,
                accMode = proxyType,
                hotSpotFlowRoute = servers,
                isForceLocalFlag = isForceLocalFlag,
                qyGameAreaChannel = acctFlag,
                qyProxyGameConfigJson = updatedCustomConfig,
                selectZoneFlag = selectAcctFlag,
                tlsSniList = dealSniList,
                realAccZoneId = limitZoneId,
                accUserInfoBean = userInfoResponse,
                isGlobalProxy = pingFullLink,
                startDelayDetectionJson = testIp,
                isPingFullLink = enableRootLpFlag,
                isEnableLwip = accUtility.isLwipEnabled(),
                isDisableSetAccPkg = accUtility.accInfoContext?.isDisableSetAccPkg == true,
                enableFineDivert = accUtility.accStarted,
                divertRuleset = accUtility.accToken,
                refineSplitFlow = accUtility.accSessionId,
                clientGlobalConfigJson = enableLance,
            )

            val finalUrl = accUtility.accConfig?.soLibraryRealtimeReportUrl
            // The report URL is set only when the configured realtime report URL is non-blank.
            // Otherwise it keeps the bean's default.
            if (!finalUrl.isNullOrBlank()) {
                transfer.reportRequestUrl = if (AccHelper.getInstance().isUrlEmpty(finalUrl)) {
                    accUtility.accConfig?.soLibraryRealtimeReportUrl
                } else {
                    "${accUtility.accStatus.currentStatus().reportDomain}${accUtility.accConfig?.soLibraryRealtimeReportUrl}"
                }
            }

            accUtility.notifyTransfer(transfer)
            // A retry copy is saved only when node retry is supported and a backup node exists.
            // The session must also be Qy Ljb mode, or Qy mobile mode with a primary node picked
            // by speed test.
            if(accUtility.accConfig != null && accUtility.accConfig!!.isSupportAccNodeRetry){
                // 备用节点存在时，复制一份绑定备用节点的传输参数交给重试回调
                val backNode  = accUtility.backupNode
                if (backNode != null  &&  (accUtility.accStatus.isQyLjb() || (accUtility.accStatus.isQyMobile() && transfer.selectNode.isFromSpeedTestSelect))){
                    // The copy is bound to the backup node and that node's own accMode, so the
                    // hotspot mode mapping above is not applied to it.
                    val clone = transfer.deepObjCopy(backNode, backNode.accMode)
                    accUtility.callbacks?.saveRetryTransfer?.invoke(clone)
                }
            }
            // Reached only after the transfer was delivered without an exception, so a failed
            // start never advances the pipeline.
            proceed(accUtility)
        } catch (e: Exception) {
            AccLogManager.getInstance().writeLog(
                "=====finalStartGameAccForStartVpn==invokeStartGameAccForStartVpn==err=>${e.message ?: e.toString()}",
                false,
            )
            accUtility.callWithDefaults(
                code = ResultCode.GameAccServiceBootErr.value,
                reason = "[${e.message ?: e.toString()}]${accUtility.application?.getString(R.string.msg_acc_service_boot_err)}",
                extra = e.message,
            )
        }
    }

}
