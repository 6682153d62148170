/*
 * Builds the small-tools page: platform discount counts with blurred cover backgrounds, PS Plus
 * free and hot-game cards, a four-column grid fed by the view model's adapter, and an optional
 * third-party account card. initData asks the view model for the customize list, while each
 * onSupportVisible requests the counts and re-queries bind info through the platform card manager.
 * The counts request runs once and is guarded by isSetBlurryBgFinish. Count entries are dispatched
 * by their name to the matching views, and the ps, ns and xbox covers go through setBlurryImage.
 * Login and logout events call mVM.initData, and main-thread MsgOperationEvent messages refresh
 * the red dot or the bind card.
 */
package ui.fragments.smallTool

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.event.RxBus
import com.android.puy.puymvpjava.imageloader.ImageLoadOptions
import com.android.puy.puymvpjava.imageloader.ImageLoadTarget
import com.android.puy.puymvpjava.imageloader.ImageLoader
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.SmallToolBinding
import events.LoginSuccessEvent
import events.MsgOperationEvent
import app.ext.setVisible
import jp.wasabeef.blurry.Blurry
import models.GameDiscountNumModel
import models.UserIsBindInfoBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.ActivityNavigator
import ui.discount.DiscountListActivity
import ui.fragments.BaseFragment
import ui.smallTool.recommend.RecommendGameListActivity
import utils.AppUtils
import utils.BitmapUtils
import utils.PlatformCardManager
import utils.ViewUtils
import utils.bindSingleClick
import utils.dip2px
import widget.MyGridLayoutManager

/**
 * 小工具页面
 */
class SmallToolFragment : BaseFragment<SmallToolBinding, SmallToolViewModel>() {
    /**
     * Inflated from the fragment's layoutInflater on first access, so every later access reuses
     * the same views.
     */
    override val mBinding by lazy { SmallToolBinding.inflate(layoutInflater) }
    override val mVM by lazy { SmallToolViewModel() }

    /**
     * Set to true; onMsgOperationEvent below is declared as an EventBus subscriber.
     */
    override var useEventBus = true

    /**
     * Only the customize list is requested here; the counts and covers are requested from
     * onSupportVisible instead.
     */
    override fun initData() {
        mVM.getCustomizeList()
    }

    /**
     * Guards loadGameDiscountNum so the counts and covers load only once, even though
     * onSupportVisible calls it on every visit. It is reset when the response has no data or a blur
     * capture fails, so the next visit loads again.
     */
    private var isSetBlurryBgFinish = false

