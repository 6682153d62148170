/*
 * Stores each received JSONArray in the shared Ref so the caller reads it afterwards.
 */
package unnamed

import org.json.JSONArray
import kotlin.jvm.internal.Ref

class JsonArrayCallback(
    private val holder: Ref.ObjectRef<JSONArray>
) : (JSONArray) -> Unit {

    override fun invoke(arr: JSONArray) {
        holder.element = arr
    }
}
