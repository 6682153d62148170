/*
 * Base activity that pairs a view binding with a BaseViewModel and runs a fixed setup order in
 * onCreate: view model arguments, immersive bars, views, observers, optional EventBus
 * registration, then data loading. The view model's mPageState drives a MultiStateView that the
 * subclass supplies. Default empty, error, no-network and loading views are filled in only for
 * states the page left unset. initTitleBar measures the left and right title bar areas after
 * layout and sets title margins from those widths. Restoring from saved state relaunches the whole
 * app instead of rebuilding the screen.
 */
package ui

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.SpannableString
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.LayoutStateEmptyBinding
import app.ui.binding.LayoutStateLoadingBinding
import me.yokeyword.fragmentation.SupportActivity
import org.greenrobot.eventbus.EventBus
import manager.ActivityStackManager
import utils.AppUtils
import utils.CommonDialog
import utils.ViewClickUtils
import viewmodel.BaseViewModel

abstract class BaseActivity<B : ViewBinding, VM : BaseViewModel> : SupportActivity() {

    /**
     * Read in onCreate before the content view is set, and again in onDestroy, so it must be
     * usable at both times.
     */
    abstract val mVM: VM

    abstract val mBinding: B

    open fun isImmersionBarDarkFont() = true

    open fun isNeedCheckBlankHideKeyBoard() = false
    /**
     * Must keep the same value from onCreate to onDestroy so that EventBus register and unregister
     * pair up.
     */
    open var useEventBus: Boolean = false
    /**
     * Widths in pixels of the left and right title bar areas, measured by the posted callbacks in
     * initTitleBar; 0 means not measured yet or empty.
     */
    private var leftWidthVal = 0F
    private var rightWidthVal = 0F

    open fun statusBarColorId() = com.android.puy.puymvpjava.R.color.transparent

