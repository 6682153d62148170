/*
 * Shows game notices inside a caller-supplied FrameLayout: an image banner plus one rolling line
 * of text, for a few screen contexts named by TipsType. showTipsForDevice picks a game id and
 * context, applies a five-minute per-key throttle (isTimeToShow), and calls showTips. showTips
 * gets notices through fetchNotices, which uses the in-memory cache or a network request.
 * dispatchNotices then drops notices marked as read in Hawk, and renderTipViews binds what
 * remains. Closing the banner marks its current notice as read through saveReadNotice, which
 * dispatchNotices filters out next time. One shared instance holds the notice cache and the
 * show-time map.
 */
package utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.ext.setVisible
import cn.bingoogolapple.bgabanner.BGABanner
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import models.BeanAppEventForAction
import models.GameTipDataBean
import mqtt.DeviceManager
import net.NetService
import ui.MainActivity
import widget.CenterPopupForPluginUpdatedInfo
import widget.RollTextView
import java.util.TreeMap

class GameTipManager {
    /**
     * Keyed by "$tipsType$gameId", for example "HotSpotAcc42". It holds the raw server list before
     * read filtering, and nothing in this class removes entries.
     */
    private val noticeCache = HashMap<String, List<GameTipDataBean.Notice?>>()

    /**
     * 插件或APP异常提示记录最后显示时间
     */
    private var toolNoticeLastTimeMap: TreeMap<String, Long>? = null
    /**
     * 显示提示的位置等情况
     */
    enum class TipsType {
        /**
         * 连接界面
         */
        LjbHostAcc,
        /**
         * 加速中服务器详情
         */
        HotSpotAcc,

        /**
         * 加速中右上角小工具显示
         */
        AccSmallTool,

        /**
         * 我的加速页底部广告信息
         */
        MineAdInfo,
        /**
         * 绑定练吉宝的提示
         */
        BindLjbInfo,
    }

    companion object {
        private var sharedInstance : GameTipManager? = null
        @Synchronized
        @JvmStatic
        fun getInstance(): GameTipManager {
            // Created on first request; @Synchronized makes concurrent first calls share a single
            // instance.
            sharedInstance ?: run {
                sharedInstance = GameTipManager()
            }
            return sharedInstance as GameTipManager
        }

        /** 同 [getInstance] */
        @get:JvmName("instanceValue")
        val instance: GameTipManager get() = getInstance()
    }

