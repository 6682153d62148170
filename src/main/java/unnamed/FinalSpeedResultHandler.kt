/*
 * Receives the final latency-test result for a node list, logs it, and reports one node through
 * the eight-argument onComplete callback. A successful result that carries a selected node is
 * forwarded with that node's fields. When the test failed and retryOnEmpty is true, a node is
 * picked at random from nodes through the shared RandomPicker and reported as a success with speed
 * 0.0f. Otherwise, or when the random pick is out of range or null, the raw result is passed
 * through unchanged. The second argument given to onComplete is true on every path.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogger

class FinalSpeedResultHandler(
    val retryOnEmpty: Boolean?,
    val onComplete: Function8<
            Boolean,
            Boolean,
            String?,
            String?,
            Int?,
            String?,
            Float?,
            JyAccNodeBean.Node?,
            Unit>?,
    val nodes: List<JyAccNodeBean.Node?>
) : Function8<
        Boolean,
        String?,
        String?,
        Int?,
        String?,
        Float?,
        JyAccNodeBean.Node?,
        List<*>?,
        Unit> {

    override fun invoke(
        success: Boolean,
        serverAddr: String?,
        hostName: String?,
        request: Int?,
        body: String?,
        headers: Float?,
        stream: JyAccNodeBean.Node?,
        multipartProgress: List<*>?
    ) {
        // Only an explicit true enables the random fallback; a null retryOnEmpty counts as false.
        val shouldRetry = ((retryOnEmpty ?: false)).let { true == it }
        val handler = onComplete
        if (AccLogger.instance == null) {
            AccLogger.instance = AccLogger()
        }
        val logger = AccLogger.instance!!
        logger.log(
            "=======Node延迟测速最终结果=====>isSuccess:$success" +
                ",isEmptyRandom:$retryOnEmpty" +
                ",nodeName:$serverAddr" +
                ",nodeIp:$hostName" +
                ",nodePort:$request" +
                ",nodeMode:$body" +
                ",speedVal:$headers" +
                ",selectNode:$stream",
            false
        )

        // Success alone is not enough: if stream is null, control falls through and the raw values
        // are forwarded, because index stays -1.
        if (success && stream != null) {
            handler?.invoke(
                true,
                true,
                stream.node_name,
                stream.public_ip,
                stream.udpIngPort,
                stream.support_protocol,
                (headers ?: 0.0f),
                stream
            )
            return
        }
        var index = -1
        // index stays -1 unless a random pick happens, so the range check below sends every other
        // case to the pass-through branch.
        if (!success && shouldRetry) {
            if (RandomPicker.instance == null) {
                RandomPicker.instance = RandomPicker()
            }
            val picker = RandomPicker.instance!!
            index = picker.randomIndex(nodes.size)
        }
        // Covers no pick, an index outside 0 until nodes.size and a null entry, so the !!
        // dereferences below cannot fail.
        if (index < 0 || index >= nodes.size || nodes[index] == null) {
            handler?.invoke(
                success,
                true,
                serverAddr,
                hostName,
                request,
                body,
                headers,
                stream
            )
            return
        }
        // The random node was never measured, so its speed is reported as 0.0f.
        handler?.invoke(
            true,
            true,
            nodes[index]!!.node_name,
            nodes[index]!!.public_ip,
            nodes[index]!!.udpIngPort,
            nodes[index]!!.support_protocol,
            0.0f,
            nodes[index]
        )
    }
}
