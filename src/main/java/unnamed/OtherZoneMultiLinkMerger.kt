/*
 * Finishes one zone's multi-link data: it may add a backup forward node, then appends an
 * area/multiLink object to the shared array and stores the node list in the map under the zone
 * name.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.bean.JyAccNodeBean
import org.json.JSONArray
import org.json.JSONObject

class OtherZoneMultiLinkMerger(
    private val zoneNames: ArrayList<JyAccMultiLinkHopResBean?>?,
    private val zoneNodesArray: JSONArray,
    private val zoneNodesMap: HashMap<String, ArrayList<JyAccNodeBean.Node>>,
    private val nodeMerger: NodeHandle,
) : Function3<String, JSONArray, ArrayList<JyAccNodeBean.Node>, Unit> {
    override fun invoke(
        zoneName: String,
        zoneNodesJsonAry: JSONArray,
        zoneMultiLinkHopNodes: ArrayList<JyAccNodeBean.Node>,
    ) {
        // Uses the first hop bean whose area matches; no match, no converted nodes or a null JSON
        // skips the backup node, but the zone is still recorded below.
        zoneNames?.firstOrNull { it?.area == zoneName }
            ?.convertNodesToQyAcctNodeList()
            ?.takeIf { it.isNotEmpty() }
            ?.get(0)
            ?.let { zoneForwardNode ->
                NodeHandle
                    .buildNodeJson(zoneForwardNode)
                    ?.apply {
                        put("network", "backup")
                        zoneNodesJsonAry.put(this)
                        zoneMultiLinkHopNodes.add(zoneForwardNode)
                    }
            }
        val zoneJson = JSONObject()
        zoneJson.put("area", zoneName)
        zoneJson.put("multiLink", zoneNodesJsonAry)
        zoneNodesArray.put(zoneJson)
        // A repeated zone name replaces the earlier list in the map, while the array keeps both
        // entries.
        zoneNodesMap["$zoneName"] = zoneMultiLinkHopNodes
    }
}
