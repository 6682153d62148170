/*
 * Holds the Compose state for a hot video detail screen and fills it from network calls.
 * bindAndLoad starts a detail GET. Its success fires a HEAD request for the video's
 * Content-Length, and only in that callback are the detail, like count and like flag published. A
 * frame is then pulled off the main thread, and the skeleton view set by showSkeletonAnim is
 * hidden. A login event clears the state and fetches again, and toggleLike posts a like or unlike
 * chosen from the current isLiked.
 */
package compose.ui.hotVideoDetail

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.puy.puymvpjava.event.RxBus
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import events.LoginSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.HotVideoDetailModel
import net.NetService
import utils.AppUtils
import utils.JsonUtil
import utils.showOrHideSkeletonLoading
import java.lang.ref.WeakReference

class HotVideoDetailViewModel : ViewModel() {

    /**
     * Stays null until both the detail and HEAD requests have answered, and is reset to null when
     * a login event triggers a refetch.
     */
    var videoDetail = mutableStateOf<HotVideoDetailModel?>(null)
    var likeCount = mutableStateOf(0)
    var isLiked = mutableStateOf(false)

    /**
     * Starts true, turns false only in hideSkeletonAnim, and is set back to true on a login
     * refetch.
     */
    var isLoading = mutableStateOf(true)

    var videoBitmap = mutableStateOf<Bitmap?>(null)

    /**
     * Held weakly so the view model does not keep the activity alive.
     */
    var activityRef: WeakReference<Activity>? = null

    private var skeletonRef: WeakReference<View>? = null

