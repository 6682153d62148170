package mqtt.udp

import mqtt.model.DeviceUdpModel

/**
 * Same as notifyScanDone: the scan is marked finished before delivery.
 */
internal fun notifyScanDoneAgain(callBack: UdpUtils.UdpDeviceCallBack, deviceUdpModel: DeviceUdpModel) {
    UdpUtils.scanDeviceOK = true
    UdpUtils.scanDeviceIng = false
    callBack.device(deviceUdpModel)
}
