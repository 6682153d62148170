/*
 * Fetches client advertisement settings and third-party ad rules, then turns them into dialogs,
 * events, global lists and a draggable floating image on MainActivity. loadClientAds sends one
 * request whose ClientAdCallback dispatches each entry by advertise_type, while requestAdRules
 * caches rules in Hawk under "KeyAdThirdParty" for showThirdPartyAd to read later.
 * setAdvertiseData stores the floating-ball ad and loads its picture; DrawableReadyCallback keeps
 * the result in drawable and calls updateFloatBall. updateFloatBall creates, shows or hides the
 * float tagged "FloatTagForMainBall". FloatViewCreator and FloatImageClickHandler read the shared
 * drawable and advertiseData when the float is built and when it is tapped.
 */
package utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.android.puy.puymvpjava.dialogmanager.DialogManager
import com.android.puy.puymvpjava.dialogmanager.DialogTask
import com.android.puy.puymvpjava.imageloader.ImageLoadCallback
import com.android.puy.puymvpjava.imageloader.ImageLoader
import com.blankj.utilcode.util.ActivityUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.adlib.TapAdHelper
import com.qy.net.requester.QyNetRequester
import events.FloatBallEvent
import events.MsgOperationEvent
import events.post
import events.postSticky
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import models.AdvRuleBean
import models.ClientAdvertisementsModel
import net.NetService
import pl.droidsonroids.gif.GifImageView
import ui.MainActivity
import widget.AdInterstitialDialog

object AdManager {

    /**
     * Last picture loaded for the floating ball; FloatViewCreator and updateFloatBall read it, so
     * a newer load replaces what the ball shows.
     */
    private var drawable: Drawable? = null

    /**
     * Ad behind the floating ball; FloatImageClickHandler reads it at tap time, so the most recent
     * setAdvertiseData call decides where a tap leads.
     */
    private var advertiseData: ClientAdvertisementsModel.AdList.AdvertiseData? = null

    /**
     * Runs when AppHelper.loadPicture finishes: a null drawable hides the ball and a non-null one
     * shows it.
     */
    private object DrawableReadyCallback : (Drawable?) -> Unit {
        override fun invoke(drawable: Drawable?) {
            AdManager.drawable = drawable
            updateFloatBall(drawable != null)
        }
    }


