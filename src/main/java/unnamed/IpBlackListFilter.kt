/*
 * Keeps an in-memory list of node IPs that failed while running in automatic mode, and filters
 * those IPs out of node lists. onLoadResult appends the IP of a failed attempt and removes one
 * entry for a successful one. createDefaultNodeList then drops nodes whose public IP is blank or
 * listed. The list lives on this instance, so filtering only reflects results reported to the same
 * filter object.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager

class IpBlackListFilter(accUtility: AccSessionController) : SingleZoneNodeChooser(accUtility) {
    /**
     * Duplicates are kept: each failure appends, and each success removes only the first match. An
     * IP that failed twice therefore needs two successes before it is allowed again.
     */
    private val accBlackList = ArrayList<String>()

    override fun createDefaultNodeList(nodes: List<JyAccNodeBean.Node?>?, onlyIpList: Boolean?) : List<JyAccNodeBean.Node?>?{
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog("=======黑名单总数据条数:${accBlackList.size}====黑名单==>accBlackList:$accBlackList", false)
        if (nodes.isNullOrEmpty()) return null
        if (accBlackList.isEmpty())
            // With an empty blacklist the input is returned as-is, including null nodes and blank
            // IPs, which the loop below would drop.
            return nodes
        val tempList: ArrayList<JyAccNodeBean.Node?> = ArrayList()
        nodes.forEach {
            it?.public_ip?.let { ip ->
                if (ip.isNotBlank() && !accBlackList.contains(ip)) tempList.add(it)
            }
        }
        return tempList
    }

    override fun onLoadResult(
        usedTime: Int?, accNodePort: Int?, accNodeIp: String?, isAccSuccess: Boolean
    ) {
        val accInfoContext = accUtility.accInfoContext
        val curAccelerateMode = when {
            // Automatic applies only when there is no context, the zone id is missing or ≤ 0, or
            // no node is selected, and also no last successful IP exists. In that first case a
            // last successful IP gives MimicAuto instead, and any other situation gives
            // HandManual.
            accInfoContext == null || (accInfoContext.accZoneInfo?.id ?: 0) <= 0 || accUtility.accInfoContext?.accSelectNode == null -> when {
                !accUtility.accInfoContext?.lastAccSuccessIp.isNullOrBlank() -> OperationMode.MimicAuto
                else -> OperationMode.Automatic
            }

            else -> OperationMode.HandManual
        }
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog("=====记录或移除Ip黑名单数据==准备==isAccSuccess:$isAccSuccess" +
                "======>curAccelerateMode:$curAccelerateMode======>ipStr:$accNodeIp===" +
                "黑名单总数据条数:${accBlackList.size}====黑名单==>accBlackList:$accBlackList", false)
        // Results from manual or mimic modes, or results without an IP, never change the
        // blacklist.
        if (curAccelerateMode != OperationMode.Automatic || accNodeIp.isNullOrBlank()) return
        if (!isAccSuccess) {//失败
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.writeLog("=====记录Ip黑名单数据======>ipStr:$accNodeIp", false)
            accBlackList.add(accNodeIp)
        } else { //成功
            if (accBlackList.isNotEmpty()) {
                val delIndex = accBlackList.indexOfFirst { it.isNotBlank() && it == accNodeIp }
                if (AccLogManager.instance == null) {
                    AccLogManager.instance = AccLogManager()
                }
                AccLogManager.instance!!.writeLog("=====移除Ip黑名单数据===delIndex:$delIndex===>ipStr:$accNodeIp", false)
                // indexOfFirst returns -1 when the IP is not listed, so nothing is removed in that
                // case.
                if (delIndex >= 0 && delIndex < accBlackList.size)
                    accBlackList.removeAt(delIndex)
            }
        }
    }
}
