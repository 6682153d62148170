package compose.ui.profile

import android.app.Activity
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import org.greenrobot.eventbus.EventBus
import utils.AppUtils

/**
 * After the account is unbound, the platform card is refreshed with no bind info (message 27 with
 * null data) and the profile page closes. A failure leaves the page and lets the requester show
 * its error toast.
 */
internal class UnbindCallback(private val activity: Activity) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        AppUtils.showToast("解绑成功")
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgPlatformDataInfoRefresh, null))
        activity.finish()
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        return true
    }
}
