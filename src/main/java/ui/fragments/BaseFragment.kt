/*
 * Base for fragments built on a ViewBinding and a BaseViewModel. onCreateView lets the view model
 * read the arguments, detaches a reused root view from any old parent, then runs
 * mainInitialization: status bar, views, observers, subclass data and finally the view model's
 * data load, in that order. initObservers maps the view model's page state onto an optional
 * MultiStateView, inflating the no-network, empty, error and loading views the first time they are
 * missing. initTitleBar pushes a title bar below the status bar and, once the side containers are
 * measured, sets the title's side margins from their widths.
 */
package ui.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.LayoutStateEmptyBinding
import app.ui.binding.LayoutStateLoadingBinding
import me.yokeyword.fragmentation.SupportFragment
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.ViewUtils
import utils.bindSingleClick
import viewmodel.BaseViewModel

abstract class BaseFragment<B : ViewBinding, VM : BaseViewModel> : SupportFragment() {
    /**
     * Read in both onCreate and onDestroy, so it must hold the same value at both points or
     * EventBus registration and unregistration fall out of step.
     */
    open var useEventBus: Boolean = false

    /**
     * True from onCreateView until onDestroyView.
     */
    var isInitCompletely: Boolean = false

    var isOnResumed: Boolean = false

    //title控件
    private var titleTextView: TextView? = null
    /**
     * Extra dp added to the title margins; null or values of 0 or less add nothing.
     */
    private var titleMarginExtDp: Int? = 0

    /**
     * Measured pixel widths of the left and right title containers; 0 means not yet measured or
     * empty.
     */
    private var leftWidthVal: Float = 0f
    private var rightWidthVal: Float = 0f

