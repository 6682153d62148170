/*
 * Presenter that saves a new nickname for the current member. It sends a form PUT to the member's
 * nickname endpoint, keyed by the user uid. When the request succeeds, it shows a message and
 * posts RefreshUserNickEvent with the new name so other screens can update. After a one-second
 * delay it closes the calling activity. Only a success callback is given, so nothing here handles
 * a failed request.
 */
package presents

import android.app.Activity
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qy.net.requester.QyNetRequester
import events.RefreshUserNickEvent
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.MemberManager
import views.NickNameView

class NicknamePresenter : BasePresenter<NickNameView?>() {
    fun updateNickname(context: Activity, nickName: String) {
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                object :
                    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        // The uid is put into the path, and the form carries one field named
                        // nickname.
                        return retrofitService.putForm(
                            "/api/common_bll/v1/members/" + MemberManager.getUserUid() + "/nickname",
                            mapOf("nickname" to nickName)
                        )
                    }
                },
                null,
                null,
                null,
                true,
                null,
                null,
                object : QyNetRequester.QyNetRequesterCallback<String?> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        AppUtils.helpers.showMessage("编辑成功")
                        EventBus.getDefault().post(RefreshUserNickEvent(nickName))

                        // The delay lets the success message show before the activity is closed.
                        AppUtils.helpers.runDelayedAfterLoading(1000) {
                            context.finish()
                        }
                    }
                })

    }
}
