/*
 * Appends each JSON object it receives to the array held in the shared reference, so results
 * gather in one place across calls.
 */
package unnamed

import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class OnceJsonCollector(private val resultRef: Ref.ObjectRef<JSONArray>) : Function1<JSONObject, Unit> {
    override fun invoke(onceJsonObj: JSONObject) {
        resultRef.element.put(onceJsonObj)
    }
}
