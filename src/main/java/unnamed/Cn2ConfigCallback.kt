/*
 * Parses a CN2 configuration response and applies its load, download and BGP address lists and the
 * tun2socks port list to the given server. When the session config enables CN2 speed testing,
 * address choice is handed to JyAccSpeedTest with a NodeSelectorCn2LoadCallback. Otherwise one
 * load address and one download address are picked at random, stored on the server and the session
 * controller, and flowManager.checkFiveTupleNode continues the flow. A response without
 * cn2_config, or a request error, is reported through session.callbackCode with a CN2-specific
 * result code.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import app.acc.domain.ResultCode

internal class Cn2ConfigCallback(
    val flowManager: NodeSelector,
    val session: AccSessionController,
    val server: JyAccDomainSplitFlowConfig.Cn2Info.Server,
    val node: JyAccNodeBean.Node,
) : ResponseHandler {
    override fun onResponse(response: String?) {
        val cn2Cfgbean = JsonUtils.fromJson(response, JyAccUnifiedTrafficLinkBean::class.java, null)
        val cn2Cfg = cn2Cfgbean?.cn2_config
        if (cn2Cfg != null) {
            cn2Cfg.cn2_load_ip?.let { // CN2 负载IP
                server.setCn2Addrs(it)
            }
            cn2Cfg.cn2_down_ip?.let { // CN2 下行IP
                server.setCn2DownloadAddrs(it)
            }
            cn2Cfg.cn2_bgp_ip?.let { // CN2 BGP IP
                server.setBgpAddrs(it)
            }
            // Only entries named tun2socks pass their port to setPortList; other proxies and null
            // entries are ignored.
            cn2Cfg.proxy_port_list?.forEach {
                if (it != null && it.proxy_name == "tun2socks") {
                    server.setPortList(it.port)
                }
            }
            // On this path no address is picked here and checkFiveTupleNode is not called from
            // this method; the callback receives flowManager and node so it can continue the flow.
            if (session.accConfig?.isSpeedCn2 == true) {
                JyAccSpeedTest.getInstance().execCn2NodeSpeedTest(cn2Cfg, false, 0, AccUtilityInvoker(session), NodeSelectorCn2LoadCallback(server, session, cn2Cfg, flowManager, node))
            } else {
                cn2Cfg.cn2_load_ip?.let {
                    if (it.isNotEmpty()) {
                        if (AccHelper.instance == null) {
                            AccHelper.instance = AccHelper()
                        }
                        // The range check below means an index outside 0 until size skips the
                        // selection; with three load IPs only 0, 1 or 2 are used.
                        val index = AccHelper.instance!!.randomIndex(cn2Cfg.cn2_load_ip!!.size)
                        if (index >= 0 && index < cn2Cfg.cn2_load_ip!!.size) {
                            // The check flag and updateCn2Band are set even when the chosen entry
                            // is null; only the address updates need a non-null entry.
                            server.setCn2Check(1)
                            val loadIp: String? = cn2Cfg.cn2_load_ip!![index]
                            if (loadIp != null) {
                                server.setServer_addr(loadIp)
                                session.accController?.updateNodeIps(ipStr = loadIp)
                            }
                            session.accController?.updateCn2Band(cn2Server = 1)
                        }
                    }
                }
                cn2Cfg.cn2_down_ip?.let {
                    if (it.isNotEmpty()) {
                        if (AccHelper.instance == null) {
                            AccHelper.instance = AccHelper()
                        }
                        val index = AccHelper.instance!!.randomIndex(cn2Cfg.cn2_down_ip!!.size)
                        if (index >= 0 && index < cn2Cfg.cn2_down_ip!!.size) {
                            server.setCn2DnCheck(1)
                            val downIp: String? = cn2Cfg.cn2_down_ip!![index]
                            if (downIp != null) {
                                server.setDownload_server_addr(downIp)
                                session.accController?.updateNodeIps(cn2DownIp = downIp)
                            }
                            session.accController?.updateCn2Band(cn2DnCheck = 1)
                        }
                    }
                }
                // Runs after both selections so the server already holds any chosen addresses, and
                // it also runs when both lists are null or empty.
                flowManager.checkFiveTupleNode(node, server, session)
            }
        } else {
            session.callbackCode(
                ResultCode.GameCn2DataNull.code,
                session.app?.getString(R.string.msg_game_cn2_null),
                session.gameId,
                session.gameArea
            )
        }
    }

    override fun onError(type: Int, errCode: Int, errMsg: String?): Boolean {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog("=====load====cn2====err=>($errCode)$errMsg", false)
        // When invokeBoolCallback reports the error as handled, no GameCn2DataFail callback is
        // sent; the method returns false either way.
        if (session.invokeBoolCallback(errCode, errMsg)) {
            return false
        }
        session.callbackCode(
            ResultCode.GameCn2DataFail.code,
            session.app?.getString(R.string.msg_game_cn2_fail),
            session.gameId,
            session.gameArea
        )
        return false
    }
}
