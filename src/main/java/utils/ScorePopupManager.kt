/*
 * Decides when to ask the user to rate a game acceleration session, shows the rating popups, and
 * submits the chosen tags. A single shared instance holds one countdown subscription and one popup
 * slot. The flow runs from onAccPageShown or a popup dismissal into startTimer, whose tick posts a
 * MsgShowScoringFlagFloat event on EventBus once maxSeconds has passed. Then showScorePopup hands
 * the tags to submitHotScore or submitLjbScore. Hawk keeps per-game acceleration timestamps and
 * per-day rating counts, which isAccLimitReached and isDailyScoreAvailable read.
 */
package utils

import app.settings.AppConstants
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.jy.acc.sdk.JYAccSDK
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lzf.easyfloat.EasyFloat
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import events.MsgOperationEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import models.ScoreForHotReportModel
import models.ScoreForLjbReportModel
import mqtt.DeviceManager
import net.NetService
import org.greenrobot.eventbus.EventBus
import com.lxj.xpopup.interfaces.SimpleCallback as PopupCallback
import ui.MainActivity
import ui.fragments.homePage.AccHomeFragment
import widget.GameAccScoreBottomPopup
import widget.GameAccScoreOkBottomPopup

class ScorePopupManager private constructor() {
    /**
     * The live interval subscription from startTimer, or null when no countdown runs; disposeTimer
     * clears it.
     */
    private var disposable: Disposable? = null
    /**
     * One slot shared by the rating popup and the success popup, so showing either one first
     * dismisses whatever this slot held.
     */
    private var popupView: BasePopupView? = null
    /**
     * Daily rating cap checked in isDailyScoreAvailable: a stored count of 0 or 1 for today allows
     * another rating, and 2 or more does not.
     */
    private val limitCount = 2
    private val intervalSeconds = 5L
    private val maxSeconds = 3 * 60

    /**
     * While true, startTimer returns at once and any tick already running disposes its own
     * subscription.
     */
    var suppressed = false
    /**
     * Set to -1 after a hot-spot rating popup closes and back to null by dismissFloatWindow;
     * nothing else here writes it.
     */
    var pendingFlag: Int? = null

    companion object {
        private var sharedInstance: ScorePopupManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ScorePopupManager {
            // The method is synchronized, so concurrent first calls still create only one
            // instance.
            if (null == sharedInstance) {
                sharedInstance = ScorePopupManager()
            }
            return sharedInstance!!
        }

        /** 同 [getInstance] */
        @get:JvmName("instanceValue")
        val instance: ScorePopupManager get() = getInstance()
    }

    /**
     * Stops the running countdown through disposeTimer whatever flag is passed.
     */
    private fun resetState(flag: Int) {
        disposeTimer()
    }


    fun scheduleDelayedCheck(delayMills: Long? = null) {
        try {
            if (delayMills != null) {
                // With a delay, both the timer stop and the float dismissal wait for
                // AppUtils.runDelayedAfterLoading; without one they run at once on the caller's
                // thread.
                AppUtils.runDelayedAfterLoading(delayMills) {
                    resetState(1)
                    dismissFloatWindow()
                }
            } else {
                resetState(2)
                dismissFloatWindow()
            }
        } catch (e: Exception) {
            // Any exception thrown while scheduling or running inline is printed and not rethrown.
            e.printStackTrace()
        }
    }

    private fun disposeTimer() {
        disposable?.dispose()
        disposable = null
    }

    private fun dismissFloatWindow() {
        EasyFloat.dismiss("TagHotScoringFlagFloat")
        pendingFlag = null
    }

