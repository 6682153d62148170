/*
 * Marks the shared UdpUtils scan as done and no longer running, then reports the device.
 */
package mqtt.udp

import mqtt.model.DeviceUdpModel

internal fun notifyScanDone(callBack: UdpUtils.UdpDeviceCallBack, deviceUdpModel: DeviceUdpModel) {
    UdpUtils.isScanDeviceOK = true
    UdpUtils.isScanDeviceIng = false
    callBack.device(deviceUdpModel)
}