    /**
     * 设置TIP的可视状态
     */
    private fun setTipVisible(isShow: Boolean, bindParentFy: View?){
        AppUtils.helpers.setViewsShowOrGone(isShow, bindParentFy)
    }
    /**
     * 处理展示TIP的view
     */
    @SuppressLint("SetTextI18n")
    private fun renderTipViews(context: Activity, tipsType: TipsType, bindParentFy: FrameLayout?, tipDataList: List<GameTipDataBean.Notice?>?){
        // Reuses the parent's first child if there is one; otherwise it inflates the layout with
        // the parent as root, attaching it. showTipList clears the parent first, so that path
        // always inflates fresh.
        val bindView = bindParentFy?.getChildAt(0) ?: LayoutInflater.from(context).inflate(R.layout.view_notice_sign_tips, bindParentFy)
        val tipTxtRy = bindView.findViewById<View>(R.id.noticeTxtTipRy)
        val tipTxtVf = bindView.findViewById<ViewFlipper>(R.id.noticeTxtTipVf)
        val tipTxtCloseImg = bindView.findViewById<ImageView>(R.id.noticeTxtTipCloseImgV)
        // The text row never offers a close button; only the image banner can be dismissed.
        tipTxtCloseImg.setVisible(false)

        val tipImgRy = bindView.findViewById<View>(R.id.noticeImgTipRy)
        val tipImgBanner = bindView.findViewById<BGABanner>(R.id.noticeImgTipBanner)
        val tipImgCloseImg = bindView.findViewById<ImageView>(R.id.noticeImgTipCloseImgV)
        // Banners on the MineAdInfo page get no close button, so they cannot be dismissed there.
        tipImgCloseImg.setVisible(tipsType != TipsType.MineAdInfo)
        // With no notices the parent is emptied and hidden and both rows lose their click
        // listeners. The views just looked up are discarded with it.
        if(tipDataList.isNullOrEmpty()) {
            bindParentFy?.removeAllViews()
            setTipVisible(false, bindParentFy)
            tipTxtRy?.setOnClickListener(null)
            tipImgRy?.setOnClickListener(null)
            return
        }

        setTipVisible(true, bindParentFy)
        //增加右上、左下关闭按钮实际点击View的尺寸
        ViewUtils2.expandTouchArea(tipTxtCloseImg, 30)
        ViewUtils2.expandTouchArea(tipImgCloseImg, 30)
        // The image row's tag holds the PIC list (set below), so the banner's current index picks
        // the notice to mark as read. Afterwards only the image row is hidden and the text row
        // stays.
        ViewClickUtils.bindSingleClick(tipImgCloseImg) {
            tipImgRy?.tag?.let { tag ->
                if (tag is List<*> && tipImgBanner != null) {
                    saveReadNotice(tag[tipImgBanner.currentItem] as GameTipDataBean.Notice?)
                }
            }
            setTipVisible(false, tipImgRy)
            tipImgRy?.setOnClickListener(null)
        }
        tipImgBanner?.run {
            setAdapter { banner, itemView, model, position ->
                com.android.puy.puymvpjava.imageloader.b_2.a().c(
                    itemView as ImageView,
                    (model as GameTipDataBean.Notice?)?.display_resource_url,
                    com.android.puy.puymvpjava.imageloader.c_2.a_2(
                        R.drawable.icon_replace2,
                        R.drawable.icon_replace2
                    ).b(
                        ImageView.ScaleType.FIT_XY
                    )
                )
                // Each bind overwrites the banner tag, so it ends up holding the model bound most
                // recently.
                banner?.tag = model
            }

            // A tap on any banner image runs the same action handling as a tap on a text notice.
            setDelegate { banner, itemView, model, position ->
                handleNoticeAction(context, tipsType, model as GameTipDataBean.Notice?)
            }
        }
        //加载图片
        val adpImgList =ArrayList<GameTipDataBean.Notice?>().apply {
            // Only notices whose display_type is exactly "PIC" go to the banner; other types are
            // left to the text filter or ignored.
            tipDataList.forEach {
                if(it?.display_type == "PIC") {
                    this.add(it)
                }
            }
        }
        if(adpImgList.isNotEmpty()) {
            AppUtils.helpers.setViewsShowOrGone(true, tipImgRy)
            // Autoplay is turned on only when there is more than one image to cycle.
            tipImgBanner?.setAutoPlayAble(adpImgList.size > 1)
            tipImgBanner?.setData(adpImgList, null)
            tipImgRy?.tag = adpImgList
        } else {
            AppUtils.helpers.setViewsShowOrGone(false, tipImgRy)
        }

        //加载文本
        var adpTxtList =ArrayList<GameTipDataBean.Notice?>().apply {
            tipDataList.forEach {
                if(it?.display_type == "TEXT") {
                    this.add(it)
                }
            }
        } as List<GameTipDataBean.Notice?>
        // Only the first TEXT notice is kept, so the text row shows a single line.
        if(adpTxtList.size > 1) {
            adpTxtList = adpTxtList.subList(0, 1)
        }
        if(adpTxtList.isNotEmpty()) {
            AppUtils.helpers.setViewsShowOrGone(true, tipTxtRy)
            tipTxtVf.setInAnimation(context, R.anim.notice_in)
            tipTxtVf.setOutAnimation(context, R.anim.notice_out)
            tipTxtVf.setFlipInterval(6000)
            // The layout may be reused from an earlier call, so old text items are cleared before
            // adding new ones.
            tipTxtVf.removeAllViews()
            val rollTextList = ArrayList<TextView>()
            adpTxtList.forEach {
                if(it == null)
                    return@forEach
                val v: View = context.layoutInflater.inflate(R.layout.view_notice_txt_item, null)
                val rollView = v.findViewById<RollTextView>(R.id.text_content)
                rollView.text = it.notice_title ?: ""
                rollTextList.add(rollView)
                tipTxtVf.addView(v)
                // Notices with id -88 are the ones handleNoticeAction opens as a plugin-update
                // popup. Their display is reported with extraFlag as the plugin id, queued rather
                // than sent at once.
                if(it.notice_id == -88) {
                    AppHelper.reportEvent(beanAppEvent = BeanAppEventForAction(action_name = "plugin_tips_show"), plugInId = it.extraFlag, isImmediate = false)
                }
                // A text notice without a redirect URL gets no click handler, so tapping it does
                // nothing.
                if(it.redirect_url.isNullOrBlank())
                    v.run {
                        this.setOnClickListener(null)
                    }
                else
                    ViewClickUtils.bindSingleClick(v) { _ ->
                        handleNoticeAction(context, tipsType, it)
                    }
            }
            // After each in-animation the flipper tag is set to the notice at index, and index
            // then wraps. With two items it goes 0, 1, 0; with one item it stays 0.
            tipTxtVf.inAnimation.setAnimationListener(object : Animation.AnimationListener{
                var index = 0
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    tipTxtVf.tag = adpTxtList[index]
                    index++
                    if (index>adpTxtList.size-1) {
                        index = 0
                    }

                }

                override fun onAnimationRepeat(animation: Animation) {}

            })
            if(adpTxtList.size > 1) {
                tipTxtVf.startFlipping()
            } else {
                tipTxtVf.stopFlipping()
            }
            tipTxtRy?.tag = adpTxtList
        } else {
            AppUtils.helpers.setViewsShowOrGone(false, tipTxtRy)
        }
    }

    /**
     * @param gameId -1表示当前没有游戏，此时隐藏提示栏
     */
    fun showTips(context: Activity, tipsType: TipsType, bindParentFy: FrameLayout?, gameId:Int? = -1,){
        // The default -1, any non-positive id, or null means no game, so the parent is hidden
        // without fetching.
        if(gameId == null || gameId <= 0) {
            setTipVisible(false, bindParentFy)
            return
        }
        fetchNotices(tipsType, gameId) { tipDataList ->
            when(tipsType) {
                TipsType.LjbHostAcc, TipsType.HotSpotAcc -> {
                    // Only the two accelerating contexts record a show time, keyed like
                    // "HotSpotAcc42", which isTimeToShow checks later. The time is recorded even
                    // when the fetch failed and the list is null.
                    recordShowTime("$tipsType$gameId")
                }
                else -> {}
            }
            renderTipViews(context, tipsType, bindParentFy, tipDataList)
        }

    }

    fun showTipList(
        context: Activity,
        tipsType: TipsType,
        bindParentFy: FrameLayout?,
        tipDataList: List<GameTipDataBean.Notice?>?
    ) {
        // Clearing first forces renderTipViews to inflate a fresh layout instead of reusing the
        // old one.
        bindParentFy?.run {
            removeAllViews()
        }
        if(tipDataList.isNullOrEmpty()) {
            setTipVisible(false, bindParentFy)
            return
        }
        renderTipViews(context, tipsType, bindParentFy, tipDataList)
    }

    /**
     * @param isLjbType 是否是练吉宝提示则否则热点
     */
    @SuppressLint("WrongConstant")
    /** 同 [showTipsForDevice] */
    fun showGameTip(context: Activity?, isLjbType: Boolean, layout: FrameLayout?) = showTipsForDevice(context, isLjbType, layout)

    fun showTipsForDevice(context: Activity?, isLjbType: Boolean, layout: FrameLayout?) {
        // A null activity makes the call do nothing.
        context ?: return
        when(isLjbType) {
            true -> {
                val curDev = DeviceManager.getCurLjbDeviceBean()
                val isHostContent = curDev?.isHostDeviceListShow
                // Callers can put Boolean true in the layout's tag to suppress the host ad list;
                // any other tag counts as false.
                val isHide = (layout?.tag as? Boolean) ?: false
                when {
                    // A null flag, which includes having no current device, goes to showTips with
                    // the default gameId -1, which only hides the parent.
                    isHostContent == null -> {
                        showTips(context, TipsType.LjbHostAcc, layout)
                    }
                    isHostContent && !isHide -> {
                        var globalAdList: MutableList<GameTipDataBean.Notice?>? =
                            if(App.globals.ljbHostAdvertiseList.isNullOrEmpty()) {
                                null
                            } else {
                                // Global host adverts are converted into notices; an empty or
                                // absent list becomes null.
                                App.globals.ljbHostAdvertiseList?.map { it?.convertToGameTipNoticeData() }?.toMutableList()
                            }
                        // When the current device fragment has a plugin-updated entry, TEXT
                        // adverts are dropped and the plugin entry is appended, tagged with the
                        // flag. For example, adverts [PIC, TEXT] become [PIC, plugin]; with no
                        // adverts, the list is just [plugin].
                        DeviceManager.curDevFragmentFlag.let {
                            if(it.isNullOrBlank())
                                return@let
                            DeviceManager.pluginUpdatedTipsInfoMap.containsKey(it).run {
                                if(!this) {
                                    return@run
                                }
                                globalAdList = globalAdList?.takeIf { it.isNotEmpty() }?.run {
                                    this.filter {
                                        it?.display_type != "TEXT"
                                    }.toMutableList()
                                }
                                globalAdList = globalAdList?.run {
                                    this.add(
                                        DeviceManager.pluginUpdatedTipsInfoMap[it]?.apply {
                                            extraFlag = DeviceManager.curDevFragmentFlag
                                        }
                                    )
                                    this
                                } ?: DeviceManager.curDevFragmentFlag?.run {
                                    mutableListOf(
                                        DeviceManager.pluginUpdatedTipsInfoMap[this]?.apply {
                                            extraFlag = this@run
                                        }
                                    )
                                }
                            }
                        }
                        // Uses game id -1, so read marks for these adverts are stored under -1.
                        // There is no network fetch and no throttle on this path.
                        dispatchNotices(-1, globalAdList) { adp ->
                            showTipList(context, TipsType.LjbHostAcc, layout, adp)
                        }
                    }
                    else -> {
                        // When the host list is not shown or is hidden, the game id comes from the
                        // current game host, but only if a device exists.
                        var gameId = MainActivity.mainActivity?.accFragmentInstance()?.ljbFragmentInstance()?.run {
                            val isLjb = this.isHasLjbDevices()
                            if(!isLjb)
                                return@run null
                            DeviceManager.getLjbDeviceCurGameHost()?.originDev?.gameid
                        }
                        if(gameId == null) {
                            setTipVisible(false, layout)
                            return
                        }
                        // Shows tips only if more than five minutes have passed since the last
                        // show for this game, or if none has been recorded.
                        isTimeToShow("${TipsType.LjbHostAcc}$gameId").run {
                            if(this)
                                showTips(context, TipsType.LjbHostAcc, layout, gameId)
                        }
                    }
                }
            }
            false -> {
                // The hotspot context uses the game of the current hotspot acceleration; with
                // none, the parent is hidden.
                val gameId = AccManager.hotSpotAccOkGameInfo?.gameId
                gameId ?: run {
                    setTipVisible(false, layout)
                    return
                }
                isTimeToShow("${TipsType.HotSpotAcc}$gameId").run {
                    if(this)
                        showTips(context, TipsType.HotSpotAcc, layout, gameId)
                }
            }
        }
    }

    fun dispatchNotices(
        gameId: Int,
        curNoticeList: List<GameTipDataBean.Notice?>?,
        refreshShowTipNotice: ((List<GameTipDataBean.Notice?>?) -> Unit)? = null
    ) {
        // Both a null list and an empty list reach the callback as null.
        if(curNoticeList.isNullOrEmpty()) {
            refreshShowTipNotice?.invoke(null)
            return
        }
        //过滤调已读消息
        val readNoticeListMap = (
                if(Hawk.contains("KeyTipsNoticeReadListNew"))
                    Hawk.get<Any?>("KeyTipsNoticeReadListNew") as HashMap<Any?, Any?>?
                else null
        )?.run { if(this.isEmpty()) null else this }?.run { this[gameId] }
        // The stored map goes from game id to a string of "**id**" markers. A null notice is
        // dropped, and any other is kept unless its marker appears. For example, with "**5****9**"
        // stored, notice 9 is dropped and notice 1 is kept.
        val curNoticeList1 = curNoticeList
            .filter { notice ->
                notice?.run {
                    (readNoticeListMap as CharSequence?)
                        ?.takeIf { !it.isNullOrBlank() }?.run {
                            this.contains("**${notice.notice_id}**").not()
                        } ?: true
                } ?: false
            }
        curNoticeList1.forEach {
            // Records which game the list was loaded for, so saveReadNotice files the read mark
            // under the same key. The filtered notices are the same objects held in the cache.
            it?.curLoadGameId = gameId
        }
        refreshShowTipNotice?.invoke(curNoticeList1)
    }

    /**
     * 请求网络获取提示数据
     */
    private fun fetchNotices(tipsType: TipsType, gameId:Int?, callback: ((List<GameTipDataBean.Notice?>?) -> Unit)? = null) {
        if(gameId == null || gameId <= 0) {
            callback?.invoke(null)
            return
        }
        // A non-empty cached list skips the request but still goes through read filtering, so
        // newly closed notices disappear.
        noticeCache.get("$tipsType$gameId")?.takeIf { it.isNotEmpty() }?.let {
            dispatchNotices(gameId, it, callback)
            return
        }
        // client_type is sent only for HotSpotAcc and AccSmallTool, and only when their code is
        // positive.
        val params = HashMap<String, String>().apply {
            this["game_id"] = "$gameId"
            when(tipsType) {
                TipsType.HotSpotAcc -> BindConstants.ClientType.HotSpot.code
                TipsType.AccSmallTool -> BindConstants.ClientType.SmallTool.code
                else -> -1
            }.takeIf { it > 0 }?.run {
                this@apply["client_type"] = "$this"
            }
        }
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(netService: NetService): Any {
                    return netService.get("/api/common_bll/v1/game_notices", params)
                }
            },
            null, false, null, true, null, null,
            object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                override fun onSuccess(resultData: String?, reqFlag: Any?) {
                    val bean = JsonUtil.fromJson(resultData, GameTipDataBean::class.java)
                    // Any non-null list is cached, even an empty one, but the cache lookup above
                    // ignores empty entries.
                    bean?.notice_list?.run {
                        noticeCache.put("$tipsType$gameId", this)
                    }
                    dispatchNotices(gameId, bean?.notice_list, callback)
                }

                // On failure the callback gets null, so the caller hides or empties the tip views.
                override fun onFailure(err: Int, msg: String?, response: Int, reqFlag: Any?): Boolean {
                    callback?.invoke(null)
                    return false
                }
            }
        )
    }

    //处理不同的点击响应
    private fun handleNoticeAction(context: Activity, tipsType: TipsType, tipData: GameTipDataBean.Notice?) {
        // A plugin-update notice opens a popup with its title and extraFlag, then returns before
        // any redirect or click report.
        if(tipData?.notice_id == -88) {
            CommonDialog.show(CenterPopupForPluginUpdatedInfo(context, tipData.notice_title.orEmpty(), tipData.extraFlag) { }, widthRatio = 1.0f)
            return
        }
        // Redirect types 1, 2 and 3 choose plain URL, URL with token, or deep link; any other
        // value opens nothing.
        when(tipData?.redirect_type) {
            1 -> CommonUtils.openUrl(context, tipData?.redirect_url, tipData?.notice_title)
            2 -> CommonUtils.openLinkWithToken(context, tipData?.redirect_url)
            3 -> AppUtils.helpers.openDeepLink(context, tipData?.redirect_url)
        }
        // MineAdInfo clicks pass a null event id; every other context reports a fixed id.
        val clickEventId = when(tipsType) {
            TipsType.AccSmallTool -> "appdetails_alert_click"
            TipsType.MineAdInfo -> null
            else -> "accmppage_alert_click"
        }
        AppUtils.helpers.reportClickEvent(context, clickEventId)
    }

    private fun saveReadNotice(tipData: GameTipDataBean.Notice?) {
        tipData?.run {
            // An absent or empty stored map is replaced by a new one, and the whole map is written
            // back afterwards.
            val readNoticeDataInfoListMap = (
                    if(Hawk.contains("KeyTipsNoticeReadListNew"))
                        Hawk.get<Any?>("KeyTipsNoticeReadListNew") as HashMap<Any?, Any?>?
                    else null
            )?.run { if(!this.isEmpty()) this else null } ?: hashMapOf()
            var idListStr = readNoticeDataInfoListMap[curLoadGameId] as String?
            val flag = "**${notice_id}**"
            // Appends this notice's marker under its load game id. For example, for game 12
            // holding "**3**", notice 7 gives "**3****7**".
            idListStr = if(idListStr.isNullOrBlank()) {
                flag
            } else {
                "$idListStr$flag"
            }
            readNoticeDataInfoListMap[curLoadGameId] = idListStr
            Hawk.put("KeyTipsNoticeReadListNew", readNoticeDataInfoListMap)
        }

    }

    /**
     * 记录插件或APP提示时间戳，避免频繁刷新(大于5分钟时间间隔记录)
     */
    private fun recordShowTime(recordKey: String) {
        if(toolNoticeLastTimeMap == null) {
            toolNoticeLastTimeMap = TreeMap()
        }
        // Overwrites the previous time for the key with the current server time.
        toolNoticeLastTimeMap!![recordKey] = CommonUtils.getServerTime()
    }
    private fun isTimeToShow(recordKey: String): Boolean {
        try {
            val tipsNoticeLastTimeMap = toolNoticeLastTimeMap ?: return true
            val newNoticeTime = CommonUtils.getServerTime()
            // With no record, the last time equals now, so the check below is skipped and the
            // answer is true.
            val lastNoticeTime = if (tipsNoticeLastTimeMap[recordKey] != null) tipsNoticeLastTimeMap[recordKey] else newNoticeTime
            if (newNoticeTime != lastNoticeTime) {
                val lastMin = lastNoticeTime?.run { newNoticeTime - this!! }?: newNoticeTime
                // Within 300000 of the last show the answer is false. For example, recorded at T,
                // a check at T+120000 gives false and one at T+400000 gives true.
                if (lastMin <= 5 * 60 * 1000L)//5分钟内不重新刷新
                    return false
            }
        } catch (e: Exception) {
        }
        // Reached as well when any exception was caught above, so errors allow showing.
        return true
    }
}