    /**
     * The frame is fetched on IO and applied back on Main. The skeleton is hidden even when the
     * frame comes back null.
     */
    private fun getVideoBmp(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val bmp = withContext(Dispatchers.IO) { AppUtils.helpers.getVideoFrame(url) }
            hideSkeletonAnim()
            videoBitmap.value = bmp
        }
    }

    private fun requestVideoDetail(hotVideoId: String) {
        val cb = object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val model = JsonUtil.fromJson(data, HotVideoDetailModel::class.java) as HotVideoDetailModel
                // Keeps the newest online_at seen: with 100 stored, a model at 150 stores 150,
                // while a model at 90 leaves 100.
                val lastTimeStamp = Hawk.get("last_online_at", 0L)
                if (model.online_at > lastTimeStamp) {
                    Hawk.put("last_online_at", model.online_at)
                }
                // Publishing waits for the size, so the UI never sees a model without video_size.
                // A failed HEAD still publishes, with size 0.
                loadVideoSize(model.video_url) { videoSize ->
                    model.video_size = videoSize
                    videoDetail.value = model
                    likeCount.value = model.like_num
                    isLiked.value = model.is_like
                    getVideoBmp(model.video_url)
                }
            }

            // On failure only the skeleton is hidden, so videoDetail stays null while isLoading
            // becomes false.
            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                hideSkeletonAnim()
                return false
            }
        }
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get("/api/common_bll/v1/ljb/video/$hotVideoId/detail", emptyMap())
                }
            },
            null, false, null, true, null,
            null,
            cb
        )
    }

    // 通过 HEAD 请求的 Content-Length 获取视频大小，失败时为 0
    private fun loadVideoSize(url: String, callback: (Long) -> Unit) {
        val provider = object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                return retrofitService.head(url)
            }
        }
        val cb = object : QyNetRequester.QyNetRequesterAllExtraCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {}

            // The size is read in onComplete from the raw response headers rather than in
            // onSuccess, and the callback runs whatever isSuccess is.
            override fun onComplete(isSuccess: Boolean,
                errCode: Int,
                errMsg: String?,
                httpCode: Int,
                originResponseBody: Response<ResponseBody>?, call: Call<ResponseBody>?, reqFlagParam: Any?): Boolean {
                // A null response, a missing header or a non-numeric value all give 0; a header of
                // "1048576" gives 1048576.
                val contentLength = originResponseBody?.headers()?.get("Content-Length")?.toLongOrNull() ?: 0L
                callback(contentLength)
                return false
            }

        }
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            provider,
            null, false, false, false, null,
            null,
            cb
        )
    }

    /**
     * If the skeleton view was never set or has been collected, only the loading flag changes.
     */
    private fun hideSkeletonAnim() {
        AppUtils.helpers.logLongMessage("HotVideo---->hideSkeletonAnim")
        isLoading.value = false
        // 隐藏骨架屏
        skeletonRef?.get()?.let { view ->
            view.showOrHideSkeletonLoading(false)
        }
    }

    fun showSkeletonAnim(skeletonView: View) {
        AppUtils.helpers.logLongMessage("HotVideo---->showSkeletonAnim")
        // Kept weakly so it can be hidden later from request callbacks without pinning the view.
        skeletonRef = WeakReference(skeletonView)
        skeletonView.showOrHideSkeletonLoading(
            true,
            R.layout.layout_skeleton_hot_video_detail,
            R.color.color_000000
        )
    }

    fun unregister() {
        RxBus.getInstance().unregister(this)
    }

    @SuppressLint("CheckResult")
    fun bindAndLoad(activity: Activity, hotVideoId: String? = null) {
        this.activityRef = WeakReference(activity)
        activityRef?.get()?.let {
            // Reported even without an id, in which case VideoID is the text "null".
            AppUtils.helpers.reportUmengEvent(it, "videodetail_uv", hashMapOf("VideoID" to hotVideoId.toString()))
            if (hotVideoId != null) {
                requestVideoDetail(hotVideoId)
            }
        }
        // unregister() reverses this registration.
        RxBus.getInstance().register(this)
        val loginEvents = RxBus.getInstance().toObservable(activity, LoginSuccessEvent::class.java)
        // 登录成功后重新请求视频详情
        loginEvents.subscribe {
                    // With no id, login events change nothing.
                    hotVideoId?.let {
                        isLoading.value = true
                        videoBitmap.value = null
                        videoDetail.value = null
                        requestVideoDetail(it)
                    }
            }
    }

    fun toggleLike() {
        // When checkLogin returns false, no request is sent.
        if (AppUtils.helpers.checkLogin(true, true).not()) {
            return
        }

        val cb = object : QyNetRequester.QyNetRequesterCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val jsonObj = JsonUtil.parseJsonObject(data)
                // A missing body, a missing code or a non-zero code counts as failure. The toast
                // wording comes from isLiked before any flip, so an already-liked video reports a
                // failed unlike.
                if (jsonObj == null || !jsonObj.has("code") || jsonObj.optInt("code") != 0) {
                    AppUtils.helpers.showToast(
                        (if (isLiked.value) {
                            "取消"
                        } else {
                            ""
                        }) + "点赞失败，请稍后再试"
                    )
                    return
                }
                // Local state flips only after server success: liked with 10 becomes unliked with
                // 9.
                isLiked.value = !isLiked.value
                if (isLiked.value) {
                    likeCount.value++
                } else {
                    likeCount.value--
                }
                // Writes the new values back into the model so it agrees with likeCount and
                // isLiked.
                videoDetail.value?.let {
                    it.is_like = isLiked.value
                    it.like_num = likeCount.value
                }
            }
        }
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    // Reads isLiked before the flip: liked gives ".../action/unlike" with rate 0,
                    // and not liked gives ".../action/like" with rate 1.
                    return retrofitService.postForm(
                        "/api/common_bll/v1/ljb/video/" + videoDetail.value?.id + "/action/" + (if (isLiked.value) {
                            "un"
                        } else {
                            ""
                        }) + "like",
                        hashMapOf("rate" to if (isLiked.value) "0" else "1")
                    )
                }
            },
            null, false, null, true, null,
            null,
            cb
        )
    }

    fun trackPlayClick() {
        // Uses the app's current activity, not activityRef. VideoID is "null" while no detail is
        // loaded.
        val activity = App.getInstance().currentActivity
        val detail = videoDetail.value
        AppUtils.helpers.reportUmengEvent(activity, "videodetail_playclick", hashMapOf("VideoID" to detail?.id.toString()))
    }
}
