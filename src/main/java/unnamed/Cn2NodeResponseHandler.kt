/*
 * Handles a node with its multi-link JSON: it saves that JSON to a file, then builds the CN2
 * server settings on the shared NodeSelectionStep from the earlier ping result. When CN2 is
 * needed, it fills credentials, up, down and BGP address lists, and the tun2socks ports from the
 * response's Cn2Config. It then either starts a CN2 speed test, passing along the split-flow task,
 * or picks random up and down lines, reports them, and runs that task itself. A failed ping result
 * or a null Cn2Config is reported through the controller's error callbacks with the default game
 * id and region.
 */
package unnamed

import app.acc.domain.ResultCode as AccErrorCode
import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.JyAccSpeedTest
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * As a Function2 it can be passed wherever a two-argument lambda of node and JSON object is
 * expected.
 */
internal class Cn2NodeResponseHandler(
    private val accState: NodeSelectionStep,
    private val accUtility: AccSessionController,
) : Function2<JyAccNodeBean.Node, JSONObject, Unit> {
    override fun invoke(accIpDodoUpNodeBean: JyAccNodeBean.Node, multiLinkNodesJsonObj: JSONObject) {
        val multiLinkNodesJsonArray = JSONArray()
        // The file receives a JSON array holding only this one object.
        multiLinkNodesJsonArray.put(multiLinkNodesJsonObj)
        AccFileStore.getInstance().writeToFile(
            File(AccFileStore.getFilePath(accUtility.application)),
            multiLinkNodesJsonArray.toString()
        )

        // Built before branching so the speed-test path can hand it to its callback while the
        // random path calls it directly.
        val splitFlowConfigTask = SplitFlowConfigTask(accState, accUtility, accIpDodoUpNodeBean)

        val cn2ResultData = accState.pingResult
        val cn2JsonData = JsonUtils.toJsonObject(cn2ResultData?.okJsonStr)
        // A success flag alone is not enough; if toJsonObject returns null for okJsonStr, the
        // error branch runs.
        if (cn2ResultData?.isSuccess == true && cn2JsonData != null) {
            val config = accUtility.accConfig
            val needCn2 = config?.isNeedCn2 ?: false
            if (needCn2) {
                //cn2线路信息
                val username = accUtility.userInfo.member_name
                val password = accUtility.userInfo.member_pwd
                // A fresh Server replaces any earlier one, so the null-safe assignments below all
                // land on this object.
                accState.cn2Server = JyAccDomainSplitFlowConfig.Cn2Info.Server(username, password)
                //线路信息
                val cn2ConfigObj = cn2JsonData.getString("Cn2Config")
                val cn2Config = JsonUtils.fromJson(
                    cn2ConfigObj,
                    JyAccUnifiedTrafficLinkBean.Cn2Config::class.java,
                    null
                )
                if (cn2Config != null) {
                    //cn2线路信息
                    if (cn2Config.cn2_load_ip != null) {
                        accState.cn2Server?.cn2Addrs = cn2Config.cn2_load_ip?.toMutableList()
                    }
                    if (cn2Config.cn2_down_ip != null) {
                        accState.cn2Server?.cn2DownloadAddrs = cn2Config.cn2_down_ip?.toMutableList()
                    }
                    if (cn2Config.cn2_bgp_ip != null) {
                        accState.cn2Server?.bgpAddrs = cn2Config.cn2_bgp_ip?.toMutableList()
                    }
                    //代理端口
                    if (cn2Config.proxy_port_list != null) {
                        // If several entries are named tun2socks, the last one's ports win.
                        for (portBean in cn2Config.proxy_port_list) {
                            if (portBean != null) {
                                if ("tun2socks" == portBean.proxy_name) {
                                    accState.cn2Server?.portList = portBean.port?.toMutableList()
                                }
                            }
                        }
                    }
                    //测速或随机一条线路
                    if (config?.isSpeedCn2 == true) {
                        // On this path the address choice and splitFlowConfigTask are left to
                        // NodeSelectionCn2LoadCallback; this method does not call the task itself.
                        JyAccSpeedTest.getInstance().execCn2NodeSpeedTest(cn2Config, false, 0,
                            BooleanResultAdapter(accUtility),NodeSelectionCn2LoadCallback(accState, accUtility, cn2Config, cn2JsonData, splitFlowConfigTask))
                    } else {
                        //随机上行线路
                        var isFound = false
                        if (cn2Config.cn2_load_ip != null && cn2Config.cn2_load_ip.isNotEmpty()) {
                            val index = AccFileStore.randomIndex(cn2Config.cn2_load_ip.size)
                            // The range check only accepts indexes inside the list, e.g. size 3
                            // allows 0 to 2. cn2Check becomes 1 even if the chosen entry is null,
                            // though then no address is set.
                            if (index >= 0 && index < cn2Config.cn2_load_ip.size) {
                                isFound = true
                                accState.cn2Server?.cn2Check = 1
                                val ip = cn2Config.cn2_load_ip[index]
                                if (ip != null) {
                                    accState.cn2Server?.server_addr = ip
                                    // The download side is passed as null so only the uplink IP is
                                    // updated.
                                    accUtility.reportSink?.updateNodeIps(ip, null)
                                }
                            }
                        }
                        if (isFound) {
                            // The 1 goes in the first position for an uplink pick; the download
                            // pick below uses the third.
                            accUtility.reportSink?.updateCn2Band(
                                1,
                                null,
                                null,
                                null
                            )
                        }
                        //随机下行线路
                        var isFoundDown = false
                        if (cn2Config.cn2_down_ip != null && cn2Config.cn2_down_ip.isNotEmpty()) {
                            val indexDown = AccFileStore.randomIndex(cn2Config.cn2_down_ip.size)
                            if (indexDown >= 0 && indexDown < cn2Config.cn2_down_ip.size) {
                                isFoundDown = true
                                accState.cn2Server?.cn2DnCheck = 1
                                val ip = cn2Config.cn2_down_ip[indexDown]
                                if (ip != null) {
                                    accState.cn2Server?.download_server_addr = ip
                                    accUtility.reportSink?.updateNodeIps(null, ip)
                                }
                            }
                        }
                        if (isFoundDown) {
                            accUtility.reportSink?.updateCn2Band(
                                null,
                                null,
                                1,
                                null
                            )
                        }
                        //五元组域名分流
                        val entityConfig = accUtility.accConfig?.isFiveTupleEnable == true
                        // Both branches run splitFlowConfigTask and differ only in parsing
                        // FiveTupleConfig first. A missing "FiveTupleConfig" key makes getString
                        // throw before the task runs.
                        if (entityConfig) {
                            val obj = cn2JsonData.getString("FiveTupleConfig")
                            accState.fiveTupleConfig = JsonUtils.fromJson(
                                obj,
                                JyAccUnifiedTrafficLinkBean.FiveTupleConfig::class.java,
                                null
                            )
                            splitFlowConfigTask()
                        } else {
                            splitFlowConfigTask()
                        }
                    }
                } else {
                    //游戏cn2线路数据
                    accUtility.callWithDefaults(
                        AccErrorCode.GameCn2DataNull.value,
                        accUtility.application?.getString(R.string.msg_game_cn2_null),
                        accUtility.defaultGameId,
                        accUtility.defaultRegion
                    )
                }
            }
        } else {
            // The HTTP code falls back to -1 when there is no ping result. The generic CN2-failure
            // error is raised only when invokeBoolCallback returns false.
            if (!accUtility.invokeBoolCallback(
                    (cn2ResultData?.httpCode ?: -1),
                    cn2ResultData?.errMsg
                )
            ) {
                //游戏cn2获取失败
                accUtility.callWithDefaults(
                    AccErrorCode.GameCn2DataFail.value,
                    accUtility.application?.getString(R.string.msg_game_cn2_fail),
                    accUtility.defaultGameId,
                    accUtility.defaultRegion
                )
            }
        }
    }
}
