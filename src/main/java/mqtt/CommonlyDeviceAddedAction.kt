/*
 * Success action for toggling a common device: a negative index means it was not yet common, so an
 * add is reported, otherwise a removal; then a change event is posted.
 */
package mqtt

import events.MsgOperationEvent
import org.greenrobot.eventbus.EventBus
import utils.AppUtils

class CommonlyDeviceAddedAction(private val commonlyIndex: Int) : () -> Unit {
    override fun invoke() {
        AppUtils.helpers.showToast("常用设备${if (commonlyIndex < 0) "添加" else "取消"}成功")
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgCommonlyDevChange))
    }
}
