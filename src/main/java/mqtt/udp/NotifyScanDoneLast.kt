package mqtt.udp

import mqtt.model.DeviceUdpModel

/**
 * Accepts null, so the scan ends even when no device was found.
 */
internal fun notifyScanDoneLast(callBack: UdpUtils.UdpDeviceCallBack, deviceUdpModel: DeviceUdpModel?) {
    UdpUtils.scanDeviceOK = true
    UdpUtils.scanDeviceIng = false
    callBack.device(deviceUdpModel)
}
