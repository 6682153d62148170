/*
 * Handles the node-list query response for an acceleration session and decides how a node is
 * picked. The response is parsed as JSON, and its recommend flag is stored both in the shared
 * BooleanRef and in the session's tlsFlag. A recommended area with a known IP goes straight to the
 * CN2 check on that single node. Otherwise the parsed nodes are filtered and speed-tested, and
 * NodeSpeedTestResultHandler receives the fastest result. Every failure path ends in
 * session.callWithDefaults with a game-node result code and a localized message.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.controller.JyAccSpeedPingType
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import unnamed.AccModels.AccProxyType
import app.acc.domain.ResultCode

class NodeQueryCallback(
    private val recommendHolder: Ref.BooleanRef,
    private val session: AccSessionController,
    private val ip: String?,
    private val resultSink: NodeSelector,
) : ResponseHandler {

    override fun onResponse(t: String?) {
        // Blank or malformed text gives a null JSON object, which then flows into the empty-node
        // path below instead of throwing.
        val responseJson = if (t.isNullOrBlank()) null else {
            try {
                JSONObject(t)
            } catch (e: Exception) {
                JsonUtils.reportError(e)
                e.printStackTrace()
                null
            }
        }

        val data = responseJson?.optJSONObject("data")
        // Only an explicit 1 counts as recommended; a missing data object or field gives false.
        recommendHolder.element = data?.optInt("is_recommend_area") == 1
        session.tlsFlag = recommendHolder.element

        val nodeArray = data?.optJSONArray("nodes")
        // A missing data object, a missing nodes array and an empty array all report
        // GameNodeDataNull.
        if (nodeArray == null || nodeArray.length() <= 0) {
            session.callWithDefaults(
                ResultCode.GameNodeDataNull.value,
                session.application?.getString(R.string.msg_game_node_null),
                session.gameInfo,
                session.startListener
            )
            return
        }

        // In a recommended area with a non-blank IP, the node list is ignored and no speed test
        // runs. The report sink is told the IP and proxy mode before the CN2 check.
        if (recommendHolder.element && !ip.isNullOrBlank()) {
            session.reportSink?.updateNodeInfo(ip, null, null, null)
            session.reportSink?.setNodeMode(AccProxyType.QyProxy.value)
            resultSink.checkCn2Node(
                JyAccNodeBean.Node(
                    public_ip = ip
                ),
                session
            )
            return
        }

        // Entries that are not objects or fail fromForeignJson are dropped. CN2 nodes are removed
        // by the default-list step, and a null list becomes empty.
        val validNodes = session.eventBridge.createDefaultNodeList(
            ArrayList<JyAccNodeBean.Node>().apply {
                for (index in 0 until nodeArray.length()) {
                    nodeArray.optJSONObject(index)
                        ?.let { JyAccNodeBean.Node.fromForeignJson(it) }
                        ?.let { add(it) }
                }
            },
            isRemoveCn2 = true
        )?.filterNotNull().orEmpty()

        // An empty list at this point means every node was filtered out, which is reported
        // separately as GameNodeDataEmpty.
        if (validNodes.isEmpty()) {
            session.callWithDefaults(
                ResultCode.GameNodeDataEmpty.value,
                session.application?.getString(R.string.msg_game_node_empty),
                session.gameInfo,
                session.startListener
            )
            return
        }

        JyAccSpeedTest.instance.execNodeListSpeedTest(
            validNodes.toMutableList(),
            JyAccSpeedPingType.UdpNeedAddNodeDelay,
            minimumDelayCallBack = NodeSpeedTestResultHandler(session, resultSink)
        )
    }

    override fun onError(errorType: Int, errCode: Int, errMsg: String?): Boolean {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        // The error code and message are written inside the fixed marker text, bypassing the level
        // check.
        AccLogManager.instance!!.writeLog(
            ErrorLogMessageBuilder.formatLog(
                AccLogManager.instance!!,
                "=====load===node===err=>(",
                errCode,
                ')',
                errMsg
            ),
            checkLevel = false
        )
        // When the session's boolean callback reports that it handled the error, the generic
        // failure callback is skipped. The method returns false on both paths.
        if (session.invokeBoolCallback(errCode, errMsg)) return false
        session.callWithDefaults(
            ResultCode.GameNodeDataFail.value,
            session.application?.getString(R.string.msg_game_node_fail),
            session.gameInfo,
            session.startListener
        )
        return false
    }
}
