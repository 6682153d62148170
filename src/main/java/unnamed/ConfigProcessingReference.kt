/*
 * Turns a two-argument function call into setConfigProcessingByDirectly on the receiver and
 * returns its boolean result.
 */
package unnamed

import org.json.JSONObject

internal class ConfigProcessingReference(private val receiver: AccController) : (String, JSONObject?) -> Boolean {
    override fun invoke(host: String, payload: JSONObject?): Boolean {
        return receiver.setConfigProcessingByDirectly(host, payload)
    }
}
