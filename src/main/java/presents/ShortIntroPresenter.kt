/*
 * Sends the user's short profile intro as a form PUT to their member short_intro endpoint. Text
 * over 30 characters is rejected before any request. On success the code shows a toast, posts two
 * EventBus events and closes the activity one second later.
 */
package presents

import android.app.Activity
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qy.net.requester.QyNetRequester
import events.ShortIntroSuccessEvent
import models.UserStatusRefreshEvent
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.MemberManager
import views.ShortIntroView
import widget.ToastHelper

/**
 * 编辑简介
 */
class ShortIntroPresenter : BasePresenter<ShortIntroView>() {

    /**
     * 更新个人简介
     */
    fun submitShortIntro(context: Activity, msg: String?) {
        // Counts UTF-16 chars, so 31 chars shows a toast with no request. A null or empty msg
        // passes and is sent as an empty intro.
        if (!msg.isNullOrEmpty() && msg.length > 30) {
            ToastHelper.getInstance().showToast(context, "输入内容过长", 2)
            return
        }
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java,
            ShortIntroRequest(msg), "编辑中...",
            null, null, true, null, null,
            ShortIntroCallback(context, msg)
        )
    }

    /**
     * 更新简介Api
     */
    private class ShortIntroRequest(private val msg: String?) :
        QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            // The user id is read when the request is built, not when submitShortIntro is called.
            val url = "/api/common_bll/v1/members/${MemberManager.userUid}/short_intro"
            val shortIntro = msg ?: ""
            return retrofitService.putForm(url, mapOf("short_intro" to shortIntro))
        }
    }

    /**
     * 更新简介回调
     */
    private class ShortIntroCallback(
        private val activity: Activity,
        private val msg: String?
    ) : QyNetRequester.QyNetRequesterCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            ToastHelper.getInstance().showToast(activity, "编辑成功", 2)
            // The event carries the original msg, which may be null, while the request sent "" in
            // that case.
            EventBus.getDefault().post(ShortIntroSuccessEvent(msg))
            EventBus.getDefault().post(UserStatusRefreshEvent())
            // Finishing is delayed 1000 ms so that the success toast is shown first.
            AppUtils.runDelayed(1000L) {
                activity.finish()
            }
        }
    }
}
