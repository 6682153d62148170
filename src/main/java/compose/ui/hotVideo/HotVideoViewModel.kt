/*
 * Keeps a paged hot-video list as Compose snapshot state, loaded through QyNetRequester with
 * lastVideoId as the paging cursor. attach stores a weak activity reference, reports a page view,
 * calls refresh and registers with EventBus, and detach unregisters, so the two must be paired.
 * refresh replaces the list starting from a reset cursor, and loadMore appends the next page. Both
 * skip the request and clear their flag while no activity is referenced, so attach must come
 * first. Read events from EventBus swap the matching entry for a copy flagged as read.
 */
package compose.ui.hotVideo

import android.app.Activity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import events.HotVideoHasReadEvent
import java.lang.ref.WeakReference
import models.HotVideoListModel
import models.HotVideoModel
import net.NetService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.AppUtils
import utils.JsonUtil

class HotVideoViewModel : ViewModel() {
    /**
     * Paging cursor sent as last_video_id. It holds the id of the last video in the latest
     * non-empty page, and 0 is the value refresh sends.
     */
    var lastVideoId: Long = 0
    var activityRef: WeakReference<Activity>? = null
    val videoList = mutableStateListOf<HotVideoModel>()
    var refreshing = mutableStateOf(false)
    var loadingMore = mutableStateOf(false)
    /**
     * Number of videos asked for per request. With pageSize 3 and a page whose last id is 8, the
     * next request sends last_video_id 8.
     */
    val pageSize: Int = 3
    var noMore = mutableStateOf(false)


    /**
     * 以 lastVideoId 为起点分页请求视频列表。
     */
    fun requestVideoList(error: () -> Unit, next: (HotVideoListModel) -> Unit) {
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, object :
            QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            override fun onQyNetRequesterProvideMethod(service: NetService): Any {
                return service.get(
                    "/api/common_bll/v1/ljb/video/list",
                    mapOf(
                        "last_video_id" to lastVideoId.toString(),
                        "page_size" to pageSize.toString()
                    )
                )
            }

        }, null, false, null, true, null, null, object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(resultParam: String?, reqFlagParam: Any?) {
                val hotVideoListModel: HotVideoListModel = JsonUtil.fromJson(
                    resultParam, HotVideoListModel::class.java
                ) as HotVideoListModel
                // The cursor moves only on a non-empty page. An empty page leaves it unchanged and
                // lets the caller mark the end. It is updated before next runs, so callbacks see
                // the new value.
                hotVideoListModel.videos?.run {
                    if (isNotEmpty()) {
                        lastVideoId = last().id
                    }
                }
                next(hotVideoListModel)
            }

            override fun onFailure(
                errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
            ): Boolean {
                // Failure only runs the caller's error callback, and the cursor is left as it was.
                error()
                return false
            }

        })

    }

    fun loadMore() {
        loadingMore.value = true
        // Cleared on every call, so a later loadMore retries even after an empty page set noMore.
        noMore.value = false
        activityRef?.get()?.let {
            requestVideoList(
                error = {
                    loadingMore.value = false
                },
                next = {
                    if (it.videos?.isNotEmpty() == true) {
                        it.videos.forEach { // 本地缓存视频的阅读状态
                            it.hasRead = AppUtils.hasReadHotVideo(it.id)
                            AppUtils.logLongMessage("HotVideo---->${it.id}  hasRead:${it.hasRead}")
                            videoList.add(it)
                        }
                    } else {
                        noMore.value = true
                    }
                    loadingMore.value = false
                }
            )
        } ?: run {
            loadingMore.value = false
        }
    }

    fun detach() {
        // 取消事件监听
        EventBus.getDefault().unregister(this)
    }

    fun refresh() {
        refreshing.value = true
        // The old cursor is kept so that a failed or skipped refresh restores it, and loadMore
        // then continues from where it was.
        val previousVideoId = lastVideoId
        lastVideoId = 0L
        activityRef?.get()?.let {
            requestVideoList(
                error = {
                    lastVideoId = previousVideoId
                    refreshing.value = false
                },
                next = {
                    videoList.clear()
                    it.videos?.forEach { // 本地缓存视频的阅读状态
                        it.hasRead = AppUtils.hasReadHotVideo(it.id)
                        AppUtils.logLongMessage("HotVideo---->${it.id}  hasRead:${it.hasRead}")
                        videoList.add(it)
                    }
                    refreshing.value = false
                    if (videoList.isNotEmpty()) {
                        val onlineAt = videoList[0].online_at
                        // Stores the first item's online_at under last_online_at only when it is
                        // newer, so the saved value never decreases. A stored 100 meeting 120
                        // becomes 120, while meeting 90 it stays 100.
                        if (onlineAt > Hawk.get("last_online_at", 0L)) {
                            Hawk.put(
                                "last_online_at",
                                videoList[0].online_at
                            )
                        }
                    }
                }
            )
        } ?: run {
            lastVideoId = previousVideoId
            refreshing.value = false
        }
    }

    fun attach(act: Activity) {
        activityRef = WeakReference(act)

        activityRef?.get()?.run {
            AppUtils.logLongMessage("hotVideoModelEvent observe")
            AppUtils.reportPageView(this, "videolist_uv")
        }
        refresh()
        // 订阅事件监听事件
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN delivery keeps the mutation of the snapshot list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedHasReadEvent(hasReadEvent: HotVideoHasReadEvent) {
        AppUtils.logLongMessage("HotVideo---->received hasReadEvent: $hasReadEvent")
        val detailModel = hasReadEvent.hotVideoDetailModel
        var targetIndex = -1
        // Linear search for the first entry with the event's id. A result of -1 means the video is
        // not in the list, and nothing changes.
        for (i in 0 until videoList.size) {
            if (videoList[i].id == detailModel.id) {
                targetIndex = i;
                break
            }
        }
        AppUtils.logLongMessage("HotVideo---->targetIndex: $targetIndex")
        if (targetIndex > -1) {
            // Replacing at the same index keeps the item's position. The rebuilt model copies the
            // detail fields with the trailing flag set to true.
            videoList.removeAt(targetIndex)
            videoList.add(
                targetIndex, HotVideoModel(
                    detailModel.author,
                    detailModel.cover,
                    detailModel.id,
                    detailModel.like_num,
                    detailModel.title,
                    detailModel.video_length,
                    detailModel.video_url,
                    detailModel.online_at,
                    true
                )
            )
        }
    }

}
