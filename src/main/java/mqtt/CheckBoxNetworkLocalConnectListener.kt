/*
 * Reacts to the local connection attempt on a box found by UDP. On success it caches the device
 * and sends a LED-colour get message, whose reply goes to CheckBoxNetworkConnectResultListener. On
 * failure it reports once that the box is usable but not online-capable. If the home state has
 * already left LoadBoxErr, nothing is reported.
 */
package mqtt

import functions.NoArgFunction
import kotlin.jvm.internal.Ref
import ui.fragments.homePage.ljbBoxAcc.LjbAccFragment.HomeStateType

class CheckBoxNetworkLocalConnectListener(
    private val getCurFwStateCallback: NoArgFunction<HomeStateType>,
    private val dev: DeviceBean,
    private val isCallBacked: Ref.BooleanRef,
    private val callBack: (useful: Boolean, onlineSupport: Boolean, bean: DeviceBean?) -> Unit
) : LocalConnectListener {
    override fun onConnectListener(isSuccess: Boolean, errMsg: String?) {
        if (getCurFwStateCallback() != HomeStateType.LoadBoxErr) {
            //状态已改变，不再回调
            if (isSuccess) {
                // A link that opened after the state changed is no longer wanted, so it is closed.
                dev.disConnectLocal("checkBoxNetwork1")
            }
            return
        }
        if (isSuccess) {
            //连接成功
            //mqtt是否能正常收发：连接成功后，发送一条消息，等回调。、
            DeviceManager.createCacheSettingDevice(dev)//存起来
            // The reply to this message decides onlineSupport; the same shared flag and callBack
            // are handed on, so at most one report is made.
            dev.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_LED_COLOR_GET.topic,
                false, 5, callBack = CheckBoxNetworkConnectResultListener(
                    getCurFwStateCallback, isCallBacked, callBack, dev))
        } else {
            //连接失败
            if (!isCallBacked.element) {
                isCallBacked.element = true
                callBack(true, false, dev)
            }

            if (getCurFwStateCallback() != HomeStateType.LoadBoxErr) {
                //状态已改变，断开本地连接
                dev.disConnectLocal("checkBoxNetwork2")
            }
        }
    }
}
