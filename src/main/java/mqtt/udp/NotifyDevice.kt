/*
 * Passes a device model straight to the callback's device method.
 */
package mqtt.udp

import mqtt.model.DeviceUdpModel

internal fun notifyDevice(callBack: UdpUtils.UdpDeviceCallBack, deviceUdpModel: DeviceUdpModel) {
    callBack.device(deviceUdpModel)
}
