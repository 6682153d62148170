/*
 * BaseMqttDataBean data subclass wrapping one non-null LedColorModel.
 */
package events

import models.LedColorModel
import mqtt.model.BaseMqttDataBean

data class LedColorEvent(val ledColorModel: LedColorModel) : BaseMqttDataBean()