    private fun submitHotScore(context: Context, tags: ArrayList<String>) {
        // Blank tags are dropped before joining, so ["fast", "", "stable"] is sent as
        // "fast-stable".
        val bottomTags = tags.filter { it.isNotEmpty() }.joinToString("-")
        // With no hot-spot game recorded, the method returns before any request or popup.
        val accBean = AccManager.hotSpotAccOkGameInfo ?: return

        val model = ScoreForHotReportModel(
            accBean.gameId,
            JYAccSDK.getInstance().acctOnceGroupId,
            accBean.selectZoneInfo?.name, accBean.selectZoneInfo?.gid,
            bottomTags)
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postJson(
                        "https://report.example/api/client/submit_acct_score" + "?version=" + AppUtils.getVersionName(context),
                        (JsonUtil.toJson(model) ?: "").toRequestBody("application/json; charset=utf-8".toMediaType())
                    )
                }
            }, "提交评分信息中", true, null, false, null, null,
            object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val modelT = JsonUtil.parseJsonObject(data)
                    // Only a parsed body whose status field is 1 counts as accepted; a missing or
                    // unparsable body falls through to the retry toast.
                    if (null != modelT && modelT.optInt("status") == 1) {
                        // At this point the slot still holds the rating popup, so dismissing it
                        // also runs that popup's own dismiss callback.
                        popupView?.dismiss()

                        popupView = XPopup.Builder(context)
                            .M(true)
                            .n0(-CommonUtils.dpToPx(context, 30f))
                            .M(false)
                            .N(false)
                            .t0(object : PopupCallback() {
                                override fun onDismiss(popupView: BasePopupView?) {
                                    super.onDismiss(popupView)
                                    EasyFloat.dismiss("TagHotScoringFlagFloat")
                                    // Closing the success popup restarts the countdown, so a later
                                    // prompt can follow.
                                    pendingFlag = -1
                                    startTimer()
                                }
                            })
                            .r(
                                GameAccScoreOkBottomPopup(
                                    context,
                                    false,
                                    "热点加速",
                                    accBean.game_name_zh ?: "热点游戏",
                                    tags
                                )
                            )
                        popupView?.show()
                    } else {
                        AppUtils.showToast("数据加载异常,请重试")
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    // The rating popup is closed on failure, so the user's tags are not kept for a
                    // retry.
                    popupView?.dismiss()
                    AppUtils.showToast("评分失败，服务器开小差了哦~")
                    return false
                }
            })

    }

    private fun submitLjbScore(activity: Activity, tags: ArrayList<String>) {
        // Tags are joined the same way as in submitHotScore.
        val bottomTags = tags.filter { it.isNotEmpty() }.joinToString("-")

        val model = ScoreForLjbReportModel(
            app_comment = bottomTags,
            client_type = AppConstants.DeviceType.LjbHost.flag,
            game = DeviceManager.getLjbDeviceCurGameHost()?.originDev?.gameid,
            groupid = DeviceManager.getLjbDeviceCurGameHost()?.originDev?.groupid,
            networking_way = DeviceManager.getLjbDeviceCurGameHost()?.originDev?.connNetType?.title,
            speed_mode = ScoreForLjbReportModel.SpeedMode(DeviceManager.getLjbDeviceCurGameHost()?.originDev?.accmode, AccManager.getInstance().getAccModeName(
                DeviceManager.getLjbDeviceCurGameHost()?.originDev?.accmode)),
            speed_way = ScoreForLjbReportModel.SpeedWay(0, "游戏加速"),
            selected_server = DeviceManager.getLjbDeviceCurGameHost()?.originDev?.acczone)

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postJson(
                        "https://report.example/api/client/submit_acct_score" + "?version=" + AppUtils.getVersionName(activity),
                        (JsonUtil.toJson(model) ?: "").toRequestBody("application/json; charset=utf-8".toMediaType())
                    )
                }
            }, "提交评分信息中", true, null, false, null, null,
            object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val modelT = JsonUtil.parseJsonObject(data)
                    if (null != modelT && modelT.optInt("status") == 1) {
                        popupView?.dismiss()

                        // Unlike the hot-spot path, this success popup has no dismiss callback, so
                        // no countdown restarts afterwards.
                        popupView = XPopup.Builder(activity)
                            .M(true)
                            .n0(-CommonUtils.dpToPx(activity, 30f))
                            .M(false)
                            .N(false)
                            .r(GameAccScoreOkBottomPopup(activity, true,
                                DeviceManager.getLjbDeviceCurGameHost()?.originDev?.devType?.name ?: "主机加速",
                                DeviceManager.getLjbDeviceCurGameHost()?.originDev?.accgame ?: "主机游戏",
                                tags))
                        popupView?.show()
                    } else {
                        AppUtils.showToast("数据加载异常,请重试")
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    popupView?.dismiss()
                    AppUtils.showToast("评分失败，服务器开小差了哦~")
                    return false
                }
            })

    }


    fun recordGameAccTime(gameId: Int?) {
        if (null == gameId) return

        // The stored map is keyed by game id, with each list of epoch milliseconds kept newest
        // first.
        val savedMap: HashMap<Int, ArrayList<Long>>? =
            if (Hawk.contains("KeyAccGameInfoLastMill")) Hawk.get(
                "KeyAccGameInfoLastMill"
            ) else null

        val map = savedMap ?: HashMap()  // 存在则复用，不存在则新建

        val list = map[gameId] ?: ArrayList()
        // Inserting at index 0 keeps the newest time at the head, which isAccLimitReached relies
        // on when it reads list[1].
        list.add(0, System.currentTimeMillis())

        map[gameId] = list
        Hawk.put("KeyAccGameInfoLastMill", map)
    }

    fun recordDailyScore(gameId: Int?) {
        if (null == gameId) return

        val savedMap: HashMap<String, Int>? =
            if (Hawk.contains("KeyGameAccScoreDayMap")) Hawk.get(
                "KeyGameAccScoreDayMap"
            ) else null

        val map = savedMap ?: HashMap()  // 存在则复用，不存在则新建

        // Counts are keyed by a "yyyy-MM-dd" string for the current day; entries for earlier days
        // stay in the map.
        val todayStr = TimeUtils.formatCurrentTime("yyyy-MM-dd")// 获取今天的日期字符串
        var newCount = 1
        // A missing or null count starts today at 1; otherwise the stored count rises by one, for
        // example 1 to 2.
        if (map.containsKey(todayStr)) {
            val count = map[todayStr]
            if (count != null) {
                newCount = count + 1
            }
        }
        map[todayStr] = newCount
        Hawk.put("KeyGameAccScoreDayMap", map)
    }


    fun showScorePopup(context: Activity, isLjbScore: Boolean) {
        // Any popup already in the slot is closed first, so only one rating or success popup shows
        // at a time.
        popupView?.dismiss()

        popupView = XPopup.Builder(context)
            .M(true)
            .n0(-CommonUtils.dpToPx(context, 30f))
            .M(false)
            .N(false)
            .t0(object : PopupCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    // Only the hot-spot flavor hides the float and restarts the countdown on
                    // close; the other flavor just closes.
                    if (!isLjbScore) {
                        EasyFloat.dismiss("TagHotScoringFlagFloat")
                        pendingFlag = -1
                        startTimer()
                    }
                }
            })
            .r(
                GameAccScoreBottomPopup(context, isLjbScore, object : GameAccScoreBottomPopup.OnScoreResultListener {
                    // The isLjbScore flag captured here picks the report model and endpoint
                    // payload used for submission.
                    override fun onScoreResult(popupView: BasePopupView, tagAry: ArrayList<String>) {
                        if (isLjbScore) {
                            submitLjbScore(context, tagAry)
                        } else {
                            submitHotScore(context, tagAry)
                        }
                    }
                }))
        popupView?.show()
    }


    fun notifyAccFinished() {
        // Stops the countdown, then posts the float event with no game id set, unlike the timer's
        // event.
        resetState(5)
        EventBus.getDefault().post(
            MsgOperationEvent(
                MsgOperationEvent.MsgShowScoringFlagFloat, null, null, null, false
            )
        )
    }

    // 近一小时内同一游戏已加速超过两次
    fun isAccLimitReached(gameId: Int?): Boolean {
        // A null id, no stored map, an empty map or no entry for the game all count as not
        // limited.
        if (null == gameId) return false
        val map: HashMap<Int, ArrayList<Long>>? =
            if (Hawk.contains("KeyAccGameInfoLastMill")) Hawk.get("KeyAccGameInfoLastMill") else null

        if (null == map || map.isEmpty()) return false

        val list = map[gameId] ?: return false

        // At least three records are needed. Because the list is newest first, list[1] is the
        // second most recent acceleration.
        if (list.size <= 2) return false

        val lastTime = System.currentTimeMillis() - list[1]

        // For example, with records 40, 20 and 0 minutes old, list[1] is 20 minutes old, which is
        // within 3,600,000 ms, so the result is true.
        if (lastTime <= 1000 * 60 * 60) return true

        return false
    }

    fun isDailyScoreAvailable(gameId: Int?): Boolean {
        // A null id or no stored counts means a rating is still allowed.
        if (null == gameId) return true
        val map: HashMap<String, Int>? =
            if (Hawk.contains("KeyGameAccScoreDayMap")) Hawk.get("KeyGameAccScoreDayMap") else null

        if (null == map || map.isEmpty()) return true

        val todayStr = TimeUtils.formatCurrentTime("yyyy-MM-dd")

        // The double bang is reached only after containsKey succeeds; a stored count at or above
        // limitCount blocks further ratings today.
        return !(map.containsKey(todayStr) && map[todayStr]!! >= limitCount)
    }

    /** 页面不可见时停止计时 */
    fun pause() = disposeTimer()

    /** 页面重新可见时恢复计时（同 [onAccPageShown]） */
    fun resume() = onAccPageShown()

    fun onAccPageShown() {
        // The countdown starts only when the home fragment's top type is not LJB or cannot be
        // read; the float event is posted in every case.
        if (AccHomeFragment.AccTopType.LJB != MainActivity.mainActivity?.accFragmentInstance()?.curAccTopType()) {
            startTimer()
        }
        EventBus.getDefault().post(
            MsgOperationEvent(
                MsgOperationEvent.MsgShowScoringFlagFloat, null, null, null, false
            )
        )
    }

    // 每隔 intervalSeconds 秒计时一次，累计超过 maxSeconds 后通知弹出评分
    @SuppressLint("CheckResult")
    fun startTimer() {
        // Any earlier subscription is disposed first, so calling this repeatedly never leaves two
        // countdowns running.
        resetState(4)
        if (suppressed) return
        // The checks run in order: suppression, login, then a recorded hot-spot game; if any
        // fails, no countdown starts.
        if (!AppUtils.isLoggedIn()) return
        val accBean = AccManager.hotSpotAccOkGameInfo ?: return
        // The subscription is stored in doOnSubscribe, before the first tick, so pause or
        // resetState can cancel a countdown that has not ticked yet.
        Observable.interval(intervalSeconds, TimeUnit.SECONDS).doOnSubscribe { disposable = it }
            .observeOn(AndroidSchedulers.mainThread()).subscribe { aLong: Long ->
                if (suppressed) {
                    disposeTimer()
                    return@subscribe
                }
                // The first tick is aLong 0 after 5 seconds. With maxSeconds 180, the check first
                // passes at aLong 36, which is 185 seconds, and then the event fires once before
                // the countdown stops.
                if ((aLong + 1) * intervalSeconds > maxSeconds) {
                    EventBus.getDefault().post(
                        MsgOperationEvent(
                            MsgOperationEvent.MsgShowScoringFlagFloat, null, null, null, false, paramInt = accBean.gameId
                        )
                    )
                    disposeTimer()
                }
            }
    }

    fun clearGameAccTime(gameId: Int?) {
        if (null == gameId) return
        val map: HashMap<Int, ArrayList<Long>>? =
            if (Hawk.contains("KeyAccGameInfoLastMill")) Hawk.get("KeyAccGameInfoLastMill") else null
        // When there is no stored map or it is empty, nothing is written back to Hawk.
        if (null != map && map.isNotEmpty()) {
            map.remove(gameId)
            Hawk.put("KeyAccGameInfoLastMill", map)
        }
    }

}
