/*
 * Handles replies to a scan for all devices on the LAN. Each reply with a "data" object becomes a
 * DeviceUdpModel; if it passes the gateway rule chosen by checkGateway, its connectIp is set to
 * the sender's IP and it is passed to callBack.device on the main thread. No completion flag is
 * kept, so every accepted reply is reported. Errors reach callBack.error with the exception
 * message.
 */
package mqtt.udp

import com.blanke.xsocket.udp.client.b_2
import com.qeeyou.apps.android.onlinetreasure.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mqtt.model.DeviceUdpModel
import u4.a_2 as UdpMsg
import utils.AppUtils
import utils.JsonUtil
import utils.NetworkHelper
import v4.a_2 as UdpListener

/**
 * 扫描当前局域网内所有的联机宝
 */
class SendUdpCycleCallback(
    /** 是否检测网关 */
    private val checkGateway: Boolean?,
    private val callBack: UdpUtils.UdpDeviceCallBack
) : UdpListener.UdpSearchCallback() {
    override fun onError(client: b_2, msg: String, e: Exception) {
        AppUtils.logLongMessage("Udp搜索主机设备失败====${msg}====>${e.message}")
        UdpUtils.launch(Dispatchers.Main) {
            callBack.error(e.message)
        }
    }

    override fun onReceive(xUdp: b_2, udpMsg: UdpMsg) {
        val jsonObject = JsonUtil.parseJsonObject(udpMsg.message)
        if (jsonObject?.has("data") == true) {
            val deviceUdpModel: DeviceUdpModel? = JsonUtil.fromJson(
                jsonObject.optString("data"),
                DeviceUdpModel::class.java
            )
            udpMsg.setPayload(null)
            AppUtils.logLongMessage("Udp搜索主机设备===>deviceUdpModel:${deviceUdpModel}===>udpMsg:${udpMsg}")
            val mGateway =
                NetworkHelper.getDhcpGateway(App.getContext())
            // A null checkGateway behaves the same as true.
            if(checkGateway==null){
                if (!deviceUdpModel?.host.isNullOrBlank() && !mGateway.isNullOrEmpty() && mGateway.contains(
                        deviceUdpModel?.host.toString()
                    )
                ) {
                    deviceUdpModel!!.connectIp = udpMsg.address.ip
                    UdpUtils.launch(Dispatchers.Main) {
                        callBack.device(deviceUdpModel)
                    }
                }
            }else{
                if (checkGateway) {
                    if (!deviceUdpModel?.host.isNullOrBlank() && !mGateway.isNullOrEmpty() && mGateway.contains(
                            deviceUdpModel?.host.toString()
                        )
                    ) {
                        deviceUdpModel!!.connectIp = udpMsg.address.ip
                        UdpUtils.launch(Dispatchers.Main) {
                            callBack.device(deviceUdpModel)
                        }
                    }
                } else if (deviceUdpModel != null) {
                    // With the check off, any parsed model is accepted, even one without a host.
                    deviceUdpModel!!.connectIp = udpMsg.address.ip
                    UdpUtils.launch(Dispatchers.Main) {
                        callBack.device(deviceUdpModel)
                    }
                }
            }


        }
    }
}