    abstract val mBinding: B
    abstract val mVM: VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isInitCompletely = true
        // Runs before mainInitialization, so the view model has the arguments before views,
        // observers and data loading use it.
        mVM.preInitData(arguments)
        mBinding.root.run {
            //避免重复inflate
            parent?.let {
                // The binding's root can survive onDestroyView; a view that still has a parent
                // cannot be added again, so it is detached first.
                if (it is ViewGroup) it.removeView(this)
            }

            //以下为框架初始化，不可进行其它加载。
            mainInitialization()
        }
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useEventBus) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isInitCompletely = false
        // execDestroy is called here and again in onDestroy, so its implementation must tolerate
        // more than one call.
        mVM.execDestroy()
    }

    override fun onDestroy() {
        mVM.execDestroy()
        if (useEventBus) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        isOnResumed = false
        super.onPause()
    }

    override fun onResume() {
        isOnResumed = true
        super.onResume()
    }

    /**
     * 主初始化过程，可自定义实现或重写以下方法实现
     */
    open fun mainInitialization() {
        initImmersionBar()
        initViews()
        // Observers are attached before mVM.initData starts the request.
        initObservers()
        initData()
        // 请求数据
        mVM.initData()
    }

    /**
     * 初始化状态栏
     */
    open fun initImmersionBar() {
        //使用ImmersionBar进行沉浸式状态栏的设置
        ImmersionBar.with(this)
            .statusBarDarkFont(isImmersionBarDarkFont())//状态栏字体是深色，不写默认为亮色
            .navigationBarColor(navigationBarColorId())//导航栏颜色，不写默认为黑色
            .init()
    }

    /**
     * 是否为深色状态栏字体
     */
    open fun isImmersionBarDarkFont(): Boolean = false

    /**
     * 初始化控件
     */
    open fun initViews() {}

    /**
     * 导航栏颜色资源id
     */
    open fun navigationBarColorId(): Int {
        return com.mobile.auth.R.color.colorPrimary
    }

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化数据Livedata观察者
     */
    @CallSuper
    open fun initObservers() {
        // Bound to viewLifecycleOwner, so the observer is dropped in onDestroyView and attached
        // again on the next onCreateView.
        mVM.mPageState.observe(viewLifecycleOwner) {
            AppUtils.helpers.logLongMessage("mPageState---before-->$this-->$it")
            provideMultiStateView()?.run {
                AppUtils.helpers.logLongMessage("mPageState---after-->${this@BaseFragment}-->$it")
                //无网
                if (getView(MultiStateView.ViewState.NoNet) == null) {
                    LayoutStateEmptyBinding.inflate(layoutInflater).apply {
                        iconIv.setImageResource(R.drawable.pic_no_net_work)
                        msgTv.text = getString(R.string.no_net_hint)
                        setViewForState(root, MultiStateView.ViewState.NoNet, false)
                    }
                }

                //空页面
                if (getView(MultiStateView.ViewState.EMPTY) == null) {
                    LayoutStateEmptyBinding.inflate(layoutInflater).apply {
                        msgTv.text = getString(R.string.no_data_hint)
                        setViewForState(root, MultiStateView.ViewState.EMPTY, false)
                    }
                }

                //错误页面
                if (getView(MultiStateView.ViewState.ERROR) == null) {
                    LayoutStateEmptyBinding.inflate(layoutInflater).apply {
                        msgTv.text = getString(R.string.request_data_exception)
                        setViewForState(root, MultiStateView.ViewState.ERROR, false)
                    }
                }

                //加载中页
                if (getView(MultiStateView.ViewState.LOADING) == null) {
                    val v = LayoutStateLoadingBinding.inflate(layoutInflater).root
                    setViewForState(v, MultiStateView.ViewState.LOADING, false)
                }

                //通过当前状态id展示当前视图
                setViewState(it)
            }
        }
    }

    //多状态视图的刷新事件，子类可重写
    open fun defaultMultiStateRefreshEvent(curViewState: MultiStateView.ViewState) {
    }

    /**
     * 初始化标题
     */
    protected fun initTitleBar(titleRootView: View, backBtnView: View? = null, isBackBtnClickFinish: Boolean? = true, titleTextView: TextView? = null, titleTextStr:String?=null, titleMarginExtDp: Int? = 0, titleMarginDefDp: Float? = 16f, vararg otherShowViewAry: View) {
        // Reset so that widths from an earlier call don't affect this title.
        leftWidthVal = 0f
        rightWidthVal = 0f
        this@BaseFragment.titleTextView = titleTextView
        this@BaseFragment.titleMarginExtDp = titleMarginExtDp
        //以状态栏高度设置标题栏的顶部边距
        ViewUtils.setViewMargins(context, titleRootView, top = ImmersionBar.getStatusBarHeight(this).toFloat(), isChecked = false)
        //设置按钮可见性,默认有返回按钮和标题
        if (backBtnView == null) {
            ViewUtils.setViewsVisible(true, titleTextView, *otherShowViewAry)
        } else {
            ViewUtils.setViewsVisible(true, backBtnView, titleTextView, *otherShowViewAry)
        }

        //左布局和右布局的宽度测量后动态设置标题的左右边距
        titleRootView.findViewById<RelativeLayout>(R.id.titleBarLeftRy).run {
            // post runs after layout, when width is known; each callback recomputes the margins
            // with whatever widths are known so far, so whichever runs second sees both.
            post {
                this@BaseFragment.leftWidthVal = width.toFloat()
                checkDynamicSetTitleMargin(titleMarginDefDp)
            }
        }
        titleRootView.findViewById<LinearLayout>(R.id.titleBarRightRy).run {
            post {
                this@BaseFragment.rightWidthVal = width.toFloat()
                checkDynamicSetTitleMargin(titleMarginDefDp)
            }
        }

        //返回按钮点击事件
        if (isBackBtnClickFinish == true && context != null && context is Activity && backBtnView != null) {
            backBtnView.bindSingleClick {
                (context as Activity).finish()
            }
        }

        //设置标题
        if (titleTextStr!=null&&titleTextView!=null){
            titleTextView.text=titleTextStr
        }
    }

    //检测并动态设置标题的左右边距
    private fun checkDynamicSetTitleMargin(titleMarginDefDp:Float?) {
        //保留指定标题额外边距
        val titleMEDp = titleMarginExtDp ?: 0
        // Equals titleMarginExtDp when positive, otherwise 0.
        var titleMESubDp = 0
        if (titleMEDp > 0) {
            titleMESubDp += titleMEDp
        }
        AppUtils.helpers.logLongMessage("======checkDynamicSetTitleMargin========>"+javaClass.simpleName+"===>"+leftWidthVal+"===>"+rightWidthVal)
        if (leftWidthVal > 0f || rightWidthVal > 0f) {
            // Both sides measured: each side gets its own width plus the extra, e.g. left 120px,
            // right 80px and 8dp extra give 120+dp(8) and 80+dp(8).
            if (leftWidthVal > 0f && rightWidthVal > 0f) {
                //设置左右两边间距(以指定的间距)
                ViewUtils.setViewMargins(context, titleTextView, leftWidthVal + ViewUtils.dpToPx(context, titleMESubDp.toFloat()), right = rightWidthVal + ViewUtils.dpToPx(context, titleMESubDp.toFloat()), isChecked = false)
            } else {
                //动态设置左右两边间距
                val margin = leftWidthVal.coerceAtLeast(rightWidthVal) + ViewUtils.dpToPx(context, titleMESubDp.toFloat())
                ViewUtils.setViewMargins(context, titleTextView, margin, right = margin, isChecked = false)
            }
        } else {
            //默认左右两边间距
            val defDp = (titleMarginDefDp ?: 16f) + titleMESubDp
            ViewUtils.setViewMargins(context, titleTextView, defDp, right = defDp, isChecked = true)
        }
    }

    /**
     * Searches the whole MultiStateView; returns null when the subclass provides none.
     */
    open fun <T : View?> findMultiStateView(childViewId: Int): T? {
        return provideMultiStateView()?.findViewById(childViewId)
    }

    /**
     * Searches only the view set for the given state; null when there is no MultiStateView, no
     * view for that state, or no such child.
     */
    open fun <T : View?> findMultiStateView(findByViewState: MultiStateView.ViewState, childViewId: Int): T? {
        return findMultiStateView(findByViewState)?.findViewById(childViewId)
    }

    //可重写，提供Multi Layout
    open fun provideMultiStateView(): MultiStateView? = null

    open fun findMultiStateView(findByViewState: MultiStateView.ViewState): View? {
        return provideMultiStateView()?.getView(findByViewState)
    }
}
