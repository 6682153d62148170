/*
 * Callback that receives a chosen node, a next node and a preferred-node array. When a node was
 * chosen, it builds an address, port and area JSON object and passes it to the owner's
 * buildAccParams together with the payload and the array.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import org.json.JSONArray
import org.json.JSONObject

internal class NodeJsonBuilder(
    private val owner: SingleZoneNodeChooser,
    private val payload: JSONObject
) : ((JyAccNodeBean.Node?, JyAccNodeBean.Node?, JSONArray?) -> Unit) {
    override fun invoke(chosen: JyAccNodeBean.Node?, next: JyAccNodeBean.Node?, batchPreferred: JSONArray?) {
        // A null chosen node skips buildAccParams entirely, so the payload is left as it was.
        if (chosen != null) {
            owner.buildAccParams(
                payload,
                JSONObject().apply {
                    put("address", chosen.public_ip)
                    // With no accConfig the port is null, and JSONObject.put with a null value
                    // leaves out the port key.
                    put("port", owner.accUtility.accConfig?.accMultiZonePort)
                    put("area", chosen.belongAreaName)
                },
                batchPreferred
            )
        }
    }
}
