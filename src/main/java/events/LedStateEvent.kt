/*
 * BaseMqttDataBean data subclass carrying a single Boolean, isOn.
 */
package events

import mqtt.model.BaseMqttDataBean

data class LedStateEvent(val isOn: Boolean) : BaseMqttDataBean()
