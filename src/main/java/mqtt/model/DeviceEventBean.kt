/*
 * Holds a nullable list of device events, each with optional id, type, content, confirmation and
 * creation fields.
 */
package mqtt.model

data class DeviceEventBean (
    val events: List<Event>? = null
) {
    data class Event (
        val client_sign: String? = null,
        val confirmed: Int? = null,
        val create_at: Int? = null,
        val event_content: String? = null,
        val event_id: String? = null,
        val event_type: String? = null
    )
}
