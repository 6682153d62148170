/*
 * Holds an event's member, device and message identifiers, each optional and defaulting to null.
 */
package mqtt.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class EventContentBean(
    val member_id: String? = null, 
    val mac: String? = null, 
    val message_id: String? = null, 
    val sn: String? = null, 
    val device_name: String? = null
)
