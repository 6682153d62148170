/*
 * Fetches the account detail for the current game and zone, then turns it into CN2 proxy,
 * five-tuple and delay-detect settings on the shared AccSessionController. handle enables dual
 * channel when forced, fills in its config, builds the request headers and sends a GET whose
 * response goes to DetailResponseListener. checkUserAuthAndContinue checks permission and
 * credentials, decrypts the account password into userInfo and then calls configureTrafficLink.
 * The credentials must be in place first, because configureTrafficLink copies member name and
 * password from userInfo into the new CN2 server. Every failure is reported through
 * callWithDefaults with a ResultCode, and the continuation is not invoked after a failure.
 */
package unnamed

import functions.NoArgFunction
import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccDualChannel
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import app.acc.domain.ReportKind
import app.acc.domain.ResultCode
import unnamed.HttpMethod
import org.json.JSONArray
import org.json.JSONException

/**
 * Pipeline stage that loads the account detail and prepares the CN2, five-tuple and delay-detect configuration.
 */
open class AccDetailStep : PipelineStage("Details") {
    /**
     * Marks progress with API code 211, then returns once the request is sent; the result arrives
     * later through DetailResponseListener, which receives this step and the session.
     */
    override fun handle(accUtility: AccSessionController) {
        accUtility.reportSink?.setApiCode(211)
        accUtility.accConfig?.apply {
            // A forced dual channel creates a JyAccDualChannel if none exists yet, so that it can
            // be switched on here.
            if (true == isForceDualChannel) {
                if (accUtility.accInfoContext?.getAccDualChannel() == null) {
                    accUtility.accInfoContext?.setAccDualChannel(JyAccDualChannel())
                }
                accUtility.accInfoContext?.getAccDualChannel()!!.setEnableDualChannel(true)
            }
        }
        accUtility.accInfoContext?.getAccDualChannel()?.let { ch ->
            if (true == ch.isEnableDualChannel()) {
                val cfg = ch.getDualChannelConfigJson()
                // Only a missing or blank config is replaced; an existing JSON is kept. The value
                // comes from the first global extra attribute keyed MUTI_TUNNEL_CONFIG, or null if
                // there is none.
                if (cfg.isNullOrBlank()) {
                    accUtility.accInfoContext?.getAccDualChannel()?.setDualChannelConfigJson(
                        accUtility.initConfig?.getGlobal_extra_attr()?.firstOrNull { it?.getKey() == "MUTI_TUNNEL_CONFIG" }?.getValue()
                    )
                }
            }
        }
        // Missing game, zone or client-type values are sent as empty strings rather than left out.
        var headers = mutableMapOf(
            "app_no" to (accUtility.getRealGameId()?.toString() ?: ""),
            "accelerate_object_no" to (accUtility.resolveZoneId()?.toString() ?: ""),
            "client_type" to (accUtility.getProductAccType(false)?.toString() ?: ""),
            "crypto_method" to "AES-ECB"
        )
        // free_acct_flag is sent only when isLimitFreeAcc is known; a null value leaves the header
        // out.
        accUtility.accInfoContext?.isLimitFreeAcc?.also {
            headers["free_acct_flag"] = if (it) "1" else "0"
        }
        val p2pOn = accUtility.accInfoContext?.isP2pStreamOn
        // p2p_stream_on is added only for true; false or null leaves it out.
        if (p2pOn != null && p2pOn) headers["p2p_stream_on"] = "1"
        // Stores the send time under the endpoint path in the boot-timing map, so the response
        // side can measure the interface duration.
        accUtility.accInfoContext?.getAccBootTimeConsuming()?.getInterface_dur()?.set("/api/accelerate_bff/v1/mobile/acct_object/acct_detail_all", System.currentTimeMillis())
        val request = JyAccNetworkRequest(
            url = "/api/accelerate_bff/v1/mobile/acct_object/acct_detail_all",
            method = HttpMethod.Get,
            baseUrl = accUtility.accStatus.config().baseDomain,
            headers = headers,
            isGatewayRequest = accUtility.accConfig?.isGateWayUnifiedApi ?: false
        )
        RequestHelper.sendWithListener(request, DetailResponseListener(this, accUtility))
    }

