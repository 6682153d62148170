/*
 * Holds the state for a PSN profile screen: the bound account info, a paged list of trophy games,
 * refresh and load-more flags, and an optional preview header image. init must run first; it
 * stores the arguments and starts the first refresh. Each refresh or loadMore goes through
 * requestGameList, whose result passes through a callback into updateGameListItems. That method
 * rebuilds or extends games and then starts a palette-based theme color extraction for every
 * listed item whose color list is still short. The screen can also show an unbind confirmation
 * dialog and copy the PSN id.
 */
package compose.ui.ps

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.palette.graphics.Palette
import branch.BranchSelector
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import compose.utils.ComposeUtils
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import models.UserIsBindInfoBean
import models.UserPsnGameListBean
import net.NetService
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import utils.PlatformCardManager
import utils.ShapeDrawableHelper
import widget.IOSAlertDialog
import java.lang.ref.WeakReference

class PSProfileViewModel : ViewModel() {
    /**
     * Weak reference, so the ViewModel does not keep a finished activity alive; every use must
     * handle get() returning null.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * These three notNull delegates throw IllegalStateException if read before init, so refresh,
     * loadMore and requestGameList all depend on init having run.
     */
    private var isPreview by Delegates.notNull<Boolean>()
    private var previewUserId by Delegates.notNull<String>()
    private var loadEnterFlag by Delegates.notNull<Int>()

    var previewBitmap = mutableStateOf<Bitmap?>(null)
    var backgroundBitmap = mutableStateOf<Bitmap?>(null)

    var bindInfo = mutableStateOf<UserIsBindInfoBean.Data?>(null)

    var refreshing = mutableStateOf(false)
    var loadingMore = mutableStateOf(false)
    var noMoreData = mutableStateOf(false)

    var loadFailed = mutableStateOf(false)

    /**
     * One-based page number; the request offset is (page - 1) * pageSize, so page 3 asks for
     * offset 10 with limit 5.
     */
    private var page = 1
    private val pageSize = 5
    val games = mutableStateListOf<UserPsnGameListBean.Data?>()

    var countState = mutableStateOf(0)

    fun init(
        activity: Activity,
        userIsBindData: UserIsBindInfoBean.Data?,
        isPreview: Boolean,
        previewUserId: String,
        loadEnterFlag: Int
    ) {
        activityRef = WeakReference(activity)

        bindInfo.value = userIsBindData

        this.isPreview = isPreview
        this.previewUserId = previewUserId
        this.loadEnterFlag = loadEnterFlag

        // Preview mode builds a circle-cropped copy of the header drawable, sized to the current
        // activity's width.
        if (isPreview) {
            previewBitmap.value = ShapeDrawableHelper.cropToCircle(
                App.getInstance().getmCurrentActivity(),
                false,
                CommonUtils.getActivitySize(App.getInstance().getmCurrentActivity()).x, true,
                242,
                CommonUtils.decodeRawBitmap(
                    App.getInstance().getmCurrentActivity(),
                    R.drawable.icon_ps_top_fg
                )
            )
        }

        // The initial load passes isInit = true, which uses the request's own loading display
        // instead of the pull-to-refresh flag.
        refresh(true)

        AppUtils.reportEvent(activity, "psnaccount_uv")
    }

    fun loadMore() {
        AppUtils.logLongMessage("==Jordan====>PSProfile==>loadMore:" + loadingMore.value)
        // Guard that keeps load-more requests from overlapping; the flag is cleared only inside
        // the result callback.
        if (loadingMore.value) return

        loadingMore.value = true

        requestGameList(false) {
            loadingMore.value = false

            updateGameListItems(false, it)
        }
    }

    fun refresh(isInit: Boolean? = false) {
        AppUtils.logLongMessage("==Jordan====>PSProfile==>refresh===>isInit:" + isInit)

        if (isPreview) {
            // isInit must not be null here because of the !!. In preview mode the target user's
            // platform detail is fetched on every manual refresh, and on the initial load only
            // when loadEnterFlag is 0. A null result leaves the current bindInfo in place.
            if (!isInit!! || loadEnterFlag == 0) {
                activityRef?.get()?.let {
                    PlatformCardManager.loadPlatformDetail(
                        it,
                        1,
                        previewUserId
                    ) { psnInfo ->
                        if (psnInfo != null) {
                            bindInfo.value = psnInfo
                        }
                    }
                }
            }
        }

        if (!isInit!!) {
            refreshing.value = true
        }

        noMoreData.value = false

        // Paging restarts from the first page, so the request below uses offset 0.
        page = 1

        requestGameList(true, isInit == true) {
            refreshing.value = false

            updateGameListItems(true, it)
        }
    }

