/*
 * Shows the details of one discounted game and lets the user add or remove it from a wishlist,
 * open the price lists in full, and jump to a card shop or a web explanation page. initViews reads
 * the game id and source from the intent, wires every click, and asks the view model to load data.
 * The view model's result goes to notifyDataSet, which fills every section and builds two linked
 * banners. The banners are a background pager and a row of thumbnails, kept in step through
 * curBannerIndex and selectTopFgBanner. Wishlist changes update the in-memory model and are
 * broadcast over EventBus, and the buy-card button depends on cacheBuyCardUrl, which notifyDataSet
 * sets before it shows the button.
 */
package ui.discount

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.viewpager.widget.ViewPager
import branch.ternary
import com.android.puy.puymvpjava.event.EventManager
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.stx.xhb.androidx.transformers.Transformer
import app.ui.binding.DiscountGameDetailsBinding
import entity.DiscountSupportArea
import events.LoginSuccessEvent
import events.MsgOperationEvent
import app.ext.setVisible
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.DiscountGameDetailsModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.ActivityNavigator
import ui.BaseActivity
import ui.otherPage.CommWebActivity
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.JsonUtil
import utils.ShapeDrawableHelper
import utils.ViewUtils
import utils.bindSingleClick
import utils.expandTouchArea
import utils.showOrHideSkeletonLoading
import widget.DiscountGameLanguagesTablePopup

class DiscountGameDetailsActivity : BaseActivity<DiscountGameDetailsBinding, DiscountGameDetailsViewModel>() {
    /**
     * Index of the selected screenshot, shared by the background pager and the thumbnail row. It
     * is written when a pager swipe settles and when a thumbnail border is tapped, and
     * selectTopFgBanner reads it to redraw both.
     */
    private var curBannerIndex = 0
    /**
     * Written only by initBuyCardUrl and read by the buy-card click. It stays null until data
     * arrives, and also when the config cannot be parsed or no region and platform pair matches.
     */
    private var cacheBuyCardUrl: String? = null
    override val mBinding by lazy { DiscountGameDetailsBinding.inflate(layoutInflater) }
    override val mVM: DiscountGameDetailsViewModel by lazy { DiscountGameDetailsViewModel() }
    override var useEventBus: Boolean = true

