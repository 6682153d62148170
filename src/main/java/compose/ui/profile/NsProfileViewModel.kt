/*
 * Holds the Compose state for a profile page that shows a user's bound card and a paged list of
 * games. bindPage must run first: it stores the activity weakly, sets the preview flags and starts
 * refresh, which resets paging and asks requestGameList for page one, while loadMore asks for the
 * next page. Each reply reaches applyGameList through a callback, which replaces or extends
 * gameList and then, per item, loads the cover and picks theme colors with Palette through
 * loadThemeColor. A generation counter lets refresh discard replies from older requests, and an
 * event bus subscription keeps the friend code current.
 */
package compose.ui.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.palette.graphics.Palette
import com.android.puy.puymvpjava.event.EventBusUtil
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import compose.utils.ComposeUtils
import events.UpdateFriendCodeOkEvent
import kotlinx.coroutines.launch
import models.NsGameListBean
import models.UserIsBindInfoBean
import net.NetService
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import utils.PlatformCardManager
import utils.ShapeDrawableHelper
import widget.IOSAlertDialog
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

class NsProfileViewModel : ViewModel() {
    /**
     * Held weakly so this ViewModel does not keep the activity alive after it is gone.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * These three are assigned only in bindPage; reading one earlier throws IllegalStateException,
     * so refresh must not run before bindPage.
     */
    private var isPreview by Delegates.notNull<Boolean>()
    private var previewUserId: String by Delegates.notNull()
    private var loadEnterFlag by Delegates.notNull<Int>()
    /**
     * Assigned only when bindPage runs in preview mode.
     */
    var backgroundBitmap = mutableStateOf<Bitmap?>(null)
    var coverBitmap = mutableStateOf<Bitmap?>(null)
    var bindInfo = mutableStateOf<UserIsBindInfoBean.Data?>(null)
    /**
     * True while a non-initial refresh is in flight; refresh's own callback clears it.
     */
    var refreshingState = mutableStateOf(false)
    /**
     * True while loadMore's request is pending; refresh also clears it.
     */
    var loadingMoreState = mutableStateOf(false)
    /**
     * Set from the last successful reply; refresh resets it to false.
     */
    var noMoreState = mutableStateOf(false)
    /**
     * True after a refresh reply failed or could not be parsed; each new request resets it to
     * false.
     */
    var unbindState = mutableStateOf(false)
    /**
     * Next page to request: refresh resets it to 1 and each parsed, non-empty reply adds one, so
     * after two non-empty pages it is 3.
     */
    var page = 1
    val pageSize = 5
    /**
     * Bumped by each refresh; requestGameList captures it, and a reply whose captured value no
     * longer matches is dropped, e.g. a load-more sent at generation 2 is ignored once a refresh
     * has moved it to 3.
     */
    private var requestGeneration = 0

    val gameList = mutableStateListOf<NsGameListBean.Data?>()
    /**
     * Bumped when a field of the current bind info is changed in place, which Compose cannot see,
     * so readers get a changed state value.
     */
    var updateCount = mutableStateOf(0)

    @SuppressLint("CheckResult")
    fun bindPage(activity: Activity,
                 userIsBindData: UserIsBindInfoBean.Data?,
                 isPreview: Boolean,
                 previewUserId: String,
                 loadEnterFlag: Int) {
        // The fields are set before refresh(true) below because refresh and requestGameList read
        // them.
        activityRef = WeakReference(activity)
        bindInfo.value = userIsBindData
        this.isPreview = isPreview
        this.previewUserId = previewUserId
        this.loadEnterFlag = loadEnterFlag
        if (isPreview) {
            //初始化预览图
            backgroundBitmap.value = ShapeDrawableHelper.cropToCircle(
                App.getInstance().getmCurrentActivity(),
                false,
                CommonUtils.getActivitySize(App.getInstance().getmCurrentActivity()).x,
                true,
                242,
                CommonUtils.decodeRawBitmap(App.getInstance().getmCurrentActivity(),
                    R.drawable.icon_ns_top_fg)
            )
        }
        //加载真实数据
        refresh(true)
        // unregisterAndClear undoes this registration.
        EventBusUtil.getInstance().register(this)
        // Nothing changes when no bind info is loaded; otherwise friend_code is overwritten and
        // updateCount is bumped to trigger recomposition.
        EventBusUtil.getInstance().toObservable(activity, UpdateFriendCodeOkEvent::class.java)
            .subscribe { event: UpdateFriendCodeOkEvent ->
                bindInfo.value?.let {
                    it.friend_code = event.friendCode
                    updateCount.value = updateCount.value + 1
                }
            }
        AppUtils.trackEvent(activity, "nscardpage_uv")
    }

