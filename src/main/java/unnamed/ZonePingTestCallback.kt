/*
 * Receives one zone's ping-test result and logs it. A successful test with a non-blank node IP
 * sends a JSON object with the address, the configured multi-zone port and the area to onResult.
 * It then asks the manager to ping the remaining zones with hopIndex raised by one, so the zones
 * are tested one after another.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import org.json.JSONObject

internal class ZonePingTestCallback(
    val area: String,
    val manager: SingleZoneNodeChooser,
    val onResult: Function1<JSONObject, Unit>?,
    val params: Map<String, List<JyAccNodeBean.Node?>?>,
    val remainingZones: List<String>,
    val nextZone: String?,
    val hopIndex: Int,
    val callback: () -> Any?,
) : Function8<Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, Unit> {
    override fun invoke(
        isSuccess: Boolean,
        isSpeedTest: Boolean,
        message: String?,
        nodeIp: String?,
        nodePort: Int?,
        nodeMode: String?,
        speedVal: Float?,
        node: JyAccNodeBean.Node?,
    ) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog(
            "======multiZoneOtherZonePingTestCheck($area)==>isSuccess:$isSuccess,isSpeedTest:$isSpeedTest,nodeIp:$nodeIp,nodePort:$nodePort,nodeMode:$nodeMode,speedVal:$speedVal",
            false
        )
        // A failed test or a blank IP sends nothing to onResult, but the chain still moves on to
        // the next zone.
        if (isSuccess && nodeIp != null && !nodeIp.isBlank()) {
            val v4 = JSONObject()
            v4.put("address", nodeIp)
            v4.put("port", manager.session.accConfig?.accMultiZonePort)
            v4.put("area", area)
            onResult?.invoke(v4)
        }
        // E.g. hopIndex 0 becomes 1 for the next zone; the same onResult and callback are passed
        // along the chain.
        manager.pingOtherZoneNodes(params, remainingZones, nextZone, hopIndex + 1, onResult, callback)
    }
}
