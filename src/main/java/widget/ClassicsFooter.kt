/*
 * Supplies a load-more footer for the refresh layout whose only active behaviour is hiding its
 * loading indicator once no more data remains. Construction inflates the layout and caches two
 * child views. setNoMoreData toggles the loading view, while the other RefreshFooter callbacks
 * either do nothing or return fixed values.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.qeeyou.apps.android.onlinetreasure.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import utils.AppUtils

/** 加载更多底部视图 */
class ClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * Filled by initView from the inflated layout during construction.
     */
    private var loadingMoreView: View? = null
    private var loadingMoreNoDataView: View? = null

    init {
        this.initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.layout_load_more_view, this)

        loadingMoreView = findViewById(R.id.loadingMoreV)
        loadingMoreNoDataView = findViewById(R.id.loadingMoreNoDataV)
    }

    @SuppressLint("RestrictedApi")
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // The loading view is shown while more data may follow and hidden once noMoreData is true;
        // returning true tells the refresh layout that the footer handled the state change.
        AppUtils.setViewsShowOrGone(noMoreData.not(), loadingMoreView)
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {

    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move along with the content instead of staying fixed beneath
        // it.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this //真实的视图就是自己，不能返回null
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * Returning false declines any request to open the footer automatically.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Zero asks for no extra delay before the footer collapses after loading finishes.
        return 0
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, footerHeight: Int, extendHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: RefreshLayout, footerHeight: Int, extendHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {

    }
}