    /**
     * Does nothing without bind info; the copy uses the app's current activity, while the toast
     * needs the stored one and is skipped if it is gone.
     */
    fun copyFriendCode() {
        bindInfo.value?.let {
            CommonUtils.copyText(
                App.getInstance().getmCurrentActivity(),
                it.friend_code,
                false
            )
            activityRef?.get()?.let { activity ->
                AppUtils.showToast(
                    (activity.getString(R.string.friend_code_copied))
                )
            }
        }
    }

    /**
     * onUnbindCancel is empty, so only the confirm button starts work; the click event is tracked
     * when the dialog is shown, not on confirm.
     */
    fun showUnbindDialog() {
        activityRef?.get()?.let { activity ->
            IOSAlertDialog(activity)
                .build()
                .reset()
                .setCancelable(false)
                .setMessage("确定要解除绑定吗？")
                .setNegativeButton("我再想想", R.color.black) { view: View ->
                    onUnbindCancel(
                        view
                    )
                }
                .setPositiveButton("确认", R.color.black) { view: View ->
                    onUnbindConfirm(
                        activity,
                        view
                    )
                }
                .show()
            AppUtils.trackEvent(activity, "nscardpage_unbindbt_click")
        }
    }

    private fun onUnbindCancel(view: View) {
    }

