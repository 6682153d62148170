/*
 * Shows the detail page for one app. The binding and view model are built lazily, and initViews
 * sets up the screenshot list and tag row. initObservers wires the app-bar fade, the expand and
 * collapse buttons, and a scroll hook that resets links. initData shows a skeleton and asks the
 * view model for details, then notifyDataSet renders them. notifyDataSet fills the header, tags,
 * info rows, link text and screenshots. It then sets the page state to EMPTY or CONTENT, and the
 * state listener in provideMultiStateView expands the app bar only when the state is CONTENT.
 */
package ui.smallTool

import adapter.GameDetailImageAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.imageloader.ImageLoaderFactory
import com.android.puy.puymvpjava.imageloader.ImageLoaderOptions
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.google.android.material.appbar.AppBarLayout
import com.kennyc.view.MultiStateView
import com.litesuits.common.utils.d_2
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.AppDetailsBinding
import app.ui.binding.LayoutStateEmptyBinding
import dimen.DimenUtils
import imageloading.ImageLoadListener
import jp.wasabeef.blurry.Blurry
import kotlin.math.absoluteValue
import models.GameDetailsInfoBean
import ui.BaseActivity
import utils.AppUtils
import utils.CommonUtils
import utils.ShapeDrawableHelper
import utils.TextLinkToolUtil
import utils.ViewLayoutHelper
import utils.bindSingleClick
import utils.showOrHideSkeletonLoading
import widget.imageviewer.ImageViewer

/**
 * @description:应用详情界面
 */
class AppDetailsActivity : BaseActivity<AppDetailsBinding, AppDetailsViewModel>() {

    /**
     * Inflated on first access; the base class reaches it through the mBinding override below.
     */
    private val mBindingDelegate by lazy {
        AppDetailsBinding.inflate(layoutInflater)
    }
    override val mBinding: AppDetailsBinding get() = mBindingDelegate
    /**
     * Created on first access of mVM, like the binding above.
     */
    private val mVMDelegate by lazy { AppDetailsViewModel() }
    override val mVM: AppDetailsViewModel get() = mVMDelegate

    /**
     * Last alpha ratio applied to the toolbar. It starts at -1, which no real ratio equals, so the
     * first offset event is always applied.
     */
    private var preAlphaVal = -1f

    override fun initViews() {
        val gameShotLayoutManager = LinearLayoutManager(this@AppDetailsActivity).apply {
            // 0 is the horizontal orientation, so screenshots scroll sideways.
            orientation = 0
        }
        mBinding.gameShotRv.layoutManager = gameShotLayoutManager
        // Keeps the horizontal list out of nested scrolling, so it does not drive the outer
        // scrolling container.
        mBinding.gameShotRv.isNestedScrollingEnabled = false
        //标签区域
        val tagListLayoutManager = LinearLayoutManager(this@AppDetailsActivity).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.tagAreaLy.setCenterShow(false)//false: 从左开始显示,true:居中显示
    }

    override fun initObservers() {
        super.initObservers()

        mBinding.hideBackLy.bindSingleClick {
            finish()
        }

        var offSetAlphaVal: Float
        // p1 is 0 when the bar is fully expanded and -totalScrollRange when it is fully collapsed,
        // so the ratio runs from 0 to 1. Example: offset -150 with a range of 300 gives 0.5.
        mBinding.appBarLy.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { p0, p1 ->
            //p1,偏移量,绝对值才是实际距离
         offSetAlphaVal = (p1.absoluteValue).times(1.0f).
                         div(p0!!.totalScrollRange)
            AppUtils.helpers.logLongMessage("=====${p1}=====${p0!!.totalScrollRange}======>$offSetAlphaVal")

            // Repeated offsets are skipped so the background and title are not reset for the same
            // value.
            if(offSetAlphaVal == preAlphaVal) return@OnOffsetChangedListener
            preAlphaVal = offSetAlphaVal
            //根据百分比 透明值计算
            val alph = (0xff * offSetAlphaVal).toInt()
            // The ratio is scaled to 0..255; for example, 0.5 gives alpha 127 on a white
            // background.
            mBinding.hideToolBarLy.setBackgroundColor(Color.argb(alph, 0xff, 0xff, 0xff))
            // Exact float matches only: the title is cleared at exactly 0 and set at exactly 1.
            // Any ratio in between leaves the title as it was.
            when(offSetAlphaVal) {
                //完全透明
                 0f -> { mBinding.hideTitleLy.setText("") }
                //完全不透明
                1f -> {
                    // Falls back to "Unknown" when the name view's text is null.
                    mBinding.hideTitleLy.setText(mBinding.gameNameT.text?: "Unknown")
                }
                else -> {
                    //do nothing
                }
            }
        })

