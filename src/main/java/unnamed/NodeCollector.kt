/*
 * Collects node results into two lists owned by the caller. A result is recorded only when its
 * port JSON is non-null, and its node is added only when non-null, so the two lists can differ in
 * length. Protocol and delay are ignored.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import org.json.JSONArray
import org.json.JSONObject

internal class NodeCollector(
    private val jsonNodes: JSONArray,
    private val nodeList: ArrayList<JyAccNodeBean.Node>
) : (JyAccNodeBean.Node?, JSONObject?, Int?, String?) -> Unit {
    override fun invoke(
        node: JyAccNodeBean.Node?,
        jPort: JSONObject?,
        protocol: Int?,
        delay: String?
    ) {
        if (jPort == null) return
        jsonNodes.put(jPort)
        node?.let { nodeList.add(it) }
    }
}
