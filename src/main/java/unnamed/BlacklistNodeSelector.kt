/*
 * Chooses an acceleration node while keeping a list of public IPs to skip. In automatic mode,
 * onLoadResult adds the IP of a failed acceleration to blackList and removes it after a success.
 * skipBlackListNodes drops those IPs before createDefaultNodeList or execNodeListChooseNode use
 * the nodes. Selection reuses the first remaining node when it matches the last successful IP.
 * Otherwise it runs a speed test or takes the first node, and reports through
 * onAccNodeResultCallback.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.controller.JyAccSpeedPingType
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest

/**
 * 简单的加速节点选择
 */
class BlacklistNodeSelector(accUtility: AccSessionController) : SingleZoneNodeChooser(accUtility) {
    // 黑名单数据
    @JvmField
    val blackList = ArrayList<String>()

    /**
     * isDualChannel is not used; the result is a filtered copy of nodes, or null for a null or
     * empty input.
     */
    override fun createDefaultNodeList(
        nodes: List<JyAccNodeBean.Node?>?,
        isDualChannel: Boolean?
    ): MutableList<JyAccNodeBean.Node?>? {
        return skipBlackListNodes(nodes?.toMutableList())
    }

    /**
     * 根据加速结果记录或移除Ip黑名单
     */
    override fun onLoadResult(
        code: Int?,
        subCode: Int?,
        ipStr: String?,
        isAccSuccess: Boolean
    ) {
        // Automatic mode means the session context holds no hand-picked node, so manual picks
        // never change the blacklist.
        val isAutoMode = this.accUtility.accInfoContext?.accSelectNode == null
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog(
            "=====记录或移除Ip黑名单数据==准备==isAccSuccess:" + isAccSuccess
                    + "======>isAutoMode:" + isAutoMode
                    + "======>ipStr:" + ipStr
                    + "===黑名单总数据条数:" + blackList.size
                    + "====黑名单==>accBlackList:" + blackList,
            false
        )
        // A missing or blank IP also leaves the list unchanged.
        if (!isAutoMode || ipStr == null || ipStr.isBlank()) {
            return
        }
        // Failures are added without a duplicate check, so an IP that failed twice is listed twice
        // and needs two successes to leave the list.
        if (!isAccSuccess) {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.writeLog("=====记录Ip黑名单数据======>ipStr:" + ipStr, false)
            this.blackList.add(ipStr)
        } else {
            if (this.blackList.isNotEmpty()) {
                // Only the first matching entry is removed; ipStr is non-blank here, so the blank
                // check never rejects a match.
                val delIndex = this.blackList.indexOfFirst { !it.isBlank() && it == ipStr }
                if (AccLogManager.instance == null) {
                    AccLogManager.instance = AccLogManager()
                }
                AccLogManager.instance!!.writeLog(
                    "=====移除Ip黑名单数据===delIndex:" + delIndex
                            + "===>ipStr:" + ipStr,
                    false
                )
                if (delIndex >= 0 && delIndex < this.blackList.size) {
                    this.blackList.removeAt(delIndex)
                }
            }
            return
        }
    }

    override fun execNodeListChooseNode(
        nodes: List<JyAccNodeBean.Node?>?,
        requestNodeStr: String?,
        isDualChannel: Boolean?,
        logCallback: ((List<JyAccNodeBean.Node?>?, Boolean?) -> List<JyAccNodeBean.Node>)?,
        onAccNodeResultCallback: ((Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?) -> Unit)?
    ) {
        val nodesSkip = skipBlackListNodes(nodes?.toMutableList())
        // When no node survives the blacklist, the callback gets false with all other details null
        // and no test runs.
        if (nodesSkip == null || nodesSkip.isEmpty()){
            onAccNodeResultCallback?.invoke(false,  false, null, null, null, null, null, null)
            return
        }
        // 和上次加速成功的Node相同时直接应用该Node
        val lastAccSuccessIp = this.accUtility.accInfoContext?.lastAccSuccessIp
        // Only nodesSkip[0] is compared, so a matching node further down the list does not take
        // this shortcut; a match is reported with delay -1f.
        if (lastAccSuccessIp != null && lastAccSuccessIp.isNotBlank() && this.accUtility.accInfoContext?.lastAccSuccessIp == nodesSkip[0]?.public_ip) {
            val selectNode = nodesSkip[0]
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.writeLog("======上次node检查相同==>selectNode:$selectNode", false)
            onAccNodeResultCallback?.invoke(
                true,
                false,
                selectNode?.node_name,
                selectNode?.public_ip,
                selectNode?.udpIngPort,
                selectNode?.support_protocol,
                -1f,
                selectNode
            )
        } else {
            // Game acceleration always runs the speed test and reports through
            // NodeDelayResultHandler.
            if (this.accUtility.accInfoContext?.isAccTypeTheGame() == true) {
                JyAccSpeedTest.instance.execNodeListSpeedTest(
                    nodesSkip,
                    JyAccSpeedPingType.UdpNeedAddNodeDelay,
                    requestNodeStr,
                    minimumDelayCallBack = NodeDelayResultHandler(this, onAccNodeResultCallback)
                )
            } else if (this.accUtility.accInfoContext?.udpPingSendPkgCount==null || this.accUtility.accInfoContext!!.udpPingSendPkgCount!! <= 0){
                val selectNode = nodesSkip[0]
                if (AccLogManager.instance == null) {
                    AccLogManager.instance = AccLogManager()
                }
                AccLogManager.instance!!.writeLog("======应用node结果==>selectNode:$selectNode", false)
                onAccNodeResultCallback?.invoke(true, false, selectNode?.node_name, selectNode?.public_ip, selectNode?.udpIngPort, selectNode?.support_protocol, -1f, selectNode)
            }else{
                // Otherwise udpPingSendPkgCount is passed as sendPkgCount, and results for all
                // nodes go to SelectBestNodeLambda rather than to a minimum-delay callback.
                JyAccSpeedTest.instance.execNodeListSpeedTest(
                    nodesSkip,
                    JyAccSpeedPingType.UdpNeedAddNodeDelay,
                    sendPkgCount = this.accUtility.accInfoContext?.udpPingSendPkgCount,
                    allNodeSpeedCallBack = SelectBestNodeLambda(onAccNodeResultCallback)
                )
            }
        }
    }

    fun skipBlackListNodes(nodes: MutableList<JyAccNodeBean.Node?>?):MutableList<JyAccNodeBean.Node?>?{
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog("=======calcSkipBlackListNode====节点数:"+(nodes?.size ?:0)+"==>黑名单总数据:"+blackList, false)
        if (nodes == null || nodes.isEmpty()){
            return null
        }
        if (blackList.isEmpty()) {
            return nodes
        } else {
            var nodesNoSkip = ArrayList<JyAccNodeBean.Node?>()
            for (node in nodes) {
                if (!node?.public_ip.isNullOrBlank()){
                    if (!blackList.contains(node!!.public_ip)) {
                        nodesNoSkip.add(node)
                    }
                }
            }
            return nodesNoSkip
        }
    }
}