    private fun updateGameListItems(
        isRefresh: Boolean,
        gotList: List<UserPsnGameListBean.Data?>?
    ) {
        AppUtils.logLongMessage("==Jordan====>PSProfile==>GotList: " + gotList)

        if (isRefresh) {
            // Clearing happens even when gotList is null, so a failed refresh leaves games empty.
            games.clear()
        }

        gotList?.let {
            if (it.isNotEmpty()) {
                games.addAll(it)
            }
        }

        // One cache shared by all color callbacks started in this pass.
        val themeColorCache: MutableMap<Int, Bitmap?> = hashMapOf()
        // The whole list is scanned, not only the newly added items, so items that still lack
        // colors from an earlier pass are retried.
        games.forEachIndexed { index, data ->
            // Only items without a full color list need their theme color computed
            if (data != null && (data.bgRgbList?.size ?: 0) < 100) {
                data.game_icon?.let { gameIcon ->
                    getThemeColorByUrl(
                        index,
                        gameIcon,
                        data.game_name,
                        ThemeColorCallback(data, this, isRefresh, themeColorCache)
                    )
                }
            }
        }
    }

    private fun onLoadFailure(
        context: Context,
        isRefresh: Boolean,
        next: (gotList: List<UserPsnGameListBean.Data?>?) -> Unit
    ) {
        // next runs first so the caller's callback can reset refreshing or loadingMore before the
        // failure is shown. A failed refresh switches to the failure state, while a failed
        // load-more only shows a toast.
        next(null)

        if (isRefresh) {
            loadFailed.value = true
        } else {
            AppUtils.showToast(context.getString(R.string.error_network_tips))
        }
    }

