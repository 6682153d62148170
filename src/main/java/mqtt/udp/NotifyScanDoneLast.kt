/*
 * Ends the scan in the shared UdpUtils flags even when no model is given. The callback fires only
 * for a non-null model.
 */
package mqtt.udp

import mqtt.model.DeviceUdpModel

internal fun notifyScanDoneLast(callBack: UdpUtils.UdpDeviceCallBack, deviceUdpModel: DeviceUdpModel?) {
    UdpUtils.isScanDeviceOK = true
    UdpUtils.isScanDeviceIng = false
    deviceUdpModel?.let { callBack.device(it) }
}
