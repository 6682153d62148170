/*
 * Carries a nullable Dev, the isLjbState flag and optional errMsg, with isCloseFailPage defaulting
 * to false.
 */
package events

import models.Dev
import mqtt.model.BaseMqttDataBean

data class ReadAccConfigEvent(
    val accConfigModel: Dev?,
    val isLjbState: Boolean,
    val errMsg: String? = null,
    val isCloseFailPage: Boolean = false,
) : BaseMqttDataBean()
