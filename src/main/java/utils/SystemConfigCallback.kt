/*
 * On success, hands the raw config data to AppUtils for parsing; on failure, posts a
 * config-finished event and logs the error.
 */
package utils

import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import org.greenrobot.eventbus.EventBus

class SystemConfigCallback : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        AppUtils.parseSystemConfig(data)
    }

    override fun onFailure(
        errCode: Int,
        errMsg: String?,
        httpCode: Int,
        reqFlagParam: Any?
    ): Boolean {
        // The false flag lets subscribers to the finished event learn that the request failed.
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgGetSystemConfigFinish, false))
        AppUtils.logLongMessage("========initGetSystemConfigParam=====>Err: $errMsg")
        return false
    }
}
