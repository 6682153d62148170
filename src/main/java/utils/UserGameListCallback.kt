package utils

import com.blankj.utilcode.util.ActivityUtils
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.tools.QyNetUtilsTool
import events.AddOrDelGameResultEvent
import models.Dev
import org.greenrobot.eventbus.EventBus
import widget.ToastHelper

/**
 * 取消收藏游戏的结果：盒子模式下电脑端及移动设备需要接口返回 is_success == 1，成功后通知列表移除该游戏。
 */
class UserGameListCallback(
    private val isCurLjbBoxMode: Boolean,
    private val selectDevice: Dev?,
    private val selectGameId: String?,
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        if (isCurLjbBoxMode) {
            val needSuccessFlag = selectDevice?.devType == Dev.DeviceType.MAC ||
                selectDevice?.devType == Dev.DeviceType.PC || selectDevice?.isMobileDevice() == true
            if (needSuccessFlag && QyNetUtilsTool.instance.toJsonObject(data)?.optInt("is_success") != 1) {
                ToastHelper.getInstance().showToast(ActivityUtils.getTopActivity(), "取消收藏失败，请重试", 2)
                return
            }
        }
        ToastHelper.getInstance().showToast(ActivityUtils.getTopActivity(), "取消收藏成功", 2)
        EventBus.getDefault().post(AddOrDelGameResultEvent(false, selectGameId))
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        ToastHelper.getInstance().showToast(ActivityUtils.getTopActivity(), "取消收藏失败，请重试", 2)
        return false
    }
}