    /**
     * Does nothing for a null or empty list, so any earlier pages stay. It is called on every data
     * load, so the page listener is registered again each time.
     */
    private fun buildTopBgBanner(bannerBeans: List<DiscountGameDetailsModel.ScreenShotItem>?) {
        if (!bannerBeans.isNullOrEmpty()) {
            val helpers = AppUtils.helpers
            mBinding.topBanner.setPageTransformer(Transformer.Default)
            mBinding.topBanner.u(
                R.layout.layout_banner_discount_details_bg,
                bannerBeans
            )
            mBinding.topBanner.q { _, model, view, _ ->
                val iconImgV: ImageView = view.findViewById(R.id.picImgV)
                val playImgV: ImageView = view.findViewById(R.id.playImgV)
                val bean = model as DiscountGameDetailsModel.ScreenShotItem?
                helpers.loadImage(this@DiscountGameDetailsActivity, iconImgV, bean?.picture_url, -1.0f, 237.0f)
                // The play icon shows only when isVideoType is true, so a null bean hides it.
                // Tapping it hands video_url to an external player.
                helpers.setViewsShowOrGone(bean?.isVideoType == true, playImgV)
                playImgV.bindSingleClick {
                    helpers.playVideoExternally(this@DiscountGameDetailsActivity, bean?.video_url)
                }
            }
            mBinding.topBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Reacts only once a swipe has settled rather than on every scroll frame. It
                    // copies the pager's current item into curBannerIndex and redraws the
                    // thumbnails. selectTopFgBanner then sets the pager to that same index.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        curBannerIndex = mBinding.topBanner.bannerCurrentItem
                        selectTopFgBanner()
                    }
                }
            })
        }
    }

    /**
     * Both layouts are cleared first so a reload does not stack duplicates. Each screenshot
     * inflates the same layout twice: one copy in topFgLayout shows the picture, and one in
     * topBorderLayout shows only mainBorderV. This gives both layouts equal child counts with
     * matching indexes, which selectTopFgBanner relies on.
     */
    private fun buildTopFgBanner(bannerBeans: List<DiscountGameDetailsModel.ScreenShotItem>?) {
        mBinding.topFgLayout.removeAllViews()
        mBinding.topBorderLayout.removeAllViews()
        if (!bannerBeans.isNullOrEmpty()) {
            val helpers = AppUtils.helpers

            for (item in bannerBeans) {
                val fgV = LayoutInflater.from(this)
                    .inflate(R.layout.layout_banner_discount_details_fg, null)
                val picImgV: ImageView = fgV.findViewById(R.id.picImgV)
                val playImgV: ImageView = fgV.findViewById(R.id.playImgV)
                helpers.setViewsShowOrGone(true, picImgV)
                mBinding.topFgLayout.addView(fgV)
                helpers.loadImage(
                    this@DiscountGameDetailsActivity,
                    picImgV,
                    item.picture_url,
                    80.0f,
                    45.0f
                )
                // Here a thumbnail counts as a video only when its type is exactly "video".
                helpers.setViewsShowOrGone(item.type == "video", playImgV)

                val borderV = LayoutInflater.from(this)
                    .inflate(R.layout.layout_banner_discount_details_fg, null)
                helpers.setViewsShowOrGone(true, borderV.findViewById(R.id.mainBorderV))
                mBinding.topBorderLayout.addView(borderV)
            }

            // Width and height are zero until the row has been laid out. Posting waits for layout,
            // so outBorderView is sized to the measured thumbnail row before its grey 2dp stroke
            // is applied.
            mBinding.topFgLayout.post {
                helpers.setViewSize(
                    this@DiscountGameDetailsActivity,
                    mBinding.outBorderView,
                    mBinding.topFgLayout.width.toFloat(),
                    mBinding.topFgLayout.height.toFloat(),
                    false
                )
                ShapeDrawableHelper.applyShapeBackground(
                    mBinding.root.context, mBinding.outBorderView,
                    strokeColor = "#FF323642".toColorInt(),
                    strokeWidth = helpers.dp2px(2f, this@DiscountGameDetailsActivity)
                )
            }

            // Applies the highlight and scroll position for the current curBannerIndex right after
            // the thumbnails exist.
            selectTopFgBanner()
        }
    }

    /**
     * With isInit true, it only redraws the heart from is_wish. With isInit false (a tap), it
     * first needs checkLogin to pass, then removes the game if is_wish is 1 and adds it otherwise.
     * For example, with is_wish 1, a true callback from fetchGameInfo sets is_wish to 0, redraws
     * the heart through a recursive call with true, and posts MsgDiscountHeartRefresh carrying the
     * bean. A callback of false or null only shows a toast, and is_wish is left unchanged.
     */
    private fun changeAddHeartState(isInit: Boolean) {
        val helpers = AppUtils.helpers
        if (isInit) {
            mBinding.heartBtnImgV.setImageResource(
                if (mVM.discountDetailBean?.is_wish == 1) {
                    R.drawable.discount_game_collected
                } else {
                    R.drawable.discount_game_uncollected
                }
            )
        } else if (helpers.checkLogin(true, true)) {
            // is_wish is compared with 1 only, so null or any other value is treated as not wished
            // and takes the add branch.
            if (mVM.discountDetailBean?.is_wish == 1) {
                AppHelper.reportAppEvent(BeanAppEventForAction("click_remove_from_wishlist_btn",
                    BaseAppEventInfo.ActionExtraInfo(
                        platform = mVM.discountDetailBean?.platformType,
                        shop_product_id = mVM.discountDetailBean?.product_id,
                        shop_game_id = mVM.discountDetailBean?.game_id
                    )))
                AppHelper.fetchGameInfo(
                    mVM.discountDetailBean?.game_id,
                    mVM.discountDetailBean?.platformType
                ) {
                    if (it == true) {
                        mVM.discountDetailBean?.is_wish = 0
                        changeAddHeartState(true)
                        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgDiscountHeartRefresh, mVM.discountDetailBean))
                    } else {
                        helpers.showToast("移除游戏失败,请重试")
                    }
                }
            } else {
                AppHelper.reportAppEvent(BeanAppEventForAction("click_in_add_to_wishlist_btn",
                    BaseAppEventInfo.ActionExtraInfo(
                        platform = mVM.discountDetailBean?.platformType,
                        shop_product_id = mVM.discountDetailBean?.product_id,
                        shop_game_id = mVM.discountDetailBean?.game_id
                    )))
                AppHelper.loadGameInfo(
                    mVM.discountDetailBean?.game_id,
                    mVM.discountDetailBean?.platformType
                ) {
                    if (it == true) {
                        // On a successful add, a tip is shown first, then the model, the icon and
                        // other listeners are updated.
                        helpers.showAddWishTip(this)
                        mVM.discountDetailBean?.is_wish = 1
                        changeAddHeartState(true)
                        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgDiscountHeartRefresh, mVM.discountDetailBean))
                    } else {
                        helpers.showToast("添加游戏失败,请重试")
                    }
                }
            }
        }

        // Only the exact platformType "ns" picks the first id. Every other value, including
        // null and "ps", picks the second.
        val eventId = ternary(
            { "ns" == mVM.discountDetailBean?.platformType },
            { "salegame_nswish_click" },
            { "salegame_pswish_click" },
        )
        // This event is reported on every call, whether isInit is true or false and whether or not
        // checkLogin passed. The game id is the raw ParamBase extra, or empty text when it is
        // absent.
        val gameId = intent?.getStringExtra("ParamBase") ?: ""
        helpers.reportUmengEvent(
            this, eventId, hashMapOf("SgameID" to gameId)
        )
    }

    /**
     * The cache is cleared first so a URL from a previous load cannot survive a reload. The URL
     * comes from the DISCOUNT_POINT_CARD_SHOP_JUMP_URLS system config. The key is chosen by
     * price_country (compared in lower case, so "HK" matches "hk") and platformType. For example,
     * "JP" with "ps" reads ps_jp. Any other country or platform leaves the result null.
     */
    private fun initBuyCardUrl(discountGameDetailsModel: DiscountGameDetailsModel?): String? {
        cacheBuyCardUrl = null
        val config = JsonUtil.parseJsonObject(AppUtils.helpers.systemConfig("DISCOUNT_POINT_CARD_SHOP_JUMP_URLS")) ?: return null
        discountGameDetailsModel?.let {
            if (it.price_country?.lowercase() == "hk") {
                if (it.platformType == "ps") {
                    cacheBuyCardUrl = config.optString("ps_hk")
                } else if (it.platformType == "ns") {
                    cacheBuyCardUrl = config.optString("ns_hk")
                }
            } else if (it.price_country?.lowercase() == "jp") {
                if (it.platformType == "ps") {
                    cacheBuyCardUrl = config.optString("ps_jp")
                } else if (it.platformType == "ns") {
                    cacheBuyCardUrl = config.optString("ns_jp")
                }
            }
        }
        // notifyDataSet shows the buy-card button only when this value is neither null nor empty,
        // so a blank config entry also hides the button.
        return cacheBuyCardUrl
    }

    override fun initViews() {
        // A missing ParamBase becomes id 0. A value that is not numeric makes toLong throw here,
        // before any view is wired.
        mVM.id = (intent.getStringExtra("ParamBase") ?: "0").toLong()
        mVM.from = intent.getStringExtra("ParamData") ?: ""
        // Top padding equal to the status bar height keeps the content below the status bar in the
        // immersive layout.
        mBinding.rootContainer.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        // A LoginSuccessEvent reloads the whole page through the same path as the first load.
        EventManager.getInstance().observe(this, LoginSuccessEvent::class.java).subscribe {
            loadMainData()
        }
        mBinding.languagesLyt.bindSingleClick {
            // The languages list is checked as non-empty just above, which the !! on the next line
            // depends on.
            if (!mVM.discountDetailBean?.languages.isNullOrEmpty()) {
                CommonDialog.showDialog(
                    baseView = DiscountGameLanguagesTablePopup(this, mVM.discountDetailBean!!.languages),
                    isWrapContentHeight = true,
                    isWrapContentWidth = true
                )
            }
        }
        mBinding.hintCloseImgV.bindSingleClick {
            AppUtils.helpers.setViewsShowOrGone(false, mBinding.hintPopLayout)
            // Records the dismissal under KeyDiscountAccHintPop. This class writes that key but
            // never reads it.
            Hawk.put("KeyDiscountAccHintPop", "YES")
        }
        mBinding.boostBtn.bindSingleClick {
            AppHelper.reportAppEvent(
                BeanAppEventForAction(
                    "click_discount_game_detail_boost_btn",
                    BaseAppEventInfo.ActionExtraInfo(
                        platform = mVM.discountDetailBean?.platformType,
                        shop_product_id = mVM.discountDetailBean?.product_id,
                        shop_game_id = mVM.discountDetailBean?.game_id
                    )
                )
            )
            // This activity's own onMsgOperationEvent finishes on this flag, so tapping boost also
            // closes this page.
            EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgChangeLjbAccTabBar))
        }
        // Adds 16dp of touch area, converted to pixels and rounded by adding 0.5 before
        // truncating. At density 3, 16 × 3 + 0.5 = 48.5, which becomes 48px.
        mBinding.heartBtnImgV.expandTouchArea((App.getAppContext().resources.displayMetrics.density * 16 + 0.5).toInt())
        mBinding.heartBtnImgV.bindSingleClick {
            changeAddHeartState(false)
        }
        mBinding.lowestHistoryTitle.bindSingleClick {
            // Opens CommWebActivity with a fixed page address passed as ParamBase.
            ActivityNavigator.from(this)
                .putExtra("ParamBase", "https://app.example/#/game-buy-explain")
                .to(CommWebActivity::class.java).start()
        }
        mBinding.otherVersionMoreLayout.bindSingleClick {
            // Versions are only ever shown for platformType "ps". Any other platform passes null,
            // which hides the section. isShowAll makes the list show every entry and hide the More
            // row.
            showOtherVersionList(
                if ("ps" == mVM.discountDetailBean?.platformType) {
                    mVM.discountDetailBean?.versions
                } else {
                    null
                }, isShowAll = true
            )
        }
        mBinding.lowestHistoryMoreLayout.bindSingleClick {
            // Re-renders the price list with every entry, which also hides the More row because
            // the size no longer exceeds the limit.
            showLowPriceList(mVM.discountDetailBean?.prices, isShowAll = true)
        }
        mBinding.backImgV.bindSingleClick {
            finish()
        }
        mBinding.buyCardBtn.bindSingleClick {
            AppHelper.reportAppEvent(
                BeanAppEventForAction(
                    "click_buy_card",
                    BaseAppEventInfo.ActionExtraInfo(
                        platform = mVM.discountDetailBean?.platformType,
                        shop_product_id = mVM.discountDetailBean?.product_id,
                        shop_game_id = mVM.discountDetailBean?.game_id,
                        from = mVM.from
                    )
                )
            )
            // Opens the URL cached by the latest initBuyCardUrl. The button is visible only when
            // that value was non-empty.
            CommonUtils.openLinkWithToken(this@DiscountGameDetailsActivity, cacheBuyCardUrl)
        }

        // The first load starts here, after every listener is in place. The hint popup is then
        // hidden on every start.
        loadMainData()
        AppUtils.helpers.setViewsShowOrGone(false, mBinding.hintPopLayout)
    }

    /**
     * The view model gets two callbacks. The first receives a Boolean that shows or hides the
     * skeleton layout, whose back button can close this activity. The second receives the loaded
     * model, possibly null, and passes it to notifyDataSet.
     */
    private fun loadMainData() {
        mVM.loadMainData(
            {
                mBinding.loadingSkeleton.showOrHideSkeletonLoading(
                    it, R.layout.layout_skeleton_discount_details,
                    backSkeletonViewId = R.id.skeletonBackImgV, backActivity = this
                )
            },
            { notifyDataSet(it) }
        )
    }

    /**
     * Works in three passes over the paired layouts built by buildTopFgBanner: thumbnail dividers,
     * then selection borders, then scroll and pager sync.
     */
    private fun selectTopFgBanner() {
        for (i in 0 until mBinding.topFgLayout.childCount) {
            val childAt = mBinding.topFgLayout.getChildAt(i)
            if (childAt != null) {
                val borderV = childAt.findViewById<View>(R.id.normalBorderV)
                // normalBorderV is hidden on the selected thumbnail and on the one just before it,
                // and shown on all others. For example, with curBannerIndex 2, children 1 and 2
                // hide it.
                AppUtils.helpers.setViewsShowOrGone(
                    !(curBannerIndex == i || (curBannerIndex - 1) == i),
                    borderV
                )
            }
        }

        for (i in 0 until mBinding.topBorderLayout.childCount) {
            val childAt = mBinding.topBorderLayout.getChildAt(i)
            if (childAt != null) {
                val borderV = childAt.findViewById<View>(R.id.mainBorderV)
                // The selected index gets a blue 2dp stroke. Every other index gets colour 0, a
                // fully transparent stroke, plus a click listener that selects it and runs this
                // method again.
                if (curBannerIndex == i) {
                    ShapeDrawableHelper.applyShapeBackground(
                        mBinding.root.context, borderV,
                        strokeColor = "#FF14BAF8".toColorInt(),
                        strokeWidth = AppUtils.helpers.dp2px(2f, this)
                    )
                } else {
                    ShapeDrawableHelper.applyShapeBackground(
                        mBinding.root.context, borderV,
                        strokeColor = 0,
                        strokeWidth = AppUtils.helpers.dp2px(2f, this),
                    )
                    borderV.setOnClickListener {
                        curBannerIndex = i
                        selectTopFgBanner()
                    }
                }
            }
        }

        if (curBannerIndex >= 0) {
            val helpers = AppUtils.helpers
            val itemWidth = helpers.dp2px(80f, this)
            val itemOffset = helpers.dp2px(80f, this)
            val border = helpers.getScreenWidth(mBinding.root.context) - helpers.dp2px(0f, this)
            // The right edge of the selected thumbnail in scroll content, since each thumbnail is
            // treated as 80dp wide: (index + 1) × 80dp.
            val selectedEndX = curBannerIndex * itemWidth + itemOffset - helpers.dp2px(0f, this)
            // Keep the selected thumbnail centred once it would leave the visible width
            val scrollX = if (selectedEndX > border) {
                // Example at density 3 on a 1080px screen, where one thumbnail is 240px. Index 5
                // ends at 1440, past 1080, so scrollX = 1440 − (540 + 120) = 780. That puts the
                // thumbnail at 420 to 660 on screen, centred on 540. Index 3 ends at 960, which
                // fits, so scrollX is 0.
                selectedEndX - (border / 2f + itemWidth / 2f).toInt()
            } else {
                0
            }
            mBinding.topFgScrollView.smoothScrollTo(scrollX, 0)
            // Moves the background pager to match, so a thumbnail tap also changes the large
            // screenshot.
            mBinding.topBanner.setBannerCurrentItem(curBannerIndex)
        }
    }

    /**
     * Rebuilds the tag row from scratch on each call, so an empty or null list leaves it empty.
     */
    private fun showGameCategories(tagList: List<String>?) {
        mBinding.tagAreaLayout.setCenterShow(false)
        mBinding.tagAreaLayout.removeAllViews()
        if (!tagList.isNullOrEmpty()) {
            tagList.forEach {
                if (it != null) {
                    val itemTView = RecShapeTextView(this).apply {
                        text = it
                        setTextColor("#FF747987".toColorInt())
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        gravity = Gravity.CENTER
                        // Padding is 4dp left and right and 3dp top and bottom, each converted
                        // with density × dp + 0.5 truncated to whole pixels.
                        setPadding(
                            (App.getAppContext().resources.displayMetrics.density * 4 + 0.5).toInt(),
                            (App.getAppContext().resources.displayMetrics.density * 3 + 0.5).toInt(),
                            (App.getAppContext().resources.displayMetrics.density * 4 + 0.5).toInt(),
                            (App.getAppContext().resources.displayMetrics.density * 3 + 0.5).toInt()
                        )
                        setLines(1)
                        ShapeDrawableHelper.applyShapeBackground(
                            mBinding.root.context, this,
                            backgroundColor = "#66DCE1E5".toColorInt(),
                            cornerRadius = 4f
                        )
                    }
                    mBinding.tagAreaLayout.addView(itemTView, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Each tag gets a 3dp left margin, so the first tag is also inset by 3dp.
                        leftMargin = CommonUtils.dpToPx(this@DiscountGameDetailsActivity, 3f)
                    })
                }
            }
        }
    }

    /**
     * Draws at most five price rows when collapsed and every row when isShowAll is set. For
     * example, 8 prices collapsed give 5 rows and a visible More row, and tapping More redraws all
     * 8 with More hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun showLowPriceList(priceList: List<DiscountGameDetailsModel.PriceItem>?, isShowAll: Boolean) {
        // This shows or hides the whole section. The More row is then corrected on its own just
        // below.
        AppUtils.helpers.setViewsShowOrGone(
            !priceList.isNullOrEmpty(),
            mBinding.lowPriceListLayout,
            mBinding.lowestHistoryMoreLayout,
            mBinding.lowestHistoryTitle
        )
        if (!priceList.isNullOrEmpty()) {
            val maxNum = if (isShowAll) { priceList.size } else { 5 }
            AppUtils.helpers.setViewsShowOrGone(priceList.size > maxNum, mBinding.lowestHistoryMoreLayout)
            // When the More row is visible, only the top corners of the card are rounded.
            // Otherwise all four corners are.
            if (priceList.size > maxNum) {
                ShapeDrawableHelper.applyShapeBackground(
                    mBinding.root.context, mBinding.lowPriceListLayout,
                    backgroundColor = "#FFF7F8FA".toColorInt(),
                    topLeftCornerRadius = 10f,
                    topRightCornerRadius = 10f,
                )
            } else {
                ShapeDrawableHelper.applyShapeBackground(
                    mBinding.root.context, mBinding.lowPriceListLayout,
                    backgroundColor = "#FFF7F8FA".toColorInt(),
                    cornerRadius = 10f
                )
            }

            val helpers = AppUtils.helpers
            mBinding.lowPriceListLayout.removeAllViews()
            priceList.forEachIndexed { index, item ->
                if (index < maxNum) {
                    val playFormItemV = LayoutInflater.from(this)
                        .inflate(R.layout.layout_discount_decimal_version_item, null)
                    // The member-price label appears only for platformType "ps", and only when the
                    // item is free with upgrade or has a member discount above 0. A null discount
                    // counts as 0.
                    playFormItemV
                        .findViewById<View>(R.id.discountVipFreeLyt)
                        .setVisible(mVM.discountDetailBean?.platformType.let {
                            "ps" == it && (item.psn_upgrade_free == 1 || (item.psn_plus_discount ?: 0) > 0)
                        })

                    playFormItemV.findViewById<TextView>(R.id.vipFreeTv).apply {
                        // Being free with upgrade takes priority over a member price. With
                        // neither, the text is blank.
                        text = if (item.psn_upgrade_free == 1) {
                            "会员免费"
                        } else if ((item.psn_plus_discount ?: 0) > 0) {
                            "${item.currency} ${AppHelper.formatNumber(item.psn_plus_price ?: 0.0)}"
                        } else {
                            ""
                        }
                    }
                    playFormItemV.setBackgroundColor(Color.TRANSPARENT)
                    helpers.loadImage(
                        this@DiscountGameDetailsActivity,
                        playFormItemV.findViewById(R.id.logoImgV),
                        item.icon, 20f, 20f
                    )
                    (playFormItemV.findViewById(R.id.titleT) as TextView).text = item.zone_name
                    (playFormItemV.findViewById(R.id.discountPriceT) as TextView).text = "${item.currency} ${AppHelper.formatNumber(item.price ?: 0.0)}"
                    (playFormItemV.findViewById(R.id.originalPriceT) as TextView).text = "原价${item.currency} ${AppHelper.formatNumber(item.basic_price ?: 0.0)}"
                    (playFormItemV.findViewById(R.id.originalPriceT) as TextView).paint.run { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG }
                    (playFormItemV.findViewById(R.id.cnyPriceT) as TextView).text = "(${if (item.cny_currency.isNullOrEmpty()) "" else item.cny_currency}${AppHelper.formatNumber(item.cny ?: 0.0)})"
                    val discountInfoTV: TextView = playFormItemV.findViewById(R.id.discountInfoT)
                    val dayInfoTV: TextView = playFormItemV.findViewById(R.id.dayInfoT)
                    // The discount, countdown, original price and CNY price show unless
                    // basic_discount is exactly 0. A null discount still shows them.
                    if (item.basic_discount == null || item.basic_discount != 0) {
                        helpers.setViewsShowOrGone(true, discountInfoTV, dayInfoTV, (playFormItemV.findViewById(R.id.originalPriceT) as TextView), (playFormItemV.findViewById(R.id.cnyPriceT) as TextView))
                        discountInfoTV.text = "-" + item.basic_discount + "%"
                        // countdown is in seconds, and null counts as 0. For example, 90000
                        // becomes 1 day (whole days, rounded down), 86400 exactly falls through to
                        // 24 hours, 7200 becomes 2 hours, 1 to 3600 gets the under-one-hour text,
                        // and 0 or less is blank.
                        val rLeftSeconds = item.countdown ?: 0L
                        if (rLeftSeconds > 86400L) {
                            dayInfoTV.text = "剩余" + (rLeftSeconds / 86400).toInt() + "天"
                        } else if (rLeftSeconds > 3600L) {
                            dayInfoTV.text = "剩余" + (rLeftSeconds / 3600).toInt() + "小时"
                        } else if (rLeftSeconds > 0L && rLeftSeconds <= 3600L) {
                            dayInfoTV.text = "剩于1小时内"
                        } else {
                            dayInfoTV.text = ""
                        }
                    } else {
                        helpers.setViewsShowOrGone(false, discountInfoTV, dayInfoTV, (playFormItemV.findViewById(R.id.originalPriceT) as TextView), (playFormItemV.findViewById(R.id.cnyPriceT) as TextView))
                    }
                    mBinding.lowPriceListLayout.addView(playFormItemV, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ))
                } else {
                    // A non-local return out of forEachIndexed ends the whole method at the first
                    // index past the limit. This works because nothing follows the loop.
                    return
                }
            }
        }
    }

    /**
     * Uses the same five-row limit, More row and corner rules as showLowPriceList, but for other
     * versions of the game.
     */
    @SuppressLint("SetTextI18n")
    private fun showOtherVersionList(versions: List<DiscountGameDetailsModel.VersionItem>?, isShowAll: Boolean) {
        AppUtils.helpers.setViewsShowOrGone(
            !versions.isNullOrEmpty(),
            mBinding.otherVersionTitle, mBinding.otherVersionContentLayout, mBinding.otherVersionMoreLayout
        )
        if (!versions.isNullOrEmpty()) {
            val maxNum = if (isShowAll) { versions.size } else { 5 }
            AppUtils.helpers.setViewsShowOrGone(versions.size > maxNum, mBinding.otherVersionMoreLayout)
            if (versions.size > maxNum) {
                ShapeDrawableHelper.applyShapeBackground(
                    mBinding.root.context, mBinding.otherVersionContentLayout,
                    backgroundColor = "#FFF7F8FA".toColorInt(),
                    topLeftCornerRadius = 10f,
                    topRightCornerRadius = 10f,
                )
            } else {
                ShapeDrawableHelper.applyShapeBackground(
                    mBinding.root.context, mBinding.otherVersionContentLayout,
                    backgroundColor = "#FFF7F8FA".toColorInt(),
                    cornerRadius = 10f
                )
            }

            val helpers = AppUtils.helpers
            mBinding.otherVersionContentLayout.removeAllViews()
            versions.forEachIndexed { index, item ->
                if (index < maxNum) {
                    val relateGameItemV = LayoutInflater.from(this)
                        .inflate(R.layout.layout_discount_relate_game_item, null)
                    relateGameItemV.setBackgroundColor(Color.TRANSPARENT)
                    helpers.loadImage(
                        this@DiscountGameDetailsActivity,
                        relateGameItemV.findViewById(R.id.logoImgV),
                        item.cover, 40f, 40f, R.drawable.icon_place_holder_game
                    )
                    (relateGameItemV.findViewById(R.id.titleT) as TextView).text = item.name
                    (relateGameItemV.findViewById(R.id.discountPriceT) as TextView).text = "${item.currency} ${AppHelper.formatNumber(item.price ?: 0.0)}"
                    (relateGameItemV.findViewById(R.id.discountInfoT) as TextView).run {
                        text = "-" + item.basic_discount + "%"
                        // The discount tag shows only for a discount above 0. A null discount is
                        // treated as 0 and hidden, although its text is still set.
                        setVisible((item.basic_discount ?: 0) > 0)
                    }
                    mBinding.otherVersionContentLayout.addView(relateGameItemV, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ))
                } else {
                    return
                }
            }
        }
    }

    /**
     * Adds one fixed-size badge per flag equal to 1, always in the order ns, ns2, ps4, ps5,
     * ps5_pro. Widths differ per icon, and all are 16dp tall.
     */
    private fun showPlatformTags(discountGameDetailsModel: DiscountGameDetailsModel) {
        mBinding.supportAreaLayout.setCenterShow(false)
        mBinding.supportAreaLayout.removeAllViews()
        val list = mutableListOf<DiscountSupportArea>()
        if (discountGameDetailsModel.is_ns == 1) {
            list.add(DiscountSupportArea(widthDp = 35f, heightDp = 16f, imgResId = R.drawable.icon_discount_ns))
        }
        if (discountGameDetailsModel.is_ns2 == 1) {
            list.add(DiscountSupportArea(widthDp = 40f, heightDp = 16f, imgResId = R.drawable.icon_discount_ns2))
        }
        if (discountGameDetailsModel.is_ps4 == 1) {
            list.add(DiscountSupportArea(widthDp = 39f, heightDp = 16f, imgResId = R.drawable.icon_discount_ps4))
        }
        if (discountGameDetailsModel.is_ps5 == 1) {
            list.add(DiscountSupportArea(widthDp = 39f, heightDp = 16f, imgResId = R.drawable.icon_discount_ps5))
        }
        if (discountGameDetailsModel.is_ps5_pro == 1) {
            list.add(DiscountSupportArea(widthDp = 79f, heightDp = 16f, imgResId = R.drawable.icon_discount_ps5_pro))
        }
        if (list.isNotEmpty()) {
            list.forEach {
                // An entry with a null or blank areaStr is drawn as its image, which the !!
                // requires to be set. Otherwise areaStr is drawn as a white label on a dark
                // rounded background.
                if (it.areaStr.isNullOrBlank()) {
                    val itemImg = ImageView(this).apply {
                        setImageResource(it.imgResId!!)
                    }
                    mBinding.supportAreaLayout.addView(itemImg, LinearLayout.LayoutParams(
                        CommonUtils.dpToPx(this@DiscountGameDetailsActivity, it.widthDp),
                        CommonUtils.dpToPx(this@DiscountGameDetailsActivity, it.heightDp)
                    ).apply {
                        // An 8dp right margin follows every badge, including the last one.
                        rightMargin = CommonUtils.dpToPx(this@DiscountGameDetailsActivity, 8f)
                    })
                } else {
                    val itemTView = RecShapeTextView(this).apply {
                        text = it.areaStr
                        setTextColor(Color.WHITE)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                        gravity = Gravity.CENTER
                        setLines(1)
                        ShapeDrawableHelper.applyShapeBackground(
                            mBinding.root.context, this,
                            backgroundColor = "#30362e".toColorInt(),
                            cornerRadius = 4f
                        )
                    }
                    mBinding.supportAreaLayout.addView(itemTView, LinearLayout.LayoutParams(
                        CommonUtils.dpToPx(this@DiscountGameDetailsActivity, it.widthDp),
                        CommonUtils.dpToPx(this@DiscountGameDetailsActivity, it.heightDp)
                    ).apply {
                        rightMargin = CommonUtils.dpToPx(this@DiscountGameDetailsActivity, 8f)
                    })
                }
            }
        }
    }

    /**
     * Asks the base class for dark status-bar text over this light page.
     */
    override fun isImmersionBarDarkFont(): Boolean {
        return true
    }

    /**
     * The buy-card URL is worked out before the null check, so a null model also clears the cache
     * and hides the button. The page-view event is reported in both cases as well.
     */
    @SuppressLint("SetTextI18n")
    fun notifyDataSet(discountGameDetailsModel: DiscountGameDetailsModel?) {
        mBinding.buyCardBtn.setVisible(!initBuyCardUrl(discountGameDetailsModel).isNullOrEmpty())

        AppHelper.reportAppEvent(
            BeanAppEventForAction(
                "discount_discount_game_detail_uv",
                BaseAppEventInfo.ActionExtraInfo(
                    platform = discountGameDetailsModel?.platformType,
                    shop_product_id = discountGameDetailsModel?.product_id,
                    shop_game_id = discountGameDetailsModel?.game_id,
                    from = mVM.from
                )
            )
        )

        mBinding.loadingSkeleton.showOrHideSkeletonLoading(false)
        // A null model shows the empty-data view in place of all content.
        if (discountGameDetailsModel == null) {
            mBinding.gameContentLyt.setVisible(false)
            mBinding.discountNoDataLyt.emptyDataTipRy.setVisible(true)
        } else {
            mBinding.gameContentLyt.setVisible(true)
            mBinding.discountNoDataLyt.emptyDataTipRy.setVisible(false)
            // With a localized name the English name moves to the second line
            var displayName: String? = discountGameDetailsModel.name_en
            var subName: String? = ""
            // For example, name "X" with name_en "Y" shows X as the main line and Y below it. With
            // a blank name, name_en becomes the main line and the second line is hidden.
            if (!discountGameDetailsModel.name.isNullOrBlank()) {
                subName = displayName
                displayName = discountGameDetailsModel.name
            }

            mBinding.gameNameChineseText.text = displayName
            AppUtils.helpers.setViewsShowOrGone(
                !subName.isNullOrBlank(),
                mBinding.gameNameEnglishText
            )
            mBinding.gameNameEnglishText.text = subName

            val infoBuilder = StringBuilder()
            if (!discountGameDetailsModel.pub_time.isNullOrBlank()) {
                // A pub_time containing a space keeps only the text before the first space. One
                // without a space is shown whole.
                if (discountGameDetailsModel.pub_time!!.indexOf(" ") > -1) {
                    val date = discountGameDetailsModel.pub_time!!.substring(0, discountGameDetailsModel.pub_time!!.indexOf(" "))
                    if (!date.isNullOrBlank()) {
                        infoBuilder.append("发行日：$date")
                    }
                } else {
                    infoBuilder.append("发行日：${discountGameDetailsModel.pub_time}")
                }
            }
            if (!discountGameDetailsModel.provider_name.isNullOrBlank()) {
                infoBuilder.append(" | ${discountGameDetailsModel.provider_name}")
            }
            // The info line is hidden when there is neither a release date nor a provider.
            AppUtils.helpers.setViewsShowOrGone(
                !infoBuilder.isNullOrBlank(),
                mBinding.gameInfoText
            )
            mBinding.gameInfoText.text = infoBuilder.toString()

            mBinding.gameDescText.text = discountGameDetailsModel.description

            // The score row appears only for platformType "ps" with a non-empty score. For "ns",
            // the caption below the score is blanked.
            mBinding.scoreNumRy.setVisible(
                !discountGameDetailsModel.score.isNullOrEmpty() &&
                        "ps" == discountGameDetailsModel.platformType
            )
            mBinding.scoreNumText.text = discountGameDetailsModel.score
            if ("ns" == discountGameDetailsModel.platformType) {
                mBinding.scoreInfoText.text = ""
            } else {
                mBinding.scoreInfoText.text = "PS商店详情评分"
            }

            showPlatformTags(discountGameDetailsModel)
            showGameCategories(discountGameDetailsModel.game_genres)
            // The arrow shows only when languages exist, which matches the languages click that
            // opens the popup only in that case.
            if (!discountGameDetailsModel.languages.isNullOrEmpty()) {
                ViewUtils.setCompoundDrawableFromRes(App.getAppContext(),
                    mBinding.supportLanguagesText, R.drawable.arrow_right_ic, 12, 12, 0, Gravity.END)
            } else {
                ViewUtils.setCompoundDrawableAround(App.getAppContext(),
                    mBinding.supportLanguagesText, null)
            }

            mBinding.supportChineseText.text = if (discountGameDetailsModel.isSupportChinese) "中文" else "-"
            mBinding.capacityText.text = if (!discountGameDetailsModel.game_size.isNullOrEmpty()) { discountGameDetailsModel.game_size } else { "-" }
            mBinding.playerNumText.text = if (!discountGameDetailsModel.players_num.isNullOrEmpty()) { discountGameDetailsModel.players_num } else { "-" }
            // The online row applies only to "ps" and the physical cartridge row only to "ns".
            // Their texts are set either way.
            mBinding.onlineLyt.setVisible("ps" == discountGameDetailsModel.platformType)
            mBinding.onlineEnabledText.text = if (discountGameDetailsModel.is_online == 1) "是" else "否"
            mBinding.physicalCassetteLyt.setVisible("ns" == discountGameDetailsModel.platformType)
            mBinding.physicalCassetteEnabledText.text = if (discountGameDetailsModel.real_card == 1) "有" else "无"

            // The background pager is built first, so it already has its pages when
            // buildTopFgBanner's selectTopFgBanner moves it to curBannerIndex.
            buildTopBgBanner(discountGameDetailsModel.screen_shots)
            buildTopFgBanner(discountGameDetailsModel.screen_shots)
            // The lists start collapsed to five rows, and the More rows expand them.
            showLowPriceList(discountGameDetailsModel.prices, false)
            showOtherVersionList(
                if ("ps" == discountGameDetailsModel.platformType) { discountGameDetailsModel.versions } else { null }, false
            )
            // This redraws the heart from is_wish. Through changeAddHeartState, it also reports
            // the wish-click event on each data load.
            changeAddHeartState(true)
        }
    }

    /**
     * Runs on the main thread because it finishes the activity. MsgChangeLjbAccTabBar, including
     * the one posted by this page's own boost button, closes the screen. Every other flag is
     * ignored, among them MsgDiscountHeartRefresh, which this class posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            MsgOperationEvent.MsgChangeLjbAccTabBar -> {
                finish()
            }
            else -> {
            }
        }
    }
}
