/*
 * Handles the reply to the test message sent over the local link. Only while the home state is
 * still LoadBoxErr does it report once that the box is reachable, with the send result as
 * onlineSupport.
 */
package mqtt

import functions.NoArgFunction
import kotlin.jvm.internal.Ref
import ui.fragments.homePage.ljbBoxAcc.LjbAccFragment.HomeStateType
import utils.AppUtils

class CheckBoxNetworkConnectResultListener(
    private val getCurFwStateCallback: NoArgFunction<HomeStateType>,
    private val isCallBacked: Ref.BooleanRef,
    private val callBack: (useful: Boolean, onlineSupport: Boolean, bean: DeviceBean?) -> Unit,
    private val dev: DeviceBean
) : MqttCallBack {
    override fun result(success: Boolean, value: String?) {
        AppUtils.helpers.logLongMessage("===mqtt=====checkBoxNetwork====>sendMessage success:$success value:$value")
        if (getCurFwStateCallback() != HomeStateType.LoadBoxErr) {
            //状态已改变，不再回调
            return
        }
        // The shared flag makes this the single report across every listener of one check.
        if (!isCallBacked.element) {
            isCallBacked.element = true
            callBack(true, success, dev)
        }

        // State is read again because callBack may have changed it; if it did, the local link is
        // released.
        if (getCurFwStateCallback() != HomeStateType.LoadBoxErr) {
            //状态已改变，断开本地连接
            dev.disConnectLocal("checkBoxNetwork1")
        }
    }
}