    @SuppressLint("SetTextI18n")
    private fun loadGameDiscountNum() {
        if (isSetBlurryBgFinish) return
        // The flag is set before the asynchronous request starts, so a second visit while the
        // request is in flight does not start another one.
        isSetBlurryBgFinish = true

        // The report runs only when a load actually starts, not on every visit.
        AppUtils.reportEvent(context, "toollist_uv")

        mVM.getGameDiscountNum {

            val time = it?.update_at
            // A null response or a blank update_at hides both labels. Both labels always show the
            // same time text.
            if (time.isNullOrBlank()) {
                mBinding.discountCountUpdateTimeTv.setVisible(false)
                mBinding.recommendCountUpdateTimeTv.setVisible(false)
            } else {
                mBinding.discountCountUpdateTimeTv.setVisible(true)
                mBinding.recommendCountUpdateTimeTv.setVisible(true)
                mBinding.discountCountUpdateTimeTv.text = "上次更新 ${time}"
                mBinding.recommendCountUpdateTimeTv.text = "上次更新 ${time}"
            }

            // Null or empty data clears the guard and leaves the callback, so the next visit loads
            // again. The time labels above have already been updated at that point.
            val platformDataList: List<GameDiscountNumModel.Data> = it?.data.takeUnless { d -> d.isNullOrEmpty() } ?: run {
                isSetBlurryBgFinish = false
                return@getGameDiscountNum
            }
            for (platformData in platformDataList) {
                // Entries without a name are skipped. Names matching no branch below are ignored.
                val platformName = platformData.name ?: continue
                when (platformName) {
                    "ps" -> {
                        ImageLoader.get().load(
                            context,
                            platformData.cover,
                            ImageLoadOptions.Builder(R.drawable.icon_replace, R.drawable.icon_replace).setScaleType(ImageView.ScaleType.CENTER_CROP),
                            object : ImageLoadTarget() {
                                // A failed load keeps the placeholder and does not reset the
                                // guard, so it is not retried on later visits.
                                override fun onLoadFailed(errorDrawable: Drawable?) {}
                                override fun onLoadReady(drawable: Drawable?) {
                                    setBlurryImage(drawable, mBinding.imagePs, mBinding.imagePsBlurry)
                                }
                            }
                        )
                        // The count text is set right away and does not wait for the cover image
                        // to load.
                        mBinding.textPs.text = "${platformData.num}款"
                    }

                    "ns" -> {
                        ImageLoader.get().load(
                            context,
                            platformData.cover,
                            ImageLoadOptions.Builder(R.drawable.icon_replace, R.drawable.icon_replace).setScaleType(ImageView.ScaleType.CENTER_CROP),
                            object : ImageLoadTarget() {
                                override fun onLoadFailed(errorDrawable: Drawable?) {}
                                override fun onLoadReady(drawable: Drawable?) {
                                    setBlurryImage(drawable, mBinding.imageNs, mBinding.imageNsBlurry)
                                }
                            }
                        )
                        mBinding.textNs.text = "${platformData.num}款"
                    }

                    "xbox" -> {
                        ImageLoader.get().load(
                            context,
                            platformData.cover,
                            ImageLoadOptions.Builder(R.drawable.icon_replace, R.drawable.icon_replace).setScaleType(ImageView.ScaleType.CENTER_CROP),
                            object : ImageLoadTarget() {
                                override fun onLoadFailed(errorDrawable: Drawable?) {}
                                override fun onLoadReady(drawable: Drawable?) {
                                    setBlurryImage(drawable, mBinding.imageXBox, mBinding.imageXBoxBlurry)
                                }
                            }
                        )

                        // A null or zero count shows the coming-soon text instead, e.g. num 0
                        // gives "敬请期待" and num 5 gives "5款".
                        if ((platformData.num ?: 0) > 0) {
                            mBinding.textXBox.text = "${platformData.num.toString()}款"
                        } else {
                            mBinding.textXBox.text = "敬请期待"
                        }
                    }

                    "ps_plus_free_count" -> {
                        //PS Plus喜加一
                        Glide.with(mBinding.psPlusFreeBgIv)
                            .load(platformData.cover)
                            .placeholder(R.drawable.icon_game_acc_loading_new)
                            .into(mBinding.psPlusFreeBgIv)

                        // This card is loaded straight through Glide into its view, with no fade
                        // or blur step.
                        mBinding.psPlusFreeCountTv.text = "共${platformData.num}款"
                    }

                    "hot_count" -> {
                        //热销游戏
                        Glide.with(mBinding.todayHotBgIv)
                            .load(platformData.cover)
                            .placeholder(R.drawable.icon_game_acc_loading_new)
                            .into(mBinding.todayHotBgIv)

                        mBinding.todayHotCountTv.text = "共${platformData.num}款"
                    }
                }
            }
        }
    }