    open fun navigationBarColorId() = com.puy.updateapp.R.color.white

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isImmersionBarDarkFont())
            .statusBarColor(statusBarColorId())
            .navigationBarColor(navigationBarColorId())
            .init()
    }

    open fun initViews() {}

    open fun initData() {}

    /**
     * Subclasses that override this must call super, or page-state changes from the view model no
     * longer reach the MultiStateView.
     */
    @CallSuper
    open fun initObservers() {
        mVM.mPageState.observe(this) { curViewState ->
            AppUtils.logLongMessage("=====mPageState==observe===>${this.javaClass.name}-->$curViewState")
            // With no MultiStateView supplied, each emitted state is only logged and dropped.
            val multiStateView = provideMultiStateView() ?: run {
                AppUtils.logLongMessage("(${this.javaClass.name})You may forget to override the 'provideMultiStateView' method. Please confirm, otherwise the triggered 'updatePageState($curViewState)' is invalid")
                return@observe
            }
            AppUtils.logLongMessage("mPageState-->${this.javaClass.name}-->$curViewState")
            // Fill in default state views only where the page has not supplied its own
            if (multiStateView.getView(MultiStateView.ViewState.NoNet) == null) {
                multiStateView.setViewForState(
                    LayoutStateEmptyBinding.inflate(layoutInflater).apply {
                        iconIv.setImageResource(R.drawable.pic_no_net_work)
                        msgTv.text = getString(R.string.no_net_hint)
                    }.root,
                    MultiStateView.ViewState.NoNet,
                    false
                )
            }
            if (multiStateView.getView(MultiStateView.ViewState.EMPTY) == null) {
                multiStateView.setViewForState(
                    LayoutStateEmptyBinding.inflate(layoutInflater).apply {
                        iconIv.setImageResource(R.drawable.pic_no_data_sofa)
                        msgTv.text = getString(R.string.no_data_hint)
                    }.root,
                    MultiStateView.ViewState.EMPTY,
                    false
                )
            }
            if (multiStateView.getView(MultiStateView.ViewState.ERROR) == null) {
                multiStateView.setViewForState(
                    LayoutStateEmptyBinding.inflate(layoutInflater).apply {
                        iconIv.setImageResource(R.drawable.pic_no_data_sofa)
                        msgTv.text = getString(R.string.request_data_exception)
                    }.root,
                    MultiStateView.ViewState.ERROR,
                    false
                )
            }
            if (multiStateView.getView(MultiStateView.ViewState.LOADING) == null) {
                multiStateView.setViewForState(
                    LayoutStateLoadingBinding.inflate(layoutInflater).root,
                    MultiStateView.ViewState.LOADING,
                    false
                )
            }
            multiStateView.setViewState(curViewState)
        }
    }

    /**
     * Subclasses return their MultiStateView here to enable page-state switching and the
     * findMultiStateView helpers.
     */
    open fun provideMultiStateView(): MultiStateView? {
        return null
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    open fun defaultMultiStateRefreshEvent(curViewState: MultiStateView.ViewState) {

    }

    /**
     * Runs first in onCreate, right after super, before the content view is set or any other init
     * hook runs.
     */
    open fun onEnterCreate(savedInstanceState: Bundle?) {}

    protected fun initTitleBar(
        titleRootView: View,
        backBtnView: View? = null,//返回按钮View可空
        isBackBtnClickFinish: Boolean? = true,//返回按钮是否默认点击动作为退出当前页，为true则默认是finish()
        titleTextView: TextView? = null,//标题TextView可空
        titleTextStr: String? = null,//标题String可空
        titleMarginExtDp: Int? = 0,//标题额外间距，若左右边距是基于默认值，此值加到默认值之上，若已动态计算，则加到动态计算的值上
        titleMarginDefDp: Float? = 16f,//标题默认间距
        vararg otherShowViewAry: View//其它需要同起显示的View
    ) {
        // Reset so widths measured by an earlier call cannot leak into the margins computed for
        // this title bar.
        leftWidthVal = 0f
        rightWidthVal = 0f

        this.titleTextView = titleTextView
        this.titleMarginExtDp = titleMarginExtDp

        // The status bar height in pixels is used as the top margin so the title bar sits below an
        // immersive, transparent status bar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        AppUtils.setTitleMargins(
            this,
            titleRootView,
            topMargin = statusBarHeight.toFloat(),
            isDp = false
        )

        AppUtils.setViewsShowOrGone(true, *arrayOf(backBtnView, titleTextView, *otherShowViewAry))
        // titleRootView must contain both titleBarLeftRy and titleBarRightRy. Widths are read in
        // post so they are taken after layout. Each callback recomputes the margins, so the first
        // run may see the other side still at 0 and the second run corrects it.
        titleRootView.findViewById<RelativeLayout>(R.id.titleBarLeftRy).run {
            post {
                leftWidthVal = width.toFloat()
                checkDynamicSetTitleMargin(titleMarginDefDp)
            }
        }
        titleRootView.findViewById<RelativeLayout>(R.id.titleBarRightRy).run {
            post {
                rightWidthVal = width.toFloat()
                checkDynamicSetTitleMargin(titleMarginDefDp)
            }
        }
        // A null value is treated like false, so no finish click is bound.
        if (isBackBtnClickFinish == true) {
            backBtnView?.run {
                ViewClickUtils.bindSingleClick(this) { finish() }
            }
        }
        // A null title keeps whatever text the TextView already has.
        if (titleTextStr != null) {
            titleTextView?.text = titleTextStr
        }
    }

    /**
     * Kept as fields because checkDynamicSetTitleMargin runs later from the posted callbacks and
     * has no other way to reach them.
     */
    private var titleTextView: TextView? = null
    private var titleMarginExtDp: Int? = 0

    private fun checkDynamicSetTitleMargin(titleMarginDefDp: Float?) {

        // Null or negative extra margins count as 0; for example, -3 becomes 0.
        val otherMarginPlus = titleMarginExtDp?.let {
            if (it > 0) {
                it
            } else {
                0
            }
        } ?: 0
        AppUtils.logLongMessage(
            "======checkDynamicSetTitleMargin========>${javaClass.simpleName}" +
                    "===>$leftWidthVal===>$rightWidthVal"
        )
        when {
            leftWidthVal > 0 || rightWidthVal > 0 -> { //left or right has stuff
                // Example: left 96px, right 48px, extra 0 gives a start margin of 96 and an end
                // margin of 48.
                if (leftWidthVal > 0 && rightWidthVal > 0) { //both left and right has stuff
                    AppUtils.setTitleMargins(
                        this,
                        titleTextView,
                        startMargin = leftWidthVal + AppUtils.dpToPx(otherMarginPlus.toFloat(), this),
                        endMargin = rightWidthVal + AppUtils.dpToPx(otherMarginPlus.toFloat(), this),
                        isDp = false
                    )
                } else { //one of them has stuff
                    // When only one side is used, both margins get the larger width so they stay
                    // equal. For example, left 96px and right 0 give 96px plus the converted extra
                    // on both sides.
                    val maxMargin = maxOf(leftWidthVal, rightWidthVal) + AppUtils.dpToPx(otherMarginPlus.toFloat(), this)
                    AppUtils.setTitleMargins(
                        this,
                        titleTextView,
                        startMargin = maxMargin,
                        endMargin = maxMargin,
                        isDp = false
                    )
                }
            }
            else-> {
                // With no measured sides, the margins are in dp. For example, a default of 16 and
                // an extra of 4 give 20dp on each side, and a null default falls back to 16.
                AppUtils.setTitleMargins(
                    this,
                    titleTextView,
                    startMargin = (titleMarginDefDp ?: 16f) + otherMarginPlus,
                    endMargin = (titleMarginDefDp ?: 16f) + otherMarginPlus,
                    isDp = true
                )
            }
        }
    }

    open fun hintCheckNecessaryEmpty(
        hintMsg: String? = StringUtils.getString(R.string.hint_core_info_empty),
        txtBtn: String? = StringUtils.getString(R.string.hint_text_i_known)
    ) {
        CommonDialog.show(
            CommonDialog(
                spanStr = SpannableString(
                    hintMsg
                ),
                dlgTitle = StringUtils.getString(R.string.dialog_title_hint),
                cancelButton = txtBtn,
                clickCancelButtonCallBack = {
                    finish()
                },
                activity = this
            )
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only on ACTION_DOWN, and only for pages that opt in, a visible soft keyboard is hidden.
        // Errors from the check are ignored, and the event is always passed to super so normal
        // touch handling continues.
        if (ev.action == MotionEvent.ACTION_DOWN && isNeedCheckBlankHideKeyBoard()) {
            try {
                if(KeyboardUtils.isSoftInputVisible(this)){
                    KeyboardUtils.hideSoftInput(this)
                }
            } catch (e: Exception) {

            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup order: the view model gets the intent extras before views and observers are set
        // up. Observers are attached before mVM.initData, so states it posts reach the
        // MultiStateView. EventBus is registered before either initData runs.
        onEnterCreate(savedInstanceState)
        setContentView(mBinding.root)
        ActivityStackManager.getInstance().addActivity(this)
        AppUtils.logLongMessage("=======BaseActivity:$this==========>onCreate")
        mVM.preInitData(intent?.extras)
        initImmersionBar()
        initViews()
        initObservers()
        if (useEventBus) {
            EventBus.getDefault().register(this)
        }
        initData()
        mVM.initData()
    }

    override fun onDestroy() {
        // The view model is torn down before EventBus is unregistered and before super.onDestroy.
        mVM.execDestroy()
        if (useEventBus) {
            EventBus.getDefault().unregister(this)
        }
        AppUtils.logLongMessage("=======BaseActivity:$this==========>onDestroy")
        super.onDestroy()
    }

    /**
     * Posted on the root view, so the finish happens on the main thread after delayMills.
     */
    fun delayFinish(delayMills: Long) {
        mBinding.root.postDelayed({
            finish()
        }, delayMills)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        AppUtils.logLongMessage("=======BaseActivity:$this==========>onRestoreInstanceState0")
        // Saved state is not used to rebuild the screen; the app is relaunched through blankj's
        // AppUtils, with true passed to kill the process.
        com.blankj.utilcode.util.AppUtils.relaunchApp(true)
    }

    override fun onRestoreInstanceState(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        AppUtils.logLongMessage("=======BaseActivity:$this==========>onRestoreInstanceState1")
        com.blankj.utilcode.util.AppUtils.relaunchApp(true)
    }

    /**
     * Only logs; the new extras are not passed to mVM, because preInitData runs only from
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppUtils.logLongMessage("=======BaseActivity:$this==========>onNewIntent")
    }

    /**
     * Searches the whole MultiStateView by id and returns null when the page supplies none.
     */
    open fun <T : View?> findMultiStateView(childViewId: Int): T? {
        val multiStateView = provideMultiStateView() ?: return null
        return multiStateView.findViewById<T>(childViewId)
    }

    open fun <T : View?> findMultiStateView(
        findByViewState: MultiStateView.ViewState,
        childViewId: Int
    ): T? {
        // Searches only inside the view set for that state. This is null if the state has no view
        // yet, since the defaults are added on the first mPageState emission.
        val parentView = findMultiStateView(findByViewState)
        return parentView?.findViewById(childViewId)
    }

    /**
     * Returns the view registered for the given state, or null if there is no MultiStateView or
     * that state has no view set.
     */
    open fun findMultiStateView(
        findByViewState: MultiStateView.ViewState,
    ): View? {
        val multiStateView = provideMultiStateView() ?: return null
        return multiStateView.getView(findByViewState)
    }
}
