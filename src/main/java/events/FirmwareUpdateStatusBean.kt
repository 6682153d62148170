/*
 * BaseMqttDataBean subclass with an optional status string, which defaults to null, and a nested
 * status enum.
 */
package events

import mqtt.model.BaseMqttDataBean

data class FirmwareUpdateStatusBean(val status: String? = null) : BaseMqttDataBean() {
    enum class FirmwareUpdateStatus {
        initial,
        downing,
        downfail,
        uping,
        upok,
        upfail
    }
}