    /**
     * A non-null drawable is set on the image and fades from 0.5 to full opacity over 800 ms. With
     * a null drawable the image is left unchanged. In both cases the blur step is posted to run on
     * the UI thread after the queued view work. It passes the overlay view to
     * BitmapUtils.captureBitmap, then blurs that bitmap back into the overlay.
     */
    fun setBlurryImage(drawable: Drawable?, image: ImageView, imageBlurry: RoundedImageView) {
        if (drawable != null) {
            val alphaAnimationShow = AlphaAnimation(0.5f, 1.0f).also {
                it.duration = 800
            }
            image.startAnimation(alphaAnimationShow)
            image.setImageDrawable(drawable)
        }

        image.post {
            val bmp: Bitmap? = BitmapUtils.captureBitmap(_mActivity, imageBlurry)
            // A null capture resets the guard, so the next visit reloads every count and cover.
            if (bmp != null) {
                // Blurry uses radius 8 with a color_white_5 tint over the captured bitmap.
                val blurryIv = imageBlurry
                // 对截取的图片做模糊处理后显示
                Blurry.with(context)
                    .radius(8)
                    .color(ContextCompat.getColor(_mActivity, com.qeeyou.apps.android.onlinetreasure.R.color.color_white_5))
                    .from(bmp)
                    .into(blurryIv)
                // The corner radii are given as top-left, top-right, bottom-left, bottom-right, so
                // only the two bottom corners are rounded by 8 dp.
                blurryIv.setCornerRadius(
                    0f,
                    0f,
                    AppUtils.dpToPx(8F, context).toFloat(),
                    AppUtils.dpToPx(8F, context).toFloat()
                )
            } else {
                isSetBlurryBgFinish = false
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initObservers() {
        // Besides the click handlers, this subscribes to LoginSuccessEvent through RxBus. A login
        // triggers mVM.initData, not a reload of the counts, which stays guarded by
        // isSetBlurryBgFinish.
        super.initObservers()
        //PS折扣
        mBinding.relPs.bindSingleClick {
            // The "platform" extra uses the same keys as the count entries' names.
            ActivityNavigator.from(_mActivity)
                .to(DiscountListActivity::class.java)
                .putString("platform", "ps")
                .start()
        }

        //NS折扣
        mBinding.relNs.bindSingleClick {
            // Same target as the PS card, with the "ns" platform key.
            ActivityNavigator.from(_mActivity)
                .to(DiscountListActivity::class.java)
                .putString("platform", "ns")
                .start()
        }

        //热销游戏
        mBinding.todayHotLyt.bindSingleClick {
            // If the fragment is no longer attached to an activity, the click does nothing.
            val activity = this.activity ?: return@bindSingleClick
            ActivityNavigator.from(activity)
                .to(RecommendGameListActivity::class.java)
                .putBoolean("isHotGameList", true)
                .start()
        }

        //推荐游戏（非热销）
        mBinding.topSwitchLyt.bindSingleClick {
            // The same list screen as the hot card, with isHotGameList false selecting the non-hot
            // list.
            val activity = this.activity ?: return@bindSingleClick
            ActivityNavigator.from(activity)
                .to(RecommendGameListActivity::class.java)
                .putBoolean("isHotGameList", false)
                .start()
        }

        //订阅登录成功通知
        RxBus.getDefault().observe(context, LoginSuccessEvent::class.java)
            .subscribe {
                //登录成功后更新数据
                mVM.initData()
            }
    }

    override fun initViews() {
        super.initViews()

        // 顶部留出状态栏高度
        ViewUtils.setViewMargins(
            context,
            mBinding.contentLy, top = ImmersionBar.getStatusBarHeight(this).toFloat(), isDp = false
        )

        // The grid has four columns and vertical orientation, with its scrollEnabled flag turned
        // off.
        val gridLayoutManager = MyGridLayoutManager(context, 4)
        gridLayoutManager.scrollEnabled = false
        gridLayoutManager.orientation = RecyclerView.VERTICAL

        mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each item gets a 20 dp bottom gap, converted to pixels for the current screen
                // density.
                outRect.bottom = requireContext().dip2px(20F)
            }
        })
        mBinding.recyclerView.layoutManager = gridLayoutManager
        mBinding.recyclerView.adapter = mVM.initAdapter(_mActivity)
        // The red dot is hidden only once the Hawk key exists. Whether the key is present decides
        // this, not its stored value.
        mBinding.discountingRedPointV.setVisible(
            !Hawk.contains("KeyDiscountingRedPointNotShow")
        )

        // 绑定第三方账户卡片的初始化
        if (AppUtils.getSystemConfig("ENABLE_BIND_THIRD_PARTY_ACCOUNT") == "1") {
            // The card manager is created only when the system config value is exactly "1".
            // Otherwise every platformCardManager?. call in this class does nothing.
            mVM.platformCardManager = PlatformCardManager(_mActivity, mBinding.platformCardFy)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent?) {
        // A null event gives a null flag, which matches none of the branches.
        val flag = msgEvent?.flag
        if (flag == MsgOperationEvent.MsgLogoutEventInfo) {
            mVM.initData()
        } else if (flag == MsgOperationEvent.MsgNoReadNumForToolsUpdate) {
            mBinding.discountingRedPointV.setVisible(
                !Hawk.contains("KeyDiscountingRedPointNotShow")
            )
        } else if (flag == MsgOperationEvent.MsgPlatformDataInfoRefresh) {
            // 绑定第三方账户卡片——刷新绑定信息

            val data = if (msgEvent?.param0 != null && msgEvent.param0 is UserIsBindInfoBean.Data)
                // A param0 of any other type becomes null, and that null is still passed to
                // updateBindInfo.
                msgEvent.param0 as UserIsBindInfoBean.Data
            else null
            // 1. 把账号信息放到卡片管理器
            mVM.platformCardManager?.currentTabIndex?.let { mVM.platformCardManager?.updateBindInfo(it, data) }

            // 2. 刷新页面
            mVM.platformCardManager?.refreshCard(_mActivity, mVM.platformCardManager?.currentTabIndex)
        }
    }

    /**
     * The counts request is guarded, but the bind-info query runs on every visit. It queries tab
     * 0, and its callback refreshes the card at index 1.
     */
    override fun onSupportVisible() {
        // 刷新游戏折扣等数量
        loadGameDiscountNum()

        // 绑定第三方账户卡片——查询绑定信息
        mVM.platformCardManager?.queryBindInfo(_mActivity, 0, { _, _ ->
            mVM.platformCardManager?.refreshCard(_mActivity, 1)
        })

        // The base visibility handling runs only after both requests have been issued.
        super.onSupportVisible()
    }

}