    /**
     * Set before the request is sent and never cleared in this object, so every later
     * loadClientAds call returns at once, even if the first request failed.
     */
    private var requested: Boolean = false
    fun loadClientAds(activity: Activity) {
        if (requested) {
            return
        }
        requested = true
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            ClientAdProvider(),
            null,
            false,
            false,
            true,
            null,
            null,
            ClientAdCallback(activity)
        )
    }

    /**
     * Replaces advertiseData straight away, but the ball is updated only after the picture
     * arrives; a null data or null resource_uri loads nothing and leaves drawable as it was.
     */
    fun setAdvertiseData(data: ClientAdvertisementsModel.AdList.AdvertiseData?) {
        this.advertiseData = data
        data?.resource_uri?.let { url ->
            AppHelper.loadPicture(url, DrawableReadyCallback)
        }
    }

    /**
     * Each call re-fetches the rules; AdRuleCallback overwrites the cached copy in Hawk on
     * success.
     */
    fun requestAdRules() {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            AdRuleProvider(),
            "https://api.example",
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            false,
            null,
            null,
            AdRuleCallback()
        )
    }

    /**
     * Calls exactly one of the two lambdas: showAd when a matching rule with a non-zero code id is
     * found, otherwise jumpMain.
     */
    fun showThirdPartyAd(

        jumpMain: () -> Unit,
        showAd: (ad_type: TapAdHelper.AdPlatform, codeId: Int) -> Unit
    ) {
        // Paid members and users who are not logged in skip ads entirely.
        if (MemberManager.isPaidMember() || !AppUtils.helpers.isLoggedIn()) {
            jumpMain()
            return
        }

        // Reads the rules cached by AdRuleCallback; if nothing usable parses, the user goes
        // straight to the main screen.
        val advRuleBean = JsonUtil.fromJson(
            Hawk.get("KeyAdThirdParty", ""),
            AdvRuleBean::class.java
        )
        if (advRuleBean == null) {
            jumpMain()
            return
        }
        AppUtils.helpers.logLongMessage("showThirdPartyAd $advRuleBean")

        val advRuleList = advRuleBean.adv_rule_list
        if (advRuleList.isNullOrEmpty()) {
            jumpMain()
            return
        }

        // 获取 myChannel，并在必要时设置为 "other"
        val myChannel = App.channel.lowercase(Locale.ROOT).let {
            // Example: channel "Beta" becomes "beta" and is kept only if main_channel_list holds
            // "adv_channel_beta" in any case; otherwise, including when the list is null, "other"
            // is used.
            if (advRuleBean.main_channel_list?.any { channel -> channel?.lowercase(Locale.ROOT) == "adv_channel_$it" } != true) "other" else it
        }

        // 初始化变量
        var isHaveAd = false
        // Zero doubles as "no code found"; the final check treats it the same as having no ad.
        var codeId = 0
        var ad_type = TapAdHelper.AdPlatform.taptap

        // 遍历 advRuleList，查找目标广告信息
        advRuleList.forEach { rule ->
            rule?.let {
                // Only rules with adv_pos 1 are considered, and each must carry a non-empty
                // adv_id_list and a channel equal to "channel_" plus myChannel.
                if (it.adv_pos == 1) {
                    it.channel_list?.let { channelList ->
                        if (it.adv_id_list?.isNotEmpty() == true &&
                            channelList.any { channel -> channel?.lowercase(Locale.ROOT) == "channel_$myChannel" }
                        ) {
                            if (it.adv_id_list[0]?.adv_supply == TapAdHelper.AdPlatform.taptap.name) {
                                ad_type = TapAdHelper.AdPlatform.taptap
                            }
                            // Only the first entry of adv_id_list is used; a null entry or null
                            // adv_pos_id gives 0.
                            codeId = it.adv_id_list[0]?.adv_pos_id?.toInt() ?: 0
                            isHaveAd = true
                            // This ends only the current lambda call, so the loop keeps going and
                            // a later matching rule overwrites codeId; with two matching rules
                            // holding ids 101 and 202, codeId ends as 202.
                            return@forEach // 继续处理下一条规则
                        }
                    }
                }
            }
        }

        AppUtils.helpers.logLongMessage("showThirdPartyAd  isHaveAd $isHaveAd===>AliAdvRule AD_THIRD_PARTY2 codeId $codeId===>AliAdvRule AD_THIRD_PARTY2 ad_type $ad_type===>AliAdvRule AD_THIRD_PARTY2 myChannel $myChannel")
        // 显示广告或跳转主页
        if (isHaveAd && codeId != 0) {
            showAd(ad_type, codeId)
        } else {
            jumpMain()
        }
    }


    /**
     * Passed to every interstitial dialog; it ignores the flag it receives.
     */
    private object DialogCallback : (Boolean) -> Unit {
        override fun invoke(flag: Boolean) {
        }
    }

    /**
     * Builds the client advertisements request, sending platform, app version name and the client
     * type flag as query values.
     */
    private class ClientAdProvider : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            return retrofitService.get(
                "/api/common_bll/v1/client_advertisements", mapOf(
                    "app_type" to "android",
                    "client_version" to com.blankj.utilcode.util.AppUtils.getAppVersionName(),
                    "client_type" to BindConstants.ClientType.LjbHost.flag.toString()
                )
            )
        }
    }

    /**
     * Holds the activity so that image loading, preferences and dialogs run against it.
     */
    private class ClientAdCallback(private val activity: Activity) :
        QyNetRequester.QyNetRequesterCallback<String?> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            // An unparsable body, a null data field or an empty list all clear the stored
            // advertise data through AppUtils.helpers.setAdvertiseData(null).
            JsonUtil.fromJson(data, ClientAdvertisementsModel::class.java)?.data?.let {
                if (it.isNotEmpty()) {
                    for (item in it) {
                        when (item?.advertise_type) {
                            // Type 2 preloads the first ad's image and stores the ad only after
                            // the load succeeds; an empty list clears the stored data instead.
                            2 -> {
                                val adList = item.advertise_data_list
                                if (!adList.isNullOrEmpty()) {
                                    val advertiseData = adList[0]
                                    advertiseData?.let { adData ->
                                        ImageLoader.getInstance().load(
                                            activity,
                                            adData.resource_uri,
                                            null,
                                            AdImageLoadCallback(adData, activity)
                                        )
                                    }
                                } else {
                                    AppUtils.helpers.setAdvertiseData(null)
                                }
                            }

                            // Type 3 shows the first ad as an interstitial, subject to its
                            // show_type gate; any other show_type shows it every time.
                            3 -> {
                                val adList = item.advertise_data_list
                                // 只处理第一条广告数据
                                if (!adList.isNullOrEmpty()) {
                                    val advertiseData = adList[0]
                                    when (advertiseData?.show_type) {
                                        // Shown once per install: the flag is set before display
                                        // and never cleared here, so later responses skip this
                                        // branch.
                                        1 -> { // 一次性显示
                                            // 检查 "HomepageInterstitialOpen" 的值
                                            val isOpen = PreferenceCache.getInstance(activity)
                                                .getBoolean("HomepageInterstitialOpen", false)
                                            // Here continue moves the loop on to the next
                                            // advertise item, so the other ad types in the same
                                            // response are still handled.
                                            if (isOpen) {
                                                // 如果已经显示过，跳过这个广告
                                                continue
                                            }

                                            // 更新 "HomepageInterstitialOpen" 的值为 true
                                            PreferenceCache.getInstance(activity)
                                                .putBoolean("HomepageInterstitialOpen", true)
                                        }

                                        2 -> { // 每24小时显示一次
                                            val time = PreferenceCache.getInstance(activity)
                                                .getLong("HomepageInterstitialTime", 0L)
                                            val currentServerTime = CommonUtils.getServerTime()

                                            // 24 * 60 * 60 * 1000 = 86,400,000 ms; stored 0 with
                                            // any server time above that passes the check, so the
                                            // first run shows the ad.
                                            if (currentServerTime - time > (24 * 60 * 60 * 1000)) {
                                                // 如果超过24小时，正常显示广告
                                            } else {
                                                // 如果小于24小时，跳过此广告
                                                continue
                                            }
                                        }
                                    }

                                    // 更新 "HomepageInterstitialTime" 的值
                                    PreferenceCache.getInstance(activity)
                                        .putLong("HomepageInterstitialTime", System.currentTimeMillis())

                                    // 显示广告
                                    val dialog = AdInterstitialDialog(
                                        activity,
                                        advertiseData,
                                        DialogCallback
                                    )
                                    // The dialog cannot be dismissed by back press or outside
                                    // taps, so it closes only through its own controls.
                                    dialog.setCancelable(false)
                                    dialog.setCanceledOnTouchOutside(false)
                                    val task =
                                        DialogTask.Builder().setDialog(dialog).setTag(
                                            BindConstants.defaultIndexes[2]
                                        ).build()
                                    // The task is registered with DialogManager before it is
                                    // shown, using a tag taken from BindConstants.defaultIndexes.
                                    DialogManager.getInstance().add(task)
                                    DialogManager.getInstance().show(task)
                                }
                            }

                            // Type 5 is posted sticky so a subscriber registering after this
                            // response still gets the first ad.
                            5 -> {
                                if (!item.advertise_data_list.isNullOrEmpty()) {
                                    EventBus.getDefault().postSticky(
                                        FloatBallEvent(
                                            item.advertise_data_list[0]
                                        )
                                    )
                                }
                            }

                            9 -> {
                                // toMutableList stores a copy; a null list stores null, and the
                                // event is posted either way.
                                App.globals.ljbHostAdvertiseList = item.advertise_data_list?.toMutableList()
                                EventBus.getDefault().post(
                                    MsgOperationEvent(
                                        MsgOperationEvent.MsgShowLjbHostAdTips
                                    )
                                )
                            }

                            11 -> {
                                App.globals.mineBannerAdvertiseList = item.advertise_data_list?.toMutableList()
                                EventBus.getDefault().post(
                                    MsgOperationEvent(
                                        MsgOperationEvent.MsgShowMineBannerAdTips
                                    )
                                )
                            }

                            12 -> {
                                App.globals.ljbBindAdvertiseList = item.advertise_data_list?.toMutableList()
                                EventBus.getDefault().post(
                                    MsgOperationEvent(
                                        MsgOperationEvent.MsgShowLjbBindAdTips
                                    )
                                )
                            }
                            else -> {

                            }
                        }
                    }
                } else {
                    AppUtils.helpers.setAdvertiseData(null)
                }
            } ?: AppUtils.helpers.setAdvertiseData(null)
        }
    }

    private class AdImageLoadCallback(
        private val adData: ClientAdvertisementsModel.AdList.AdvertiseData,
        private val activity: Activity
    ) : ImageLoadCallback() {

        /**
         * A failed load leaves the previously stored advertise data untouched.
         */
        override fun onLoadFailed(drawable: Drawable?) {

        }

        override fun onLoadReady(drawable: Drawable?) {
            AppUtils.helpers.getAdvertiseData()?.let {
                // When a different ad replaces the stored one, the flash screen flags are reset so
                // the new ad's display state starts fresh; with nothing stored yet, nothing is
                // reset.
                if (it.id != adData.id) {
                    PreferenceCache.getInstance(activity).putBoolean("flashScreenOpen", false)
                    PreferenceCache.getInstance(activity).putLong("flashScreenTime", 0L)
                }
            }
            // Stored only after the image is ready.
            AppUtils.helpers.setAdvertiseData(adData)
        }
    }

    private class AdRuleProvider : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            return retrofitService.get(
                "/api/common_bll/adv_rule", mapOf(
                    "client_type" to BindConstants.ClientType.LjbHost.flag.toString(),
                    "app_type" to "android",
                    "version" to com.blankj.utilcode.util.AppUtils.getAppVersionName()
                )
            )
        }
    }

    /**
     * Parses and re-serializes the body before caching it, so showThirdPartyAd reads back the same
     * JSON shape that AdvRuleBean produces.
     */
    private class AdRuleCallback :
        QyNetRequester.QyNetRequesterCallback<String?> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            val advRuleBean = JsonUtil.fromJson(data, AdvRuleBean::class.java)
            Hawk.put("KeyAdThirdParty", JsonUtil.toJson(advRuleBean))
        }
    }

    /**
     * Hooks FloatViewCreator into the float's creation result.
     */
    private object FloatCallbackRegister : (FloatCallbacks.Builder) -> Unit {
        override fun invoke(builder: FloatCallbacks.Builder) {
            builder.createResult(FloatViewCreator)
        }
    }

    private object FloatViewCreator : (Boolean, String?, View?) -> Unit {
        override fun invoke(isCreated: Boolean, msg: String?, view: View?) {
            // The image view is looked up by an id from the com.lihang resources inside the
            // inflated layout.
            val floatImage = view?.findViewById<GifImageView>(com.lihang.R.id.image)
            // If the picture has not loaded yet, the layout's own image stays; the click handler
            // is bound whether or not a drawable was set.
            if (drawable != null && floatImage != null) {
                floatImage.setImageDrawable(drawable)
            }
            floatImage?.bindSingleClick(FloatImageClickHandler)
        }
    }

    private object FloatImageClickHandler : (GifImageView) -> Unit {
        override fun invoke(it: GifImageView) {
            // Taps do nothing when no MainActivity instance is available or when redirect_type is
            // null or outside 1 to 3.
            val mainActivity = MainActivity.mainActivity
            if (mainActivity != null) {
                when (advertiseData?.redirect_type) {
                    1 -> {
                        CommonUtils.openUrl(
                            mainActivity,
                            advertiseData?.redirect_url,
                            advertiseData?.adv_title
                        )
                    }

                    2 -> {
                        CommonUtils.openLinkWithToken(mainActivity, advertiseData?.redirect_url)
                    }

                    3 -> {
                        AppUtils.helpers.openWebPage(mainActivity, advertiseData?.redirect_url)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Every path runs inside try/catch, and any exception raised here is logged rather than
     * thrown.
     */
    fun updateFloatBall(isNeedShow: Boolean) {
        try {
            // Returns only when both are null; either one alone is enough to go on.
            if (advertiseData == null && drawable == null) {
                return
            }
            val mainActivity = MainActivity.mainActivity
            // The float is created on MainActivity, so it needs a live instance that passes ActivityUtils.isActivityAlive.
            if (mainActivity == null || !ActivityUtils.isActivityAlive(mainActivity)) {
                return
            }
            val view = EasyFloat.getFloatView("FloatTagForMainBall")
            if (isNeedShow) {
                // A float that exists but is not a GifImageView is shown again as it is; only when
                // no float exists is a new one built on MainActivity.
                if (view == null || view !is GifImageView) {
                    if (EasyFloat.getFloatView("FloatTagForMainBall") != null) {
                        EasyFloat.show("FloatTagForMainBall")
                    } else {
                        // Anchored bottom-right and raised 200 dp, visible only on the current
                        // activity and draggable, with an edge-snapping side pattern.
                        EasyFloat.with(mainActivity).setTag("FloatTagForMainBall")
                            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                            .setGravity(Gravity.BOTTOM or Gravity.RIGHT, 0, -ViewUtils.dpToPx(App.context, 200.0f))
                            .setDragEnable(true)
                            .setLayout(R.layout.layout_float_ball)
                            .registerCallback(FloatCallbackRegister)
                            .show()
                    }
                } else {
                    // An existing image float is shown and gets the newest drawable; a null
                    // drawable leaves its current image in place.
                    EasyFloat.show("FloatTagForMainBall")
                    drawable?.let {
                        view.setImageDrawable(it)
                    }
                }
            } else {
                // An existing float is only hidden, so a later show call can reuse it; dismiss
                // runs only when no float view is found.
                if (view != null) {
                    EasyFloat.hide("FloatTagForMainBall")
                } else {
                    EasyFloat.dismiss("FloatTagForMainBall")
                }
            }
        } catch (e: Exception) {
            e.logException()
        }
    }

}