    /**
     * Reads traffic_link from accountDetail; if it is absent, this reports GameCn2DataNull and
     * onData is never called. JSONException can come from parsing the ping zones below.
     */
    @Throws(JSONException::class)
    open fun configureTrafficLink(accUtility: AccSessionController, onData: NoArgFunction<Any>) {
        val socks = accUtility.userInfo
        val net = accUtility.accountDetail?.getTraffic_link()
        if (net == null) {
            AccSessionController.callWithDefaults(accUtility, ResultCode.GameCn2DataNull.getValue(), accUtility.application?.getString(R.string.msg_game_cn2_null), accData = JsonUtils.toJson(accUtility.accountDetail))
            return
        }
        // accountDetail cannot be null here, because traffic_link was read from it.
        accUtility.accInfoContext?.getAccZoneInfo()?.setSplit_flag(accUtility.accountDetail!!.getSplit_flow_flag())
        // The hot-update flag is decided only once: it is taken from the account detail only while
        // it is still null.
        if (accUtility.accInfoContext?.isHotUpdateOpened == null) {
            accUtility.accInfoContext?.setHotUpdateOpened(accUtility.accountDetail?.let { true == it.isHotUpdateEnable() } ?: false)
        }
        accUtility.accountDetail?.setCurAccZoneId(accUtility.resolveZoneId())
        // A fresh CN2 server replaces any earlier one on each call, seeded with the credentials
        // set in checkUserAuthAndContinue.
        accUtility.cn2Server = JyAccDomainSplitFlowConfig.Cn2Info.Server(username = socks.getMember_name(), password = socks.getMember_pwd())
        if (accUtility.accConfig?.let { true == it.isNeedCn2 } == true) {
            accUtility.reportSink?.setApiCode(222)
            // run is inline, so each return inside it leaves configureTrafficLink itself, not only
            // the block.
            run {
                if (net.getCn2_config() == null) {
                    AccSessionController.callWithDefaults(accUtility, ResultCode.GameCn2DataNull.getValue(), accUtility.application?.getString(R.string.msg_game_cn2_null), accData = JsonUtils.toJson(accUtility.accountDetail))
                    return
                }
                net.getCn2_config()!!.getCn2_load_ip()?.let { ips -> accUtility.cn2Server?.setCn2Addrs(ips) }
                net.getCn2_config()!!.getCn2_down_ip()?.let { ips -> accUtility.cn2Server?.setCn2DownloadAddrs(ips) }
                net.getCn2_config()!!.getCn2_bgp_ip()?.let { ips -> accUtility.cn2Server?.setBgpAddrs(ips) }
                // Only the proxy named tun2socks supplies the port list; if several match, the
                // last one wins.
                net.getCn2_config()!!.getProxy_port_list()?.forEach { proxy ->
                    if (true == (proxy?.getProxy_name() == "tun2socks")) accUtility.cn2Server?.setPortList(proxy?.getPort())
                }
                // With CN2 speed testing on, node choice is handed to JyAccSpeedTest with
                // Cn2SpeedTestCallback, and the random pick below is skipped.
                if (accUtility.accConfig?.let { true == it.isSpeedCn2 } == true) {
                    JyAccSpeedTest.getInstance().execCn2NodeSpeedTest(net.getCn2_config(), false, 0, AccUtilityInvoker(accUtility), Cn2SpeedTestCallback(accUtility, net))
                } else {
                    AccLogManager.getInstance().writeLog("======cn2LoadNode==>cn2_load_ip:" + net.getCn2_config()!!.getCn2_load_ip(), false)
                    if (!net.getCn2_config()!!.getCn2_load_ip().isNullOrEmpty()) {
                        if (AccHelper.instance == null) {
                            AccHelper.instance = AccHelper()
                        }
                        // Picks one load node at random from the list size. The bounds check
                        // guards the indexing; for example, with 3 IPs an index of 2 selects the
                        // third one.
                        val ipIdx = AccHelper.instance!!.randomIndex(net.getCn2_config()!!.getCn2_load_ip()!!.size)
                        AccLogManager.getInstance().writeLog("======cn2LoadNode==>cn2IpIndex:" + ipIdx, false)
                        if (ipIdx >= 0 && ipIdx < net.getCn2_config()!!.getCn2_load_ip()!!.size) {
                            // cn2Check becomes 1 only when hot update is open, otherwise 0.
                            accUtility.cn2Server?.setCn2Check(if (true == accUtility.accInfoContext?.isHotUpdateOpened) 1 else 0)
                            net.getCn2_config()!!.getCn2_load_ip()!![ipIdx]?.also { ip ->
                                accUtility.cn2Server?.setServer_addr(ip)
                                accUtility.reportSink?.also { AccController.updateNodeIps(accSession = it, cn2 = ip) }
                            }
                            // The band type is reported as 1 even when the chosen list entry was
                            // null.
                            accUtility.reportSink?.also { AccController.updateCn2Band(accSession = it, cn2Type = 1) }
                        }
                    }
                    AccLogManager.getInstance().writeLog("======cn2DownNode==>cn2_down_ip:" + net.getCn2_config()!!.getCn2_down_ip(), false)
                    if (!net.getCn2_config()!!.getCn2_down_ip().isNullOrEmpty()) {
                        if (AccHelper.instance == null) {
                            AccHelper.instance = AccHelper()
                        }
                        // Download nodes are picked the same way, with their own index.
                        val ipIdx = AccHelper.instance!!.randomIndex(net.getCn2_config()!!.getCn2_down_ip()!!.size)
                        AccLogManager.getInstance().writeLog("======cn2DownNode==>cn2DnIpIndex:" + ipIdx, false)
                        if (ipIdx >= 0 && ipIdx < net.getCn2_config()!!.getCn2_down_ip()!!.size) {
                            accUtility.cn2Server?.setCn2DnCheck(if (true == accUtility.accInfoContext?.isHotUpdateOpened) 1 else 0)
                            net.getCn2_config()!!.getCn2_down_ip()!![ipIdx]?.also { ip ->
                                accUtility.cn2Server?.setDownload_server_addr(ip)
                                accUtility.reportSink?.also { AccController.updateNodeIps(accSession = it, dnSrv = ip) }
                            }
                            accUtility.reportSink?.also { AccController.updateCn2Band(accSession = it, cn2DnType = 1) }
                        }
                    }
                    accUtility.reportSink?.setApiCode(223)
                }
                // This fallback runs on both the speed-test and random paths. If no check of 1 was
                // set and BGP addresses exist, the check follows the hot-update flag.
                if (accUtility.cn2Server?.getCn2Check() == null || 1 != accUtility.cn2Server?.getCn2Check()) {
                    if (!accUtility.cn2Server?.getBgpAddrs().isNullOrEmpty()) {
                        accUtility.cn2Server?.setCn2Check(if (true == accUtility.accInfoContext?.isHotUpdateOpened) 1 else 0)
                    }
                }
                if (accUtility.cn2Server?.getCn2DnCheck() == null || 1 != accUtility.cn2Server?.getCn2DnCheck()) {
                    if (!accUtility.cn2Server?.getBgpAddrs().isNullOrEmpty()) {
                        accUtility.cn2Server?.setCn2DnCheck(if (true == accUtility.accInfoContext?.isHotUpdateOpened) 1 else 0)
                    }
                }
            }
        } else {
            AccLogManager.getInstance().writeLog("=====load====cn2====off=>", false)
            // With CN2 turned off, both upload and download checks are forced to 0.
            accUtility.cn2Server?.setCn2Check(0)
            accUtility.cn2Server?.setCn2DnCheck(0)
        }
        // Cleared on every call, so a disabled five-tuple flag leaves no config from an earlier
        // run.
        accUtility.fiveTupleConfig = null
        accUtility.reportSink?.setApiCode(224)
        if (accUtility.accConfig?.let { true == it.isFiveTupleEnable } == true) {
            accUtility.reportSink?.setApiCode(225)
            accUtility.fiveTupleConfig = net.getFive_tuple_config()
        } else {
            AccLogManager.getInstance().writeLog("=====load====five==tuple====off=>", false)
        }
        // lastSuccessIp is loaded with the global DELAY_DETECT_PARAM value, which is then
        // rewritten below.
        accUtility.lastSuccessIp = accUtility.initConfig?.getGlobal_extra_attr()?.firstOrNull { it?.getKey() == "DELAY_DETECT_PARAM" }?.getValue()
        // Replace the "area" entry of the delay-detect parameters with this account's ping zones
        accUtility.lastSuccessIp.let { ipPong ->
            val ping = JsonUtils.toJsonObject(ipPong)
            // If the value does not parse as a JSON object, lastSuccessIp keeps the raw string.
            if (ping != null) {
                // The area entry is always removed. It is added back only when the ping zones give
                // a non-empty array; an empty zone list gives "[]", of length 0, so no area is
                // added.
                if (ping.has("area")) ping.remove("area")
                accUtility.accountDetail?.getDelay_detect_ping_zones()?.also { zones ->
                    JsonUtils.listToJson(zones)?.also {
                        if (!it.isNullOrBlank()) {
                            val arr = JSONArray(it)
                            if (arr.length() > 0) ping.put("area", arr)
                        }
                    }
                }
                accUtility.lastSuccessIp = ping.toString()
            }
        }
        // Reached only when no failure report ended the method early.
        onData.invoke()
    }

