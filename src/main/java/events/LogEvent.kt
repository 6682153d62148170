/*
 * BaseMqttDataBean data subclass carrying one non-null log string.
 */
package events

import mqtt.model.BaseMqttDataBean

data class LogEvent(val log: String) : BaseMqttDataBean()
