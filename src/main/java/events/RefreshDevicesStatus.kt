/*
 * Wraps a nullable DeviceBean in a plain class, so instances compare by reference.
 */
package events

import mqtt.DeviceBean

class RefreshDevicesStatus(val deviceBean: DeviceBean?)
