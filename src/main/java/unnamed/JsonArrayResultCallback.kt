/*
 * Stores the JSONArray passed to the callback in a shared reference for the caller to read.
 */
package unnamed

import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * 返回 JSONArray 的回调，将结果写入 result
 */
class JsonArrayResultCallback(
    val result: Ref.ObjectRef<JSONArray>
) : Function1<JSONArray, Unit> {
    override fun invoke(json: JSONArray) {
        result.element = json
    }
}