    private fun requestGameList(
        isRefresh: Boolean,
        showLoading: Boolean = false,
        next: (gotList: List<UserPsnGameListBean.Data?>?) -> Unit
    ) {
        val loadingController: QyNetRequester.QyNetRequesterStateListener? =
            QyNetRequester.instance.getQyNetInitConfig().commonNetRequesterStateListener
        // The global state listener is wrapped only if one is configured; otherwise no listener is
        // passed.
        val stateListener = if (loadingController != null) InfoWrapper(loadingController, showLoading) else null

        // Without a live activity the method returns before any request is sent, and next is not
        // called.
        val context = activityRef?.get() ?: return

        // A preview with a non-blank user id queries the target user's PSN games, fixed at offset
        // 0 and limit 2. A preview with a blank id falls through to the common endpoint with the
        // same fixed window.
        if (isPreview) {
            if (previewUserId.isNotBlank()) {
                loadFailed.value = false

                QyNetRequester.instance.execNetApiRequest(
                    NetService::class.java,
                    object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.get(
                                "/api/recommend_service/user/v1/target_user_psn",
                                mapOf(
                                    "target_member_id" to previewUserId,
                                    "offset" to "0", "limit" to "2"
                                )
                            )
                        }
                    },
                    selfBaseUrl = "https://recommend.example/",
                    isSelfLoadingShow = showLoading,
                    isToastErrMsg = false,
                    isGateWayRequest = true,
                    selfNetRequesterStateListener = stateListener,
                    curNetRequesterResultCallback = ProfileLoadCallback(context, this, next, isRefresh)
                )

                return
            }
        }

        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get(
                        "/api/common_bll/v1/game_store/trophy/game_list", mapOf(
                            "offset" to (if (isPreview)
                                0
                            else
                                (page - 1) * pageSize).toString(),
                            "limit" to (if (isPreview)
                                2
                            else
                                pageSize).toString()
                        )
                    )
                }
            },
            isSelfLoadingShow = showLoading,
            isToastErrMsg = false,
            isGateWayRequest = true,
            selfNetRequesterStateListener = stateListener,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    loadFailed.value = false

                    val bean = JsonUtil.fromJson<UserPsnGameListBean>(
                        data,
                        UserPsnGameListBean::class.java
                    )
                    if (bean != null) {
                        // The second lambda is a ceiling division. For example, total_count 12
                        // with pageSize 5 gives (12 + 4) / 5 = 3 pages.
                        val totalPage: Int = BranchSelector.select(
                            { bean.total_count != null },
                            { ((bean.total_count ?: 0) + pageSize - 1) / pageSize },
                            { 0 }
                        )

                        // This compares page before it is incremented. With 3 total pages, the
                        // requests for pages 1 and 2 leave noMoreData false, and the request for
                        // page 3 sets it to true. Preview always reports no more data.
                        noMoreData.value = isPreview || page >= totalPage

                        next.invoke(bean.data)

                        if (bean.data?.isNotEmpty() == true) {
                            // page advances only after a non-empty result, so an empty page
                            // repeats the same offset on the next load-more.
                            page++
                        }
                    } else {
                        onLoadFailure(context, isRefresh, next)
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    onLoadFailure(context, isRefresh, next)

                    return false
                }
            })
    }

    private fun getThemeColorByUrl(
        index: Int,
        url: String,
        gameName: Any?,
        callback: (index: Int, bitmap: Bitmap?, colorList: ArrayList<Long>) -> Unit
    ) {
        // With no live activity the callback fires at once with no bitmap and an empty color list.
        activityRef?.get() ?: let {
            callback(index, null, arrayListOf())
            return
        }

        viewModelScope.launch {
            val bitmap = ComposeUtils.getImageBitmapByUrl(activityRef!!.get()!!, url)

            AppUtils.logLongMessage("==Jordan====>PSProfile==>getThemeColorByUrl===>$gameName===>bitmap is Null: " + (bitmap == null))

            if (bitmap != null) {
                // Palette.generate works asynchronously, so the callback runs after extraction,
                // not when launch returns.
                Palette.from(bitmap).generate {
                    val colorList = arrayListOf<Long>()

                    //获取到主题色
                    val bgRgb: Int? =
                        if (it?.getVibrantSwatch() != null) it.getVibrantSwatch()!!.rgb
                        else it?.darkVibrantSwatch?.rgb
                            ?: (it?.lightVibrantSwatch?.rgb ?: (it?.mutedSwatch?.rgb))

                    AppUtils.logLongMessage("==Jordan====>PSProfile==>getThemeColorByUrl===>$gameName===>bgRgb is Null: " + (bgRgb == null))

                    // One color per alpha level, grey when no theme color was found
                    for (i in (0..255)) {
                        colorList.add(
                            bgRgb?.let { bgRgbValue ->
                                ShapeDrawableHelper.applyAlpha(bgRgbValue, i).toLong()
                            } ?: Color.argb(i, 204, 204, 204).toLong()
                        )
                    }
                    callback.invoke(index, bitmap, colorList)
                }
            } else {
                callback.invoke(index, null, arrayListOf())
            }
        }
    }

    fun destroy() {
        // Calls onCleared directly, so anything it cancels, such as viewModelScope work, is ended
        // before the framework clears the ViewModel.
        onCleared()
    }

    fun showUnbindDialog() {
        // Nothing happens if the activity is gone. The dialog cannot be dismissed by back or
        // outside taps, and only the positive button sends the unbind request. The click event is
        // reported whenever the dialog is shown.
        activityRef?.get()?.let { activity ->
            IOSAlertDialog(activity).build()
                .reset()
                .setCancelable(false)
                .setMessage(
                    "确定要解除绑定吗？"
                )
                .setNegativeButton(
                    "我再想想",
                    R.color.black
                ) { view -> onUnbindCancelClick(view) }
                .setPositiveButton(
                    "确认",
                    R.color.black
                ) { view -> onUnbindConfirmClick(activity, view) }
                .show()

            AppUtils.reportEvent(activity, "psncardpage_unbindbt_click")
        }
    }

    fun copyFriendCode() {
        // Copies psn_id from the current bindInfo. The confirmation toast appears only while the
        // activity is still alive.
        bindInfo.value?.let {
            CommonUtils.copyText(App.getInstance().getmCurrentActivity(), it.psn_id, false)

            activityRef?.get()?.let { context ->
                AppUtils.showToast(context.getString(R.string.friend_code_copied))
            }
        }
    }

    private fun onUnbindCancelClick(view: View) {
    }

    private fun onUnbindConfirmClick(
        activity: Activity,
        view: View
    ) {
        // Sends the unbind request with a loading message, and hands the result to
        // UnbindResultCallback together with the activity.
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            UnbindProvider(),
            "执行解绑中...",
            isGateWayRequest = true,
            curNetRequesterResultCallback = UnbindResultCallback(activity)
        )
    }
}
