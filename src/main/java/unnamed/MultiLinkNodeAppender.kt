/*
 * Collects multi-link nodes in two modes: a call with node JSON appends it to the array and, if
 * given, adds the node to the list; a call without JSON records a node id and a zone name instead.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref

internal class MultiLinkNodeAppender(
    private val nodesJsonArray: JSONArray,
    private val nodeList: ArrayList<JyAccNodeBean.Node>,
    private val lastNodeId: Ref.ObjectRef<Int?>,
    private val joinedZoneNames: Ref.ObjectRef<String?>
) : Function4<JyAccNodeBean.Node?, JSONObject?, Int?, String?, Unit> {
    override fun invoke(nodeObj: JyAccNodeBean.Node?, nodeJson: JSONObject?, validNodeId: Int?, zoneName: String?) {
        if (nodeJson != null) {
            nodesJsonArray.put(nodeJson)
            if (nodeObj != null) nodeList.add(nodeObj)
        } else {
            // Overwritten on each such call, so only the last id survives.
            lastNodeId.element = validNodeId
            val currentZone = joinedZoneNames.element
            // Builds a comma list: blank then "a" gives "a", then "b" gives "a,b"; a null zoneName
            // is appended as "null".
            joinedZoneNames.element =
                "${if (currentZone.isNullOrBlank()) "" else "$currentZone,"}${zoneName}"
        }
    }
}
