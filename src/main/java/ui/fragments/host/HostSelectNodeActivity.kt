/*
 * Hosts the node-selection screen as a bottom panel over a dimmed background, wiring its views to
 * the HostSelectNodeViewModel, which builds every list adapter and drives the screen through
 * LiveData. initViews sets up four lists and starts the entry animation, and initData and
 * onNewIntent load data from the launching intent. initObservers sends clicks to the view model
 * and turns its LiveData into visibility, loading and scroll changes. Closing always goes through
 * execClosePage: an exit animation runs, the activity finishes, and acceleration starts only when
 * the posted model carries a non-blank ljbMac.
 */
package ui.fragments.host

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NodeSelectBinding
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import events.post
import app.ext.setVisible
import models.AccConfigModel
import navigation.ActivityNavigator
import network.NetworkHelper
import ui.BaseActivity
import ui.otherPage.CommWebActivity
import utils.AccManager
import utils.AppUtils
import utils.CommonUtils
import utils.ViewUtils as LayoutUtils
import utils.ViewUtils
import utils.bindSingleClick
import widget.CenterLayoutManager
import widget.MyGridLayoutManager
import widget.QyButton

class HostSelectNodeActivity :
    BaseActivity<NodeSelectBinding, HostSelectNodeViewModel>() {

    /**
     * Built on first access with no locking, so it should only be touched from the main thread.
     */
    override val mBinding: NodeSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        NodeSelectBinding.inflate(layoutInflater)
    }
    override val mVM: HostSelectNodeViewModel by viewModels<HostSelectNodeViewModel>()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onEnterCreate(savedInstanceState: Bundle?) {
        // On every API level except 26 the screen is locked to portrait. onResume repeats this so
        // the lock is applied again each time the activity returns.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    override fun initViews() {
        AppUtils.setViewsShowOrGone(
            AccManager.getInstance().isCurLjbFirmwareSupported(), mBinding.aboutMultiZoneService
        )
        // The background closes the page when clicked. It stays disabled until the fade-in in
        // startEnterAnim ends, so taps during the fade are ignored.
        mBinding.mainBgView.isEnabled = false
        ViewUtils.setRadius(mBinding.imageHelp, 100)
        ViewUtils.setRadius(mBinding.imageGameDelayClose, 50)

        val gameAreaLayoutManager = CenterLayoutManager(this)
        gameAreaLayoutManager.orientation = RecyclerView.HORIZONTAL
        mBinding.recyclerViewGameArea.layoutManager = gameAreaLayoutManager
        // The game area lists, node list and mode list all get their adapters from the view model,
        // which keeps their data and selection.
        mBinding.recyclerViewGameArea.adapter = mVM.initGameAreaAdapter(this)
        mBinding.recyclerViewGameAreaSecond.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerViewGameAreaSecond.isVerticalScrollBarEnabled = false
        mBinding.recyclerViewGameAreaSecond.adapter = mVM.initGameAreaSecondAdapter(this)

        val gameNodeLayoutManager = MyGridLayoutManager(this, 1)
        gameNodeLayoutManager.scrollEnabled = false
        mBinding.recyclerViewGameNode.layoutManager = gameNodeLayoutManager
        mBinding.recyclerViewGameNode.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 2dp below every node row, with no other offsets.
                outRect.bottom = CommonUtils.dpToPx(this@HostSelectNodeActivity, 2f)
            }
        })

        mBinding.recyclerViewGameNode.adapter = mVM.initGameNodeAdapter()
        val gridModeLayoutManager = MyGridLayoutManager(this, 4)
        gridModeLayoutManager.scrollEnabled = false
        mBinding.recyclerViewGameMode.layoutManager = gridModeLayoutManager
        mBinding.recyclerViewGameMode.adapter = mVM.initGameModeAdapter()
        // Prepares the refresh spinner. refreshNodeDelay later starts and stops it.
        mBinding.rotationImage.setRotate(false, 2000)
        startEnterAnim()
    }

    private fun startEnterAnim() {
        val alpha =
            ObjectAnimator.ofFloat(mBinding.mainBgView, "alpha", 0f, 1f).setDuration(250)
        alpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                mBinding.mainBgView.isEnabled = true
                mBinding.relContent.setVisible(true)
                // The content starts hidden and slides up from twice the bottom of space to its
                // resting place. For example, with space.bottom at 300px it moves from 600px down
                // to 0 over 250ms.
                ObjectAnimator.ofFloat(
                    mBinding.relContent, "translationY",
                    mBinding.space.bottom.toFloat() * 2, 0f,
                ).setDuration(250)
                    .start()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        alpha.start()
    }

    override fun initData() {
        mVM.execInitData(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppUtils.logLongMessage("onNewIntent")
        // An instance that is already running reloads from the new intent instead of the one that
        // first started it.
        mVM.execInitData(this, intent)
    }

    override fun initObservers() {
        super.initObservers()
        mBinding.relClose.bindSingleClick {
            onBackPressedSupport()
        }
        mBinding.mainBgView.bindSingleClick {
            onBackPressedSupport()
        }
        mBinding.aboutMultiZoneService.bindSingleClick {
            ActivityNavigator.from(this)
                .withParam("ParamBase", "https://web.example/#/als-guide")
                .to(CommWebActivity::class.java)
                .start()
        }
        mBinding.nodeRefresh.bindSingleClick {
            val networkStatus = NetworkHelper.getNetworkStatus(this)
            // Only the exact status "disconnect" blocks the reload and shows a toast. Any other
            // status asks the view model for a fresh node list.
            if (networkStatus == "disconnect") {
                AppUtils.showToast("网络不通，请稍后重试")
            } else {
                mVM.getNodeList(true)
            }
        }

        mBinding.imageHelp.bindSingleClick {
            mBinding.relInfo.setVisible(true)

        }
        mBinding.buttonRefresh.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                // Setting showLoading here makes the showLoading observer put the button into its
                // loading state before the refresh begins.
                mVM.showLoading.value = true
                mVM.refreshData(this@HostSelectNodeActivity, false)
            }
        })
        // Confirm stays disabled until refreshNodeDelay reports false, meaning delay checking has
        // finished.
        mBinding.confirmBtn.setClickAble(false)
        mBinding.confirmBtn.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                mVM.execStartAccOperation(this@HostSelectNodeActivity)
            }
        })
        mBinding.imageGameDelayClose.bindSingleClick {
            // Hiding the tip is stored with Hawk, so later error-free states keep relInfo hidden
            // (see showError).
            Hawk.put("imageGameDelayCloseShow", false)
            mBinding.relInfo.setVisible(false)
        }
        mVM.showGameNode.observe(this) {
            // Each observer skips null values and acts only on values the view model has set.
            if (it == null) return@observe
            // INVISIBLE keeps the section's space in the layout, while showGameAreaClothing below
            // uses GONE.
            mBinding.lyGameNode.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        mVM.showGameMode.observe(this) {
            if (it == null) return@observe
            mBinding.lyGameMode.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        mVM.showSecondArea.observe(this) {
            if (it == null) return@observe
            mBinding.secondArea.setVisible(it)
        }
        mVM.refreshTipsMargin.observe(this) {
            if (it == null) return@observe
            // Runs after layout so both area lists have measured heights. The top margin of
            // relInfo is the sum of those heights plus 20dp, with 6dp on each side. For example,
            // heights of 120px and 300px at density 2 give a top margin of 460px and side margins
            // of 12px.
            mBinding.recyclerViewGameArea.post {
                LayoutUtils.setViewMargins(
                    this,
                    mBinding.relInfo,
                    LayoutUtils.dpToPx(
                        this@HostSelectNodeActivity,
                        6f
                    ).toFloat(),
                    (mBinding.recyclerViewGameArea.height + mBinding.recyclerViewGameAreaSecond.height).toFloat() + LayoutUtils.dpToPx(
                        this@HostSelectNodeActivity,
                        20f
                    ).toFloat(),
                    LayoutUtils.dpToPx(
                        this@HostSelectNodeActivity,
                        6f
                    ).toFloat(), 0f, false
                )
            }
        }
        mVM.showLoading.observe(this) {
            if (it == null) return@observe
            mBinding.buttonRefresh.setLoading(it)
        }

        mVM.showGameAreaClothing.observe(this) {
            if (it == null) return@observe
            mBinding.lyGameAreaClothing.visibility = if (it) View.VISIBLE else View.GONE
        }
        mVM.scrollGameAreaPosition.observe(this) { position ->
            if (position == null) return@observe
            mBinding.recyclerViewGameArea.let {
                // A fresh RecyclerView.State is passed in; where the item ends up depends on
                // CenterLayoutManager.
                it.layoutManager?.smoothScrollToPosition(
                    it,
                    RecyclerView.State(),
                    position
                )
            }
        }
        mVM.moveLast.observe(this) {
            if (it == null) return@observe
            mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        // True means node delays are being measured. Confirm is then disabled and greyed, the
        // label reads as checking, and the spinner turns. False reverses all three.
        mVM.refreshNodeDelay.observe(this) {
            if (it == null) return@observe
            mBinding.confirmBtn.setLoading(false)
            mBinding.confirmBtn.setClickAble(!it)
            if (it) {
                mBinding.textRefresh.text = "延迟检测中"
                mBinding.rotationImage.start()
                mBinding.confirmBtn.setBackground(R.drawable.button_26_not_click_bg)
            } else {
                mBinding.textRefresh.text = "刷新"
                mBinding.rotationImage.stop()
                mBinding.confirmBtn.setBackground(R.drawable.button_blue_26_bg)
            }
        }
        mVM.showGameDelay.observe(this) {
            if (it == null) return@observe
            mBinding.lyGameNodeDelay.setVisible(it)
        }
        mVM.showError.observe(this) {
            if (it == null) return@observe
            // A non-empty message swaps the whole content for the error panel. An empty message
            // restores the content, shows the multi-zone link only if the firmware supports it,
            // and shows relInfo unless the user dismissed it.
            val showError = it.isNotEmpty()
            mBinding.lyError.setVisible(showError)
            mBinding.scrollView.setVisible(!showError)
            mBinding.confirmShadowLayout.setVisible(!showError)
            AppUtils.setViewsShowOrGone(
                !showError && AccManager.getInstance().isCurLjbFirmwareSupported(),
                mBinding.aboutMultiZoneService
            )
            mBinding.textError.text = it
            if (!showError) mBinding.relInfo.setVisible(Hawk.get<Boolean?>("imageGameDelayCloseShow", true)!!)
        }
        mVM.execClosePage.observe(this) {
            if (it == null) return@observe
            // Reverses the entry animation by sliding the content back down to twice space.bottom
            // while the background fades out, both over 250ms.
            val translationY = ObjectAnimator.ofFloat(
                mBinding.relContent, "translationY",
                0f, (mBinding.space.bottom.toFloat() * 2)
            )

            val alpha =
                ObjectAnimator.ofFloat(mBinding.mainBgView, "alpha", 1f, 0f)
            val animSet3 = AnimatorSet()
            animSet3.apply {
                playTogether(translationY, alpha)
                duration = 250
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // The activity finishes before acceleration starts, so the acceleration
                        // callback runs after this screen is already closing. Only a successful
                        // result posts the node-select close event.
                        finish()
                        // A model without ljbMac, or with a blank one, just closes the page.
                        if (!it.ljbMac.isNullOrBlank()) {
                            AccManager.getInstance()
                                .startAccWithDefaults(this@HostSelectNodeActivity, it, mVM.curSelectDevice) { result ->
                                    if (result) {
                                        post(MsgOperationEvent(MsgOperationEvent.MsgNodeSelectCloseEvent))
                                    }
                                }
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                start()
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 强制竖屏 SCREEN_ORIENTATION_PORTRAIT
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Back presses, the close button and background taps all land here, so every user-initiated
     * close plays the exit animation.
     */
    override fun onBackPressedSupport() {
        // Only the first field is given; all others keep the model's defaults
        mVM.execClosePage.value = AccConfigModel(null)
    }

}
