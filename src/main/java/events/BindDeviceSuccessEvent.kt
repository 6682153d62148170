/*
 * Wraps a nullable DeviceUdpModel and does not extend BaseEvent.
 */
package events

import mqtt.model.DeviceUdpModel

class BindDeviceSuccessEvent(val deviceUdpModel: DeviceUdpModel?)
