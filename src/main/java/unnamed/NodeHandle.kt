/*
 * Pipeline stage that loads the acceleration nodes for the current game zone and turns each node
 * into JSON. handle clears the session tag, then picks either the multi-link hop-path load or the
 * plain used-node load, passing callback objects built on this stage. buildNodeJson places the
 * path that matches public_ip first and adds the other paths after it. handleNodesFrom walks a
 * node list by recursion, reports each node or an error, and runs its completion callback once at
 * the end. handleZoneFlagsFrom walks the zone list in the same way but only handles zones that
 * carry a zone flag.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import functions.NoArgFunction
import app.acc.domain.ResultCode
import org.json.JSONArray
import org.json.JSONObject

open class NodeHandle : PipelineStage("NodeHandle") {

    companion object {

        // 以 public_ip 对应的路径为主路径，其余路径依次追加到 path 数组
        @JvmStatic
        fun buildNodeJson(node: JyAccNodeBean.Node?): JSONObject? {
            if (node == null) return null
            // Only the first path whose ip equals public_ip is used; if none matches or its ip is
            // blank, the node yields null, which handleNodesFrom reports as GameMultiLinkMainNull.
            val selectedPath = node.paths?.find { it?.ip == node.public_ip }
            if (selectedPath == null || selectedPath.ip.isNullOrBlank()) {
                return null
            }
            val nodeJson = JSONObject()
            nodeJson.put("server", node.public_ip)
            // A null delaySum puts null, which org.json treats as removing the key, so delay is
            // then absent.
            nodeJson.put("delay", node.delaySum?.toInt())
            val pathJsonArray = JSONArray()
            val tcpPorts = arrayListOf<Int?>()
            val udpPorts = arrayListOf<Int?>()
            // port comes only from the entry at index 0: with tcpPorts [null, 8080] no port key is
            // written, while the tcp list still becomes [8080].
            selectedPath.tcpPorts?.forEachIndexed { index, s ->
                if (s != null) {
                    if (index == 0) nodeJson.put("port", s)
                    tcpPorts.add(s)
                }
            }
            selectedPath.udpPorts?.forEach {
                if (it != null) {
                    udpPorts.add(it)
                }
            }
            // The main path is rebuilt from public_ip with nulls dropped from its ports and proc
            // forced to tcp, then the serialized port keys are renamed to tcp_port and udp_port.
            val selectedPathJson = JSONObject(JsonUtils.toJson(JyAccNodeBean.Node.Path(node.public_ip, tcpPorts, udpPorts, "tcp"), null)?:"")
            selectedPathJson.put("tcp_port", selectedPathJson.get("tcpPorts"))
            selectedPathJson.put("udp_port", selectedPathJson.get("udpPorts"))
            selectedPathJson.remove("tcpPorts")
            selectedPathJson.remove("udpPorts")
            pathJsonArray.put(selectedPathJson)
            // The other paths keep their list order, ip, ports (nulls included) and proc; any
            // further path that repeats public_ip is left out, so the main ip appears only once.
            node.paths?.filter { it?.ip != node.public_ip }?.forEach { path ->
                if (path != null) {
                    val pathJson = JSONObject(JsonUtils.toJson(JyAccNodeBean.Node.Path(path.ip, path.tcpPorts, path.udpPorts, path.proc), null)?:"")
                    pathJson.put("tcp_port", pathJson.get("tcpPorts"))
                    pathJson.put("udp_port", pathJson.get("udpPorts"))
                    pathJson.remove("tcpPorts")
                    pathJson.remove("udpPorts")
                    pathJsonArray.put(pathJson)
                }
            }
            nodeJson.put("path", pathJsonArray)
            return nodeJson
        }

        @JvmStatic
        fun handleNodesFrom(
            accUtility: AccSessionController,
            nodeList: ArrayList<JyAccNodeBean.Node>?,
            index: Int,
            function: Function4<JyAccNodeBean.Node?, JSONObject?, Int?, String?, Unit>,
            function0: NoArgFunction<Any>
        ) {
            when {
                // A null list, a negative index or an index past the end ends the walk and runs
                // function0 exactly once.
                nodeList != null && index >= 0 && index < nodeList.size -> {
                    val node = nodeList[index]
                    val nodeInfo = buildNodeJson(node)
                    if (nodeInfo != null) {
                        // Success passes the node and its JSON with a null code and message;
                        // failure passes only the code and a message that is null when application
                        // is null.
                        function(node, nodeInfo, null, null)
                    } else {
                        function(
                            null,
                            null,
                            ResultCode.GameMultiLinkMainNull.value,
                            accUtility.application?.getString(R.string.msg_multi_link_main_null)
                        )
                    }
                    // Recursion goes on after either outcome, so one bad node does not stop the
                    // rest; 50 nodes give 50 nested calls before function0.
                    handleNodesFrom(accUtility, nodeList, index + 1, function, function0)
                }

                else -> function0.invoke()
            }
        }
    }

    public override fun handle(accUtility: AccSessionController) {
        // sessionTag is reset before any node load starts.
        accUtility.sessionTag = null
        // A missing account detail or context counts as false, so the multi-link branch needs both
        // flags to be true.
        val isMultiLinkZone = accUtility.accountDetail?.isMultiLinkZone() ?: false
        val isEnableMultiLink = accUtility.accInfoContext?.isEnableMultiLink ?: false
        if (isEnableMultiLink && isMultiLinkZone) {
            // The same error reporter goes to the loader and into the hop handler, so both report
            // errors through one object.
            val errorHandler = ErrorReportFunction(accUtility)
            val nodeClickListener = UserClickNodeHandler(accUtility, this)
            accUtility.eventBridge.loadMultiLinkHopPaths(
                ZoneNodeType.GetAccZoneNodes,
                accUtility.realGameId, accUtility.zoneId(),
                accUtility.accInfoContext?.accDualChannel?.isEnableDualChannel == true,
                errorHandler,accUtility.accInfoContext?.accZoneInfo?.mount_id,
                MultiLinkHopMultiZoneHandler(accUtility,errorHandler,this,nodeClickListener)
            )
        }  else {
            // The single-link branch ends the user-click ping timing and then sets its duration to
            // 0.
            accUtility.accInfoContext?.accBootTimeConsuming?.finishUserClickPing()
            accUtility.accInfoContext?.accBootTimeConsuming?.user_click_ping_dur = 0
            accUtility.eventBridge.loadUsedNodes(
                ZoneNodeType.GetAccZoneNodes,
                accUtility.realGameId, accUtility.zoneId(),
                accUtility.accountDetail?.getAcctModeStr(),
                accUtility.accInfoContext,
                ErrorReportAction(accUtility),
                NoOpStringConsumer,
                NodeSelectionHandler(accUtility, this)
            )
        }
    }

    fun handleZoneFlagsFrom(
        accUtility: AccSessionController,
        zoneList: List<JyAccNodeBean?>?,
        index: Int,
        function: Function3<String, JSONArray, ArrayList<JyAccNodeBean.Node>, Unit>,
        function0: NoArgFunction<Any>
    ) {
        when {
            zoneList != null && index >= 0 && index < zoneList.size -> {
                val zoneFlags = zoneList[index]?.acct_object?.zone_flag
                // A zone with a null or blank zone_flag is skipped by recursing to the next index.
                if (zoneFlags.isNullOrBlank()) {
                    handleZoneFlagsFrom(accUtility, zoneList, index + 1, function, function0)
                } else {
                    // Each flagged zone gets a fresh array and node list, which NodeCollector
                    // fills as handleNodesFrom reports each node.
                    val zoneResultArray = JSONArray()
                    val mainNodeList = arrayListOf<JyAccNodeBean.Node>()
                    // The completion task receives the zone list, the index and function0; this
                    // method does not recurse past a flagged zone itself, so moving on is left to
                    // that task.
                    handleNodesFrom(
                        accUtility,
                        zoneList[index]?.node_list,
                        0,
                        NodeCollector(zoneResultArray, mainNodeList),
                        MultiLinkHopTask(
                            zoneResultArray,
                            function,
                            zoneFlags,
                            mainNodeList,
                            this,
                            accUtility,
                            zoneList,
                            index,
                            function0
                        )
                    )
                }
            }
            else -> function0.invoke()
        }
    }
}
