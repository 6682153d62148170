/*
 * Handles replies to a search for one kind of LAN device. Each non-empty reply's JSON "data"
 * object becomes a DeviceUdpModel, which may be checked against the DHCP gateway and is then
 * filtered by the requested type before being passed to callBack.device on the main thread.
 * UdpUtils.isScanDeviceOK and isScanDeviceIng are shared with the search code: once an accepted
 * reply sets isScanDeviceOK, the guard at the top of onReceive drops later replies. Errors reach
 * callBack.error on the main thread with only the exception message.
 */
package mqtt.udp

import android.text.TextUtils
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
 * 搜索指定局域网联机宝
 */
class InitUdpForFindCallback(
    private val type: DeviceUdpModel.DevModeType?,
    private val globalCheckGateway: Boolean?,
    private val callBack: UdpUtils.UdpDeviceCallBack
) :
    UdpListener.UdpSearchCallback() {
    override fun onError(client: b_2, msg: String, e: Exception) {
        AppUtils.logLongMessage("Udp搜寻联机宝失败====${msg}====>${e.message}")
        UdpUtils.launch(Dispatchers.Main) {
            callBack.error(e.message)
        }

    }

    override fun onReceive(xUdp: b_2, udpMsg: UdpMsg) {
        AppUtils.logLongMessage("Udp搜寻联机宝onReceive=====>${udpMsg.message}==>${UdpUtils.isScanDeviceOK}")
        // isScanDeviceOK is only set inside main-thread launches, so replies handled before such a
        // launch runs can still pass this guard.
        if (!TextUtils.isEmpty(udpMsg.message) && !UdpUtils.isScanDeviceOK) {
            UdpUtils.mUdp?.F()
            val jsonObject = JsonUtil.parseJsonObject(udpMsg.message)
            // Replies that fail to parse or have no "data" key end here.
            if (jsonObject?.has("data") != true ) return
            val deviceUdpModel =
                JsonUtil.fromJson(
                    jsonObject.optString("data"),
                    DeviceUdpModel::class.java
                )
            AppUtils.logLongMessage("Udp绑定联机宝插件===>${deviceUdpModel}")
            // The gateway check is on by default and off for Steam Deck and TP-Link plugin
            // searches or any reply flagged isTplink. A non-null globalCheckGateway replaces that
            // choice: for a PLUGIN search with isTplink false, null gives true, while false gives
            // false.
            var isCheckGateway =
                !(type == DeviceUdpModel.DevModeType.PLUGINSTEAMDECK || type == DeviceUdpModel.DevModeType.PLUGINTPLINK || deviceUdpModel?.isTplink == true )
            isCheckGateway = globalCheckGateway ?: isCheckGateway
            // Run only after host proved non-blank, which implies a non-null model, so the !!
            // holds. connectIp becomes the IP the reply came from.
            val reportCallbackBlock = {
                deviceUdpModel!!.connectIp = udpMsg.address.ip
                when (type) {
                    // Hardware types accept any reply that got this far and mark the scan
                    // finished.
                    DeviceUdpModel.DevModeType.V2,
                    DeviceUdpModel.DevModeType.V3,
                    DeviceUdpModel.DevModeType.V3C,
                    DeviceUdpModel.DevModeType.V3N,
                    DeviceUdpModel.DevModeType.V4,
                    DeviceUdpModel.DevModeType.X1PRO -> {
                        UdpUtils.launch(Dispatchers.Main) {
                            UdpUtils.isScanDeviceOK = true
                            UdpUtils.isScanDeviceIng = false
                            callBack.device(deviceUdpModel)
                        }
                    }
                    // Plugin searches accept only replies with a mode and the matching flag;
                    // others are ignored and the search keeps going. A Steam Deck search gathers
                    // every deck until its timeout, where its caller picks one.
                    DeviceUdpModel.DevModeType.PLUGINSTEAMDECK -> {
                        if (deviceUdpModel?.mode != null && deviceUdpModel.isSteamDeck) {
                            UdpUtils.launch(Dispatchers.Main) {
                                callBack.device(deviceUdpModel)
                            }
                        }
                    }
                    DeviceUdpModel.DevModeType.PLUGIN -> {
                        if (deviceUdpModel?.mode != null && deviceUdpModel.isElbeTro) {
                            UdpUtils.launch(Dispatchers.Main) {
                                UdpUtils.isScanDeviceOK = true
                                UdpUtils.isScanDeviceIng = false
                                callBack.device(deviceUdpModel)
                            }
                        }
                    }
                    DeviceUdpModel.DevModeType.PLUGINTPLINK -> {
                        if (deviceUdpModel?.mode != null && deviceUdpModel.isTplink) {
                            UdpUtils.launch(Dispatchers.Main) {
                                UdpUtils.isScanDeviceOK = true
                                UdpUtils.isScanDeviceIng = false
                                callBack.device(deviceUdpModel)
                            }
                        }
                    }
                    // With no type, the first reply passing the host checks ends the scan.
                    null -> {
                        UdpUtils.launch(Dispatchers.Main) {
                            UdpUtils.isScanDeviceOK = true
                            UdpUtils.isScanDeviceIng = false
                            callBack.device(deviceUdpModel)
                        }
                    }
                    else -> {}
                }
            }
            // The gateway is read again for each reply.
            if (isCheckGateway) {
                val gateway =
                    NetworkHelper.getDhcpGateway(App.getContext())
                if (!deviceUdpModel?.host.isNullOrBlank() && !gateway.isNullOrEmpty()) {
                    if (gateway.contains(deviceUdpModel?.host.toString())) {
                        reportCallbackBlock()
                    }
                }
            } else {
                // Without the gateway check, a non-blank host is the only requirement.
                if (!deviceUdpModel?.host.isNullOrBlank()) {
                    reportCallbackBlock()
                }
            }

        }
    }
}
