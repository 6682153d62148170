/*
 * Callback that appends each JSON object to whatever array the shared holder contains at the time
 * of the call.
 */
package unnamed

import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal class AppendJsonCallback(private val jsonArrayHolder: Ref.ObjectRef<JSONArray>) : Function1<JSONObject, Unit> {
    override fun invoke(payload: JSONObject) {
        jsonArrayHolder.element.put(payload)
    }
}