    /**
     * Sends the unbind request with a loading message, giving the activity to UnbindCallback for
     * the result.
     */
    private fun onUnbindConfirm(activity: Activity, view: View) {
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                UnbindProvider(),
                "执行解绑中...",
                null,
                null,
                true,
                null,
                null,
                UnbindCallback(activity)
            )
    }

    /**
     * Unregisters from the event bus, then runs this ViewModel's onCleared hook directly.
     */
    fun unregisterAndClear() {
        EventBusUtil.getInstance().unregister(this)
        onCleared()
    }

    /**
     * isInit marks the first load from bindPage; it is unwrapped with !!, so it must not be passed
     * as null.
     */
    fun refresh(isInit: Boolean? = false) {
        AppUtils.logLongMessage("==Robin====>NSProfile==>refresh===>isInit:$isInit")

        if (isPreview) {
            //预览时重新查询绑定信息
            if (!isInit!! || loadEnterFlag == 0) {
                activityRef?.get()?.let {
                    PlatformCardManager.loadPlatformDetail(
                        it,
                        0,
                        previewUserId
                    ) { data: UserIsBindInfoBean.Data? ->
                        data?.let {
                            bindInfo.value = it
                        }

                    }
                }
            }
        }
        //显示icon刷新
        if (!isInit!!) {
            // The first load shows no refresh indicator; isInit is also passed on to
            // requestGameList for its request and loading listener.
            refreshingState.value = true
        }
        noMoreState.value = false
        page = 1
        // Bumping the generation makes any in-flight load-more reply stale, and that reply then
        // never runs its callback, so loadingMoreState is cleared here instead.
        requestGeneration++
        loadingMoreState.value = false
        requestGameList(true, isInit == true) {
            refreshingState.value = false
            applyGameList(true, it)
        }
    }

    /**
     * A refresh replaces the list and a load-more appends; a null or empty result leaves an
     * appended list unchanged and a refreshed one empty. Every item with a cover and no bgRgb yet
     * then gets a color lookup, so an item whose lookup failed and left bgRgb null is tried again
     * on the next apply.
     */
    private fun applyGameList(isRefresh: Boolean, gotList: List<NsGameListBean.Data?>?) {
        AppUtils.logLongMessage("==Robin====>NSProfile==>GotList: $gotList")
        if (isRefresh) {
            this.gameList.clear()
        }
        gotList?.let {
            if (it.isNotEmpty()) {
                gameList.addAll(it)
            }
        }
        val alteredItems = HashMap<Int, Bitmap>()
        gameList.forEachIndexed { index, item ->
            if (item != null && item.bgRgb == null) {
                item.cover?.let {
                    loadThemeColor(
                        index,
                        it,
                        item.title
                    ) { index: Int,
                        bitmap: Bitmap?,
                        bgRgb: ArrayList<Long> ->
                        item?.let { data ->
                            data.bgRgb = bgRgb.getOrNull(0)
                            // Index 0 is the full-alpha color and index 1 the alpha-99 one; the
                            // empty list from a failed lookup gives null for both through
                            // getOrNull.
                            data.bgRgbLight = bgRgb.getOrNull(1)
                        }
                        if (isRefresh) {
                            if (bitmap != null) {
                                alteredItems[index] = bitmap
                                alteredItems[index + 1] = bitmap
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports through process: at once with an empty list when there is no activity, later with an
     * empty list when the cover fails to load, and otherwise with the chosen color at alpha 255
     * and 99.
     */
    private fun loadThemeColor(
        index: Int, url: String,
        title: Any?, process: (Int, Bitmap?, ArrayList<Long>) -> Unit
    ) {
        if (activityRef?.get() == null) {
            process(
                index,
                null,
                arrayListOf()
            )
            return
        }
        viewModelScope.launch {
            val bitmap = ComposeUtils.getImageBitmapByUrl(activityRef!!.get()!!, url)
            AppUtils.logLongMessage(
                "==Robin====>NSProfile==>getThemeColorByUrl===>" + title + "===>bitmap is Null: " + (bitmap == null)
            )
            if (bitmap != null) {
                // generate with a listener computes off the calling thread and calls back later;
                // the first swatch found wins, in the order vibrant, dominant, light vibrant,
                // light muted.
                Palette.from(bitmap).generate { palette: Palette? ->
                    val bgRgb = if (null != palette) {
                        palette.getVibrantSwatch()?.getRgb() ?: palette.getDominantSwatch()?.getRgb() ?: palette.getLightVibrantSwatch()
                            ?.getRgb() ?: palette.getLightMutedSwatch()?.getRgb()
                    } else {
                        null
                    }
                    AppUtils.logLongMessage(
                        "==Robin====>NSProfile==>getThemeColorByUrl===>" + title + "===>bgRgb is Null: " + (bgRgb == null)
                    )
                    // With no swatch the fallback is black: Color.argb(255, 0, 0, 0) is the Int
                    // -16777216 and toLong keeps the sign, giving -16777216L, while Color.argb(99,
                    // 0, 0, 0) is 1660944384.
                    process(
                        index,
                        bitmap,
                        arrayListOf(
                            (if (bgRgb != null) ShapeDrawableHelper.applyAlpha(bgRgb, 255)
                            else Color.argb(255, 0, 0, 0)).toLong(),
                            (if (bgRgb != null) ShapeDrawableHelper.applyAlpha(bgRgb, 99)
                            else Color.argb(99, 0, 0, 0)).toLong()
                        )
                    )
                }
            } else {
                process(index, null, arrayListOf())
            }
        }
    }

    /**
     * If the activity is gone, no request is sent and process is never called. A preview with a
     * non-blank previewUserId queries that user's list at page 1, size 2; otherwise the own-list
     * endpoint is used, forced to page 1, size 2 in preview and page and pageSize otherwise.
     */
    private fun requestGameList(
        isRefresh: Boolean,
        isInit: Boolean = false,
        process: (List<NsGameListBean.Data?>?) -> Unit
    ) {
        // Captured before sending so the callbacks can tell whether a refresh ran in the meantime.
        val generation = requestGeneration
        // Wrapped only when the requester config supplies a common state listener; otherwise null
        // is passed.
        val loadingStateListener =
            QyNetRequester.getInstance().getQyNetInitConfig().commonNetRequesterStateListener?.let {
                LoadingStateListener(it, isInit)
            }
        activityRef?.get()?.let { activity ->
            if (isPreview && !previewUserId.isNullOrBlank()) {//游客预览
                unbindState.value = false
                QyNetRequester.getInstance().execNetApiRequest(
                    NetService::class.java,
                    object :
                        QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.get(
                                "/api/recommend_service/user/v1/target_user_switch",
                                mapOf(
                                    "target_member_id" to previewUserId,
                                    "page" to "1",
                                    "page_size" to "2"
                                )
                            )
                        }
                    },
                    "https://api.example/",
                    null,
                    null,
                    null,
                    null,
                    null,
                    isInit,
                    null,
                    true,
                    null,
                    loadingStateListener,
                    object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                        override fun onSuccess(
                            resp: String?,
                            reqFlagParam: Any?
                        ) {
                            if (generation != requestGeneration) return
                            val bean: NsGameListBean? =
                                JsonUtil.fromJson(resp, NsGameListBean::class.java)
                            if (bean != null) {
                                // The preview list is never paged further, so any parsed reply
                                // marks the end.
                                noMoreState.value = true
                                process(bean.data)
                                bean.data?.let {
                                    if (it.isNotEmpty()) {
                                        // Counted after process and only for a non-empty page, so
                                        // an empty reply asks for the same page next time.
                                        page++
                                    }
                                }
                            } else {
                                // Unparseable JSON is handled like a failure: process gets null so
                                // the caller clears its flag, then handleLoadResult reports it.
                                process(null)
                                handleLoadResult(activity, isRefresh)
                            }
                        }

                        override fun onFailure(
                            errCode: Int,
                            errMsg: String?,
                            httpCode: Int,
                            reqFlagParam: Any?
                        ): Boolean {
                            // A stale failure returns before process, so it neither clears flags
                            // nor touches unbindState.
                            if (generation != requestGeneration) return false
                            process(null)
                            handleLoadResult(activity, isRefresh)
                            return false
                        }
                    })
            } else {//正式用户
                unbindState.value = false
                QyNetRequester.getInstance().execNetApiRequest(
                    NetService::class.java,
                    object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.get(
                                "/api/common_bll/v1/game_store/switch/play_info/list",
                                mapOf(
                                    "page" to (if (isPreview) 1 else page).toString(),
                                    "page_size" to (if (isPreview) 2 else pageSize).toString()
                                )
                            )
                        }
                    },
                    null,
                    isInit,
                    null,
                    true,
                    null,
                    loadingStateListener,
                    object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                        override fun onSuccess(
                            resp: String?,
                            reqFlagParam: Any?
                        ) {
                            if (generation != requestGeneration) return

                            val bean: NsGameListBean? =
                                JsonUtil.fromJson(resp, NsGameListBean::class.java)
                            if (bean != null) {
                                // Ends paging when the reply's page reaches total_page, e.g. page
                                // 3 of 3 gives true and page 2 of 3 gives false; preview always
                                // ends.
                                noMoreState.value = isPreview || bean.page >= bean.total_page
                                process(bean.data)
                                bean.data?.let {
                                    if (it.isNotEmpty()) {
                                        page++
                                    }
                                }
                            } else {
                                process(null)
                                handleLoadResult(activity, isRefresh)
                            }
                        }

                        override fun onFailure(
                            errCode: Int,
                            errMsg: String?,
                            httpCode: Int,
                            reqFlagParam: Any?
                        ): Boolean {
                            if (generation != requestGeneration) return false
                            process(null)
                            handleLoadResult(activity, isRefresh)
                            return false
                        }
                    })
            }
        }
    }

    /**
     * A failed refresh is shown through unbindState; a failed load-more only shows a network error
     * toast.
     */
    private fun handleLoadResult(activity: Activity, isRefresh: Boolean) {
        if (isRefresh) {
            unbindState.value = true
        } else {
            AppUtils.showToast(
                (activity.getString(R.string.error_network_tips))
            )
        }
    }

    /**
     * Needs both bind info and a live activity; passes nsid and the friend code, or an empty
     * string when it is null, to the FRIEND_CODE screen.
     */
    fun openFriendCodeEditor() {
        bindInfo.value?.let {
            activityRef?.get()?.let { activity ->
                val bundle = Bundle()
                bundle.putString("ParamBase", it.nsid)
                bundle.putString("ParamData", it.friend_code ?: "")
                ComposeUtils.startComposeActivity(activity, "FRIEND_CODE", bundle)
            }
        }

    }

    fun loadMore() {
        AppUtils.logLongMessage("==Robin====>NSProfile==>loadMore:" + (loadingMoreState.value))
        // Prevents overlapping load-more requests. The flag is cleared in the callback, which
        // requestGameList invokes on success, bad JSON and failure alike, or by a later refresh.
        if (loadingMoreState.value) {
            return
        }
        loadingMoreState.value = true
        // Requests the current page without bumping requestGeneration, so a refresh started
        // meanwhile makes this reply stale and it is dropped.
        requestGameList(false) {
            loadingMoreState.value = false
            applyGameList(false, it)
        }
    }
}