        // Expanding shows the full text and the collapse button, and hides the short text and the
        // expand button.
        mBinding.updateInfoExpendButton.bindSingleClick {
            AppUtils.helpers.setViewsShowOrGone(true,mBinding.updateInfoExpendText,mBinding.updateInfoCollapseButton)
            AppUtils.helpers.setViewsShowOrGone(false,mBinding.updateInfoCollapseText,mBinding.updateInfoExpendButton)
        }

        // The mirror of the expand handler: it restores the short text and the expand button.
        mBinding.updateInfoCollapseButton.bindSingleClick {
            AppUtils.helpers.setViewsShowOrGone(false,mBinding.updateInfoExpendText,mBinding.updateInfoCollapseButton)
            AppUtils.helpers.setViewsShowOrGone(true,mBinding.updateInfoCollapseText,mBinding.updateInfoExpendButton)
        }
        // Same expand and collapse pattern as the update log, applied to the intro section.
        mBinding.gameIntroduceExpendButton.bindSingleClick {
            AppUtils.helpers.setViewsShowOrGone(true,mBinding.gameIntroduceExpendText,mBinding.gameIntroduceCollapseButton)
            AppUtils.helpers.setViewsShowOrGone(false,mBinding.gameIntroduceCollapseText,mBinding.gameIntroduceExpendButton)
        }

