/*
 * Does the same as notifyScanDone: it sets the scan flags to done and not running, then reports
 * the device.
 */
package mqtt.udp

import mqtt.model.DeviceUdpModel

internal fun notifyScanDoneAgain(callBack: UdpUtils.UdpDeviceCallBack, deviceUdpModel: DeviceUdpModel) {
    UdpUtils.isScanDeviceOK = true
    UdpUtils.isScanDeviceIng = false
    callBack.device(deviceUdpModel)
}
