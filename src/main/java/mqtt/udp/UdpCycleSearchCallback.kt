/*
 * Handles errors and replies from a UDP device search and passes the results to a
 * UdpUtils.UdpForCycle on the main dispatcher. Errors go to cycle.callBackError. A reply counts
 * only if its content is a JSON object with a "data" field that parses into a DeviceUdpModel. Each
 * accepted model gets the sender's address as connectIp. Unless checkGateway is false, a device is
 * kept only when its host text appears within the current DHCP gateway address.
 */
package mqtt.udp

import com.blanke.xsocket.udp.client.b_2
import com.qeeyou.apps.android.onlinetreasure.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mqtt.model.DeviceUdpModel
import u4.a_2 as UdpMessage
import utils.AppUtils
import utils.JsonUtil
import utils.NetworkHelper
import v4.a_2 as UdpListener

internal class UdpCycleSearchCallback(private val checkGateway: Boolean?,
                                      private val cycle: UdpUtils.UdpForCycle,
                                      private val callBack: UdpUtils.UdpForCycle.UdpCycleCallBack) : UdpListener.UdpSearchCallback() {
    override fun onError(client: b_2, ip: String, e: Exception) {
        AppUtils.log("Udp搜索主机设备失败====$ip====>${e.message}")
        // Moves onto the main dispatcher so the cycle's error callback runs there, not on the
        // thread that reported the error.
        UdpUtils.launch(Dispatchers.Main) {
            cycle.callBackError(e.message, callBack)
        }
    }

    override fun onReceive(xUdp: b_2, udpMsg: UdpMessage) {
        val jsonObject = JsonUtil.parseJsonObject(udpMsg.content)
        // Replies that are not a JSON object, or that have no "data" field, are dropped without
        // any callback.
        jsonObject ?: return
        if (!jsonObject.has("data")) return

        val deviceUdpModel = JsonUtil.fromJson(jsonObject.optString("data"), DeviceUdpModel::class.java)
        udpMsg.data = null
        AppUtils.log("Udp搜索主机设备===>deviceUdpModel:${deviceUdpModel}===>udpMsg:${udpMsg}")
        val context = App.getContext()
        val ip = NetworkHelper.getDhcpGateway(context)
        //设备host与当前网关匹配时才回调
        checkGateway ?: run {
            if (deviceUdpModel != null) {
                if (deviceUdpModel.host.isNullOrBlank() || ip == null || !ip.contains(deviceUdpModel.host.toString())) return
                // connectIp comes from the reply's source address, not from the host field.
                deviceUdpModel.connectIp = udpMsg.remoteAddress.address
                UdpUtils.launch(Dispatchers.Main) { cycle.callBackDevice(deviceUdpModel, callBack) }
            }
            return
        }

        if (checkGateway) {
            if (deviceUdpModel != null) {
                if (deviceUdpModel.host.isNullOrBlank() || ip == null || !ip.contains(deviceUdpModel.host.toString())) return
                deviceUdpModel.connectIp = udpMsg.remoteAddress.address
                UdpUtils.launch(Dispatchers.Main) { cycle.callBackDevice(deviceUdpModel, callBack) }
            }
            return
        }

        // With checkGateway false, any parsed model is reported whatever its host is.
        deviceUdpModel ?: return
        deviceUdpModel.connectIp = udpMsg.remoteAddress.address
        UdpUtils.launch(Dispatchers.Main) { cycle.callBackDevice(deviceUdpModel, callBack) }
    }
}
