/*
 * Parses a node-list JSON response into node objects and starts a UDP latency test over them. The
 * test's result goes to a SpeedTestResultHandler that is built with the same controller, proxy
 * type and step. A missing or unparseable body, an absent nodes key, an empty array and a request
 * error are each reported through the controller's callWithDefaults. Each case has its own error
 * code and string resource, together with the controller's default game id and region.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.controller.JyAccSpeedPingType
import com.jy.acc.sdk.utils.AccLogger
import com.jy.acc.sdk.utils.JyAccSpeedTest
import org.json.JSONObject
import app.acc.domain.ResultCode as AccErrorCode
import unnamed.AccModels.AccProxyType

class GameNodeLoader(
    val utility: AccSessionController,
    val callback: AccProxyType,
    val listener: AssignNodeRequestStep
) : ResponseHandler {

    override fun onResponse(response: String?) {
        // Parse JSON safely
        val rootObj = if (response.isNullOrBlank()) {
            null
        } else {
            try {
                JSONObject(response)
            } catch (e: Exception) {
                JsonUtils.checkMissingTypeParameter(e)
                e.printStackTrace()
                null
            }
        }

        // An unparseable body and a body without a nodes key both report GameNodeDataNull. An
        // empty or non-array nodes value reports GameNodeDataEmpty instead.
        if (rootObj == null || !rootObj.has("nodes")) {
            utility.callWithDefaults(
                AccErrorCode.GameNodeDataNull.value,
                utility.application?.getString(R.string.msg_game_node_null),
                gameId = utility.defaultGameId,
                region = utility.defaultRegion
            )
            return
        }

        val jsonArray = rootObj.optJSONArray("nodes")
        if (jsonArray == null || jsonArray.length() <= 0) {
            utility.callWithDefaults(
                AccErrorCode.GameNodeDataEmpty.value,
                utility.application?.getString(R.string.msg_game_node_empty),
                gameId = utility.defaultGameId,
                region = utility.defaultRegion
            )
            return
        }

        val speedNodes = ArrayList<JyAccNodeBean.Node>()
        val size = jsonArray.length()

        // Fields missing from the object fall back to optString and optInt defaults, so a node is
        // always built and nothing here throws.
        fun buildNode(obj: JSONObject): JyAccNodeBean.Node {
            val zoneType = obj.optString("zone_type")
            val id = obj.optInt("id")
            val udpingPort = obj.optInt("udping_port")
            val supportProtocal = obj.optString("support_protocol")
            val publicip = obj.optString("publicip")
            val hostName = obj.optString("host_name")
            val nodeSource = obj.optString("node_source")

            return JyAccNodeBean.Node(
                node_id = id,
                node_start_zone = zoneType,
                node_source = nodeSource,
                node_name = hostName,
                public_ip = publicip,
                support_protocol = supportProtocal,
                udping_port = udpingPort
            )
        }

        // Manual for-loop to collect nodes
        for (i in 0 until size) {
            // Entries that are not JSON objects are skipped, so the speed test may get fewer nodes
            // than the array length, even none.
            val obj = jsonArray.optJSONObject(i)
            if (obj != null) {
                speedNodes.add(buildNode(obj))
            }
        }

        // Start speed test with parameters
        JyAccSpeedTest.getInstance().execNodeListSpeedTest(
            speedNodes.toMutableList<JyAccNodeBean.Node?>(),
            JyAccSpeedPingType.UdpNeedAddNodeDelay,
            minimumDelayCallBack = SpeedTestResultHandler(utility, callback, listener)
        )
    }

    override fun onError(status: Int, code: Int, msg: String?): Boolean {
        if (AccLogger.instance == null) {
            AccLogger.instance = AccLogger()
        }
        val logger = AccLogger.instance!!
        logger.log("=====load====node====err=>($code)$msg", false)
        // If invokeBoolCallback returns true, the generic GameNodeDataFail report is skipped. Both
        // paths return false.
        if (utility.invokeBoolCallback(code, msg)) return false
        utility.callWithDefaults(
            AccErrorCode.GameNodeDataFail.value,
            utility.application?.getString(R.string.msg_game_node_fail),
            gameId = utility.defaultGameId,
            region = utility.defaultRegion
        )
        return false
    }
}
