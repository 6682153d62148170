/*
 * Holds the friend-code text for the screen and sends it to the server. attach seeds
 * friendCodeState and keeps a weak Activity reference. saveFriendCode reads that state, checks its
 * length and submits it through QyNetRequester with putForm; on success it posts an
 * UpdateFriendCodeOkEvent and finishes the Activity. saveEnabled gates the input setup in the
 * screen.
 */
package compose.ui.friendCode

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.android.puy.puymvpjava.event.a_2
import com.qy.net.requester.QyNetRequester
import events.UpdateFriendCodeOkEvent
import java.lang.ref.WeakReference
import net.NetService
import utils.AppUtils

class FriendCodeViewModel : ViewModel() {

    /**
     * Being weak, this reference does not keep the Activity alive, and saveFriendCode does nothing
     * once it has been cleared.
     */
    var activityRef: WeakReference<Activity>? = null

    var saveEnabled:Boolean=true

    var friendCodeState= mutableStateOf("")

    fun attach(activity: Activity, friendCode:String) {
        activityRef = WeakReference(activity)
        friendCodeState.value=
        if (friendCode.isBlank()) ""
        else friendCode
        // After the delay, the screen's update block stops configuring the input, and only the
        // setup done before then stays in effect.
        AppUtils.helpers.runDelayedAfterLoading(500) {
            saveEnabled=false
        }
    }

    fun clear() {}

    fun saveFriendCode(nsid: String) {

        // Returns silently if attach never ran or the Activity has been reclaimed.
        val activity=activityRef?.get()?:return

        // Blank values, including whitespace only, are sent as an empty string.
        val friendCode=
            if (friendCodeState.value.isNullOrBlank()) ""
            else friendCodeState.value


        // Repeats the screen's 32-character limit at save time.
        if(friendCode.length>32) {
            AppUtils.helpers.showToast("FriendCode最长32位")
            return
        }

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.putForm(
                        "/api/common_bll/v1/game_store/switch/friend_code",
                        hashMapOf(
                            "nsid" to nsid,
                            "friend_code" to friendCode
                        )
                    )
                }
            },
            "保存中...",null,null,true,null,null,object : QyNetRequester.QyNetRequesterCallback<String> {

            // Shows a toast, posts an event carrying the saved code, then finishes the captured
            // Activity after 1000 ms.
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                AppUtils.helpers.showToast("保存成功")
                a_2.a().b(UpdateFriendCodeOkEvent(friendCode))
                AppUtils.helpers.runDelayedAfterLoading(1000) {
                    activity.finish()
                }
            }

        }

        )

    }

}
