/*
 * Handles an MQTT result. On success it posts a MsgBackPrevPage event tagged "LjbReStartAcc" on
 * the default EventBus. On failure it shows a toast and, only when reportFailure is set, reports
 * LjbMqttDataSendFail with the model's game and zone fields.
 */
package utils

import events.MsgOperationEvent
import models.AccConfigModel
import mqtt.MqttCallBack
import org.greenrobot.eventbus.EventBus

class ReStartAccCallback(private val reportFailure: Boolean, private val accManager: AccManager,
    private val model: AccConfigModel) : MqttCallBack {
    override fun result(success: Boolean, value: String?) {
        if (success) {
            EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgBackPrevPage, "LjbReStartAcc"))
        }else {
            CommonUtils.showToast("执行操作失败，请重新操作")
            if (reportFailure) accManager.reportAccAttemptByCode(
                AccManager.AccErrorCode.LjbMqttDataSendFail,
                model.gameid, model.accgame, model.acczoneid, model.acczone
            )
        }
    }
}