        mBinding.gameIntroduceCollapseButton.bindSingleClick {
            AppUtils.helpers.setViewsShowOrGone(false,mBinding.gameIntroduceExpendText,mBinding.gameIntroduceCollapseButton)
            AppUtils.helpers.setViewsShowOrGone(true,mBinding.gameIntroduceCollapseText,mBinding.gameIntroduceExpendButton)
        }
        //滚动时重置文本区域超链接的点击状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener needs API 23, so on older devices scrolling never
            // resets link state.
            mBinding.nsvContainer.setOnScrollChangeListener(object :
                View.OnScrollChangeListener {
                @SuppressLint("SuspiciousIndentation")
                override fun onScrollChange(
                    v: View,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    //当滚动条位置变化时触发的事件
                    AppUtils.helpers.logLongMessage("===Stephen=======setOnScrollChangeListener====Link==>action")
                    val textView1 = mBinding.updateInfoExpendText
                    val textView2 = mBinding.updateInfoCollapseText
                    val textView3 = mBinding.gameIntroduceExpendText
                    val textView4 = mBinding.gameIntroduceCollapseText
                    // All four link views are reset on every scroll event, visible or not.
                    textViewResetLinkMovement(textView1,textView2,textView3,textView4)
                }
            })
        }


    }

    private fun textViewResetLinkMovement(vararg textViewAry: TextView) {
        for (textV in textViewAry) {
            // Only views whose movement method is TextLinkToolUtil.MyLinkMovementMethod are
            // touched; other views are skipped.
            if (textV.movementMethod != null && textV.movementMethod is TextLinkToolUtil.MyLinkMovementMethod) {
                (textV.movementMethod as TextLinkToolUtil.MyLinkMovementMethod).markSelection(true)

            }
        }
    }

    /**
     * Kept so the screenshot click handler can read the full image list after rendering.
     */
    private var gameInfoDetail: GameDetailsInfoBean? = null
    override fun initData() {
        //骨架屏动画效果
        mBinding.loadingSkeleton.showOrHideSkeletonLoading(true,
            R.layout.layout_skeleton_game_details,backSkeletonViewId = R.id.skeletonBackImgV, backActivity = this)
        //获取数据
        mVM.getGameDetailInfo {
            //通知更新游戏详情数据
            notifyDataSet(it)
        }
        // Reported on each initData call, whatever the load result.
        AppUtils.helpers.reportPageView(this,"appdetails_uv")
    }

    @SuppressLint("SetTextI18n")
    private fun notifyDataSet(gameInfoDetail: GameDetailsInfoBean?) {
        // The skeleton is removed through the helper after a 1500 ms delay, even when the detail
        // is null.
        AppUtils.helpers.runDelayedAfterLoading(1500L) {
            mBinding.loadingSkeleton.showOrHideSkeletonLoading(false)
        }

        this.gameInfoDetail = gameInfoDetail
        // When the detail is null, all rendering below is skipped and only the page state changes.
        gameInfoDetail?.let( fun(gameInfo) {
            //标题
            mBinding.gameNameT.text = gameInfo.cn_name
            //加载icon 和装饰背景
            val iconImgV = mBinding.gameIconImgV
            // The icon is requested at 66x66. The blurred backdrop is built only when the callback
            // gets a drawable that is not a local resource.
            AppUtils.helpers.loadImageWithCallback(this@AppDetailsActivity, iconImgV, gameInfo.game_icon, 66f, 66f) { drawable, isLocalRes ->
                if (drawable != null && !isLocalRes) {
                    // Blurring goes ahead only if d_2.p returns a non-null bitmap.
                    val roundBitmap =
                        d_2.p(drawable)
                    if (roundBitmap != null) {
                        // Blurs the bitmap with radius 10, tints it with color_white_80, and
                        // renders it asynchronously into topContentImgV.
                        Blurry.with(this@AppDetailsActivity)
                            .radius(10)
                            .color(ContextCompat.getColor(this@AppDetailsActivity,
                                R.color.color_white_80
                            ))
                            // Blurry 4 has no ready listener: into() below puts the blurred image on topContentImgV
                            .async()
                            .from(roundBitmap)
                            .into(mBinding.topContentImgV)
                    }
                }
            }
            //标签列表(设置标签...)
            mBinding.tagAreaLy.removeAllViews()
            // The row was emptied just above, so a second render does not stack old tags.
            gameInfo.game_tags?.let { tagList ->
                if (tagList.isNullOrEmpty().not() ) {
                    for (tag in tagList) {
                        // Null tags and tags with a null name are skipped and do not count toward
                        // the limit.
                        if (tag == null) {
                            continue
                        }
                        val tag_name: String? = tag.tag_name
                        tag_name?.let {
                            val validTagLimit = 3
                            // At most three tag views are added; later tags are still iterated but
                            // dropped.
                            if (mBinding.tagAreaLy.getChildCount() < validTagLimit) {
                                val tagView = RecShapeTextView(this@AppDetailsActivity).also {
                                    // Each name is shortened to 6 by the ellipsize helper and
                                    // prefixed with "# ".
                                    it.text = "# ${AppUtils.helpers.ellipsize(tag_name, 6)}"
                                    it.setTextColor(Color.parseColor("#888888"))
                                    it.setTextSize(12f)
                                    it.setGravity(Gravity.CENTER)
                                    // Horizontal padding of 10 dp on each side, with no vertical
                                    // padding.
                                    it.setPadding(ShapeDrawableHelper.instance.dpToPx(this@AppDetailsActivity, 10f), 0, ShapeDrawableHelper.instance.dpToPx(this@AppDetailsActivity, 10f), 0)
                                    it.setLines(1)
                                    //边框
                                    ShapeDrawableHelper.instance.applyShapeBackground(this@AppDetailsActivity,it,strokeWidthDp = 2,strokeColorInt =
                                        Color.parseColor("#B2B2B2"),radiusDp = 10.5f )
                                }
                                // Each tag is 22 dp tall and wraps its width, with an 8 dp gap on
                                // its left.
                                val params: LinearLayout.LayoutParams =
                                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,CommonUtils.dpToPx(this@AppDetailsActivity,22f))
                                        .apply {
                                            leftMargin = CommonUtils.dpToPx(this@AppDetailsActivity,8f)
                                        }
                                mBinding.tagAreaLy.addView(tagView,params)
                            }
                        }
                    }
                }
            }
            //信息板块数据
            //版本：1.0.8.928
            if (gameInfo.game_version.isNullOrBlank().not()) {
                // Blank fields leave the text view as it was, so its layout text stays.
                mBinding.infoVersionT.text = "版本：${gameInfo.game_version}"
            }
            //日期：2019-12-30
            if (gameInfo.update_date.isNullOrBlank().not()) {
                mBinding.infoUpdateDateT.text = "日期：${gameInfo.update_date}"
            }
            //开发商：FUNCOM DEVELOPS
            if (gameInfo.official_creator.isNullOrBlank().not()) {
                mBinding.infoDevelopmentT.text = "开发者详情：${gameInfo.official_creator}"
            }
            //请求：Users must be logge...
            if (gameInfo.official_system_require.isNullOrBlank().not()) {
                mBinding.infoSysRequireT.text = "系统要求：${gameInfo.official_system_require}"
            }
            //包大小：333.14MB
            if (gameInfo.game_file_size.isNullOrBlank().not()) {
                mBinding.infoPackageSizeT.text ="包大小：${gameInfo.game_file_size}"
            }
            //根据板块数据,显示或隐藏
            AppUtils.helpers.setViewsShowOrGone((gameInfo.game_version.isNullOrBlank() && gameInfo.update_date.isNullOrBlank() && gameInfo.official_creator.isNullOrBlank() && gameInfo.official_system_require.isNullOrBlank() && gameInfo.game_file_size.isNullOrBlank()).not(),mBinding.gameInfoLy)
            // The update and intro sections follow their own text being non-blank.
            AppUtils.helpers.setViewsShowOrGone(!(gameInfo.game_update_logs.isNullOrBlank()),mBinding.updateInfoLy)
            AppUtils.helpers.setViewsShowOrGone(!(gameInfo.game_intro.isNullOrBlank()),mBinding.gameIntroduceLy)

            // One TextLinkToolUtil instance renders all four link text views.
            val spanBuilder = TextLinkToolUtil()

            gameInfo.apply {
                //更新内容，游戏介绍
                if (gameInfo.game_update_logs.isNullOrBlank().not()) {
                    // The same log is rendered into both the full and the short view. A tapped
                    // link opens a web view with the clicked URL.
                    spanBuilder.highlightLinks(this.game_update_logs!!, textView = mBinding.updateInfoExpendText,clickText = {index,clickUrl ->
                        //打开网页
                        CommonUtils.openWebView(this@AppDetailsActivity,clickUrl,"",true)
                    })

                    spanBuilder.highlightLinks(this.game_update_logs!!, textView = mBinding.updateInfoCollapseText,clickText = {index,clickUrl ->
                        //打开网页
                        CommonUtils.openWebView(this@AppDetailsActivity,clickUrl,"",true)
                    })

                    // Posted so lineCount is read after layout. At 7 or more lines the expand
                    // button shows; at 6 it stays hidden.
                    mBinding.updateInfoCollapseText.post {
                        val desLineCount = mBinding.updateInfoCollapseText.lineCount;
                        val isUpdateInfoExpend = desLineCount >= 7
                        AppUtils.helpers.setViewsShowOrGone(isUpdateInfoExpend,mBinding.updateInfoExpendButton)
                    }

                }

                if (gameInfo.game_intro.isNullOrBlank().not()) {
                    // Same as the update log: the intro goes into both views, and tapped links
                    // open a web view.
                    spanBuilder.highlightLinks(this.game_intro.orEmpty(), textView = mBinding.gameIntroduceExpendText,clickText = {index,clickUrl ->
                        //打开网页
                        CommonUtils.openWebView(this@AppDetailsActivity,clickUrl,"",true)
                    })

                    spanBuilder.highlightLinks(this.game_intro.orEmpty(), textView = mBinding.gameIntroduceCollapseText,clickText = {index,clickUrl ->
                        //打开网页
                        CommonUtils.openWebView(this@AppDetailsActivity,clickUrl,"",true)
                    })
                    // Same post-layout line check as the update log, here deciding the intro's
                    // expand button.
                    mBinding.gameIntroduceCollapseText.post {
                        val desLineCount = mBinding.gameIntroduceCollapseText.lineCount;
                        val isUpdateInfoExpend = desLineCount >= 7
                        AppUtils.helpers.setViewsShowOrGone(isUpdateInfoExpend,mBinding.gameIntroduceExpendButton)
                    }

                }
            }

            //游戏快照
            val gameShotAdapter = GameDetailImageAdapter(this@AppDetailsActivity,if(gameInfoDetail?.image_style == "horizontal") 2 else 1).apply {
                // When image_style is "horizontal" the adapter gets 2, otherwise 1. Fast repeat
                // taps are ignored by the isFastClick check.
                setOnItemClickListener(object : GameDetailImageAdapter.OnItemClickListener{
                    override fun onClick(view: View, position: Int, item: String) {
                        if(CommonUtils.isFastClick())
                            return
                        // The viewer gets the full image list held in the field, not the trimmed
                        // list given to the adapter.
                        ImageViewer.Builder(this@AppDetailsActivity, this@AppDetailsActivity.gameInfoDetail!!.game_image_list,
                            ImageLoadListener<String> { imageView, imageUrl ->
                                if (imageView != null) {

                                    // Each image in the viewer is loaded with CENTER scaling.
                                    val options = ImageLoaderOptions.Builder.create().scaleType(ImageView.ScaleType.CENTER)

                                    ImageLoaderFactory.getLoader().loadImage(
                                        imageView,
                                        imageUrl,
                                        options,
                                        false
                                    )
                                }
                            }).setTransitionDuration(position)
                            .setZoomable(true)//开启手势拖动放大图片
                            .setFullScreen(false)
                            .setPaddingAll(DimenUtils.dpToPx(40f))
                            .setShowIndicator(true)
                            .showWithAnimation(true)

                    }

                })
            }
            // A null or empty list hides the screenshot section, and no adapter is attached.
            if(gameInfo.game_image_list.isNullOrEmpty()) {
                AppUtils.helpers.setViewsShowOrGone(false,mBinding.gameShotLy)
            }else {
                mBinding.gameShotRv.adapter = gameShotAdapter
                // Shows at most seven thumbnails; for example, 10 images gives the first 7,
                // indices 0 to 6.
                val imgPathLis: List<String?>? =
                    (if (gameInfo.game_image_list!!.size > 7) gameInfo.game_image_list!!.subList(0, 7) else gameInfo.game_image_list)
                gameShotAdapter.setData(imgPathLis)

            }

            //延迟后滚动回顶部
            Handler().postDelayed({
                // After 300 ms the container is scrolled back to the top, once the content set
                // above has settled.
                mBinding.nsvContainer.scrollTo(0,0)
            }, 300
            )


            //初始化按钮的游戏数据
            mVM.gameDataBase?.let {
                // The main button gets its game data only when the view model holds a non-null
                // gameDataBase.
                mBinding.accMainBtn.gameData = it
            }

        })
        // Set after rendering: a null detail shows the EMPTY view, anything else shows CONTENT.
        mVM.updatePageState(if (gameInfoDetail == null) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT)
    }


    /**
     * Registers custom views for two states, NoNet and EMPTY. Each is built from
     * LayoutStateEmptyBinding with a 252x142 icon and a 35 top margin on the message.
     */
    override fun provideMultiStateView(): MultiStateView {
        return mBinding.multiStateV.apply {
            val emptyBinding = LayoutStateEmptyBinding.inflate(layoutInflater)
            emptyBinding.iconIv.setImageResource(R.drawable.pic_no_net_work)
            ViewLayoutHelper.instance.setViewSize(this@AppDetailsActivity, emptyBinding.iconIv, 252f, 142f)
            emptyBinding.msgTv.text = getString(R.string.no_net_hint)
            ViewLayoutHelper.instance.setViewMargins(this@AppDetailsActivity, emptyBinding.msgTv, top = 35f)
            // The no-network view uses the no-network image and the no_net_hint string.
            setViewForState(emptyBinding.root, MultiStateView.ViewState.NoNet, false)

            val emptyBinding2 = LayoutStateEmptyBinding.inflate(layoutInflater)
            emptyBinding2.iconIv.setImageResource(R.drawable.icon_not_have_game)
            ViewLayoutHelper.instance.setViewSize(this@AppDetailsActivity, emptyBinding2.iconIv, 252f, 142f)
            emptyBinding2.msgTv.text = "暂无应用信息"
            ViewLayoutHelper.instance.setViewMargins(this@AppDetailsActivity, emptyBinding2.msgTv, top = 35f)
            // The empty view uses a fixed message and the no-game icon.
            setViewForState(emptyBinding2.root, MultiStateView.ViewState.EMPTY, false)

            setListener( object :
                MultiStateView.StateListener {
                // Any state other than CONTENT collapses the app bar, so the header only opens
                // once content is shown.
                override fun onStateChanged(viewState: MultiStateView.ViewState) {
                    //仅在内容状态时展开AppBar
                    mBinding.appBarLy.setExpanded(viewState == MultiStateView.ViewState.CONTENT)
                }

            })
        }
    }

}
