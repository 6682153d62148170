/*
 * Receives UDP results for one device's local connection check and passes each device model to
 * DeviceManager.execLjbLocalConnResultUpdate. Errors and timeouts are only logged, and start does
 * nothing.
 */
package mqtt

import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils

import utils.AppUtils

class CheckLjbLocalConnectedCallback(private val deviceBean: DeviceBean) : UdpUtils.UdpDeviceCallBack {

    override fun start() {}

    override fun device(deviceUdpModel: DeviceUdpModel) {
        DeviceManager.execLjbLocalConnResultUpdate(
            deviceBean, deviceUdpModel
        )
    }

    override fun error(errMsg: String?) {
        AppUtils.logLongMessage("===mqtt=====checkLjbLocalConnected====>error:$errMsg")
    }

    override fun timeOut() {
        AppUtils.logLongMessage("===mqtt=====checkLjbLocalConnected====>timeOut")
    }

}
