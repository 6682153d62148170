/*
 * Drives a box network check from UDP discovery. When a device answers while the home state is
 * LoadBoxErr and its host appears in the phone's DHCP gateway info, a DeviceBean is built from the
 * reply, given a CheckBoxNetworkLocalConnectListener and connected locally. A host not in the
 * gateway, a null gateway, a timeout or an error reports (false, false, null). All paths share
 * isCallBacked, so callBack fires at most once per check.
 */
package mqtt

import com.qeeyou.apps.android.onlinetreasure.App
import functions.NoArgFunction
import kotlin.jvm.internal.Ref
import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils
import ui.fragments.homePage.ljbBoxAcc.LjbAccFragment.HomeStateType
import utils.AppUtils
import utils.NetworkHelper

class CheckBoxNetworkUdpCallBack(
    private val getCurFwStateCallback: NoArgFunction<HomeStateType>,
    private val isCallBacked: Ref.BooleanRef,
    private val callBack: (useful: Boolean, onlineSupport: Boolean, bean: DeviceBean?) -> Unit
) : UdpUtils.UdpDeviceCallBack {
    override fun start() {}

    override fun device(deviceUdpModel: DeviceUdpModel) {
        AppUtils.helpers.logLongMessage("===mqtt=====checkBoxNetwork====>once deviceUdpModel: $deviceUdpModel")
        if (getCurFwStateCallback() != HomeStateType.LoadBoxErr) {
            //状态已改变，不再回调
            return
        }
        //判断是否在热点范围内：udp响应设备的ip地址是否在网关地址中
        val gateWays = NetworkHelper.getDhcpGateway(App.getContext())
        // A null gateway means the box cannot be confirmed as the hotspot, so the check ends as
        // not usable.
        if (gateWays != null) {
            if (gateWays.contains(deviceUdpModel.host.toString())) {
                // State is checked again before and after building the device, so no local
                // connection starts once the state has changed.
                if (getCurFwStateCallback() != HomeStateType.LoadBoxErr) {
                    //状态已改变，不再回调
                    return
                }
                // The listener is attached before connectLocal is called, so it is in place when
                // the connection result arrives.
                val dev = DeviceBean().also { dev ->
                    dev.updateDeviceUdpModel(deviceUdpModel, "checkBoxNetwork")
                    dev.addConnectListener(
                        CheckBoxNetworkLocalConnectListener(
                            getCurFwStateCallback, dev, isCallBacked, callBack))
                }
                if (getCurFwStateCallback() != HomeStateType.LoadBoxErr) {
                    //状态已改变，不再回调
                    return
                }
                dev.connectLocal(false, "checkBoxNetwork")
            } else {
                if (!isCallBacked.element) {
                    isCallBacked.element = true
                    callBack(false, false, null)
                }
            }
        } else {
            if (!isCallBacked.element) {
                isCallBacked.element = true
                callBack(false, false, null)
            }
        }
    }

    /**
     * Timeout and error both end the check as not usable, unless another path has already
     * reported.
     */
    override fun timeOut() {
        if (!isCallBacked.element) {
            isCallBacked.element = true
            callBack(false, false, null)
        }
    }

    override fun error(errMsg: String?) {
        if (!isCallBacked.element) {
            isCallBacked.element = true
            callBack(false, false, null)
        }
    }
}