    companion object {
        /**
         * accountDetail must be non-null on entry; it is dereferenced with !! straight away.
         */
        @JvmStatic fun checkUserAuthAndContinue(step: AccDetailStep, accUtility: AccSessionController, continueCallback: NoArgFunction<Any>) {
            if (accUtility.accountDetail!!.getGame_acct_permission() == null) {
                AccSessionController.callWithDefaults(accUtility, ResultCode.GameExpirePowerNull.getValue(), accUtility.application?.getString(R.string.msg_game_expire_power_null), accData = JsonUtils.toJson(accUtility.accountDetail))
                return
            }
            // Passes only when the permission is exactly 1 and the context permission flag is not
            // false; a null flag passes. For example, permission 0 reports GameAccPerExpire with
            // the flag appended in parentheses.
            if (accUtility.accInfoContext == null || false == accUtility.accInfoContext?.isHasAcctPermission || accUtility.accountDetail!!.getGame_acct_permission() == null || 1 != accUtility.accountDetail!!.getGame_acct_permission()) {
                AccSessionController.callWithDefaults(accUtility, ResultCode.GameAccPerExpire.getValue(), accUtility.application?.getString(R.string.msg_game_acc_per_expire), accData = JsonUtils.toJson(accUtility.accountDetail) + "(" + accUtility.accInfoContext?.isHasAcctPermission + ")")
                return
            }
            val socks = accUtility.userInfo
            try {
                // The network location is dispatched before any credential checks, so it is sent
                // even if auth later fails.
                accUtility.dispatchEvent(ReportKind.NetOperator, JsonUtils.toJson(accUtility.accountDetail?.getLocation()), null)
                if (accUtility.accountDetail?.getAuth() == null) {
                    AccSessionController.callWithDefaults(accUtility, ResultCode.GameUserDataNull.getValue(), accUtility.application?.getString(R.string.msg_game_user_null), accData = JsonUtils.toJson(accUtility.accountDetail))
                    return
                }
                val curPwd = accUtility.accountDetail?.getAuth()?.getAccount_pwd()
                if (curPwd.isNullOrBlank()) {
                    AccSessionController.callWithDefaults(accUtility, ResultCode.GameUserDataEmpty.getValue(), accUtility.application?.getString(R.string.msg_game_user_empty), accData = JsonUtils.toJson(accUtility.accountDetail))
                    return
                }
                val crypto = CryptoFactory.create()
                // The decryption key is the user uid, or the auth member_id when the uid is null.
                socks.setMember_pwd(CipherUtil.decryptAes(crypto, socks.getUid() ?: accUtility.accountDetail?.getAuth()?.getMember_id(), accUtility.accountDetail!!.getAuth()!!.getAccount_pwd()))
                // A decryption that gives null or blank text is reported as GameUserDataErr.
                if (socks.getMember_pwd().isNullOrBlank()) {
                    AccSessionController.callWithDefaults(accUtility, ResultCode.GameUserDataErr.getValue(), accUtility.application?.getString(R.string.msg_game_user_err), accData = JsonUtils.toJson(accUtility.accountDetail))
                    return
                }
                // The member name is overwritten only when the auth account name is non-blank, so
                // an existing name survives otherwise.
                if (!accUtility.accountDetail!!.getAuth()!!.getAccount_name().isNullOrBlank()) socks.setMember_name(accUtility.accountDetail!!.getAuth()!!.getAccount_name())
                accUtility.dispatchEvent(ReportKind.UserInfoBean, socks, null)
                // Called inside the try block, so exceptions from configureTrafficLink, including
                // JSONException, are reported as GameAcctDataEmpty.
                step.configureTrafficLink(accUtility, continueCallback)
            } catch (e: Exception) {
                // The exception message, or its toString when there is no message, is appended to
                // the localized text.
                AccSessionController.callWithDefaults(accUtility, ResultCode.GameAcctDataEmpty.getValue(), accUtility.application?.getString(R.string.msg_game_acct_empty) + "(" + (e.message ?: e.toString()) + ")", accData = e.message)
            }
        }
    }
}
