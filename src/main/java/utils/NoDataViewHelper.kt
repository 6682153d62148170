/*
 * Shows a placeholder view for empty, failed or offline loads and hides it otherwise, all through
 * the one CommonNoDataView held in noDataView. A setup step must come first: the constructor
 * argument, showCustomLayout or attachNoDataView, which wrap a layout and cache the result in
 * contentView, or replaceViewWithNoData, which puts a new view in place of part of a layout; each
 * setup call replaces noDataView. showNoDataView then runs the server code through
 * resolveServerCode and picks a net-error, request-error or empty branch, or hides the view for
 * any other code. The AppBar listeners keep a collapsing header in step with the view's
 * visibility.
 */
package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.android.puy.puymvpjava.mvp.PSProfileViewModel
import com.google.android.material.appbar.AppBarLayout
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * 无数据、请求异常、网络错误等提示视图的辅助类
 *
 * @param noDataView 提示视图
 * @param needCheckLoginCode 为 true 时 CODE_LOGIN_FIRST、CODE_LOGIN_SECOND 按原 code 返回
 */
class NoDataViewHelper @JvmOverloads constructor(private val activity: Activity, var noDataView: CommonNoDataView? = null, private val needCheckLoginCode: Boolean = false) {

    /**
     * The negative codes come from the client; CODE_NOT_INITIALIZED is also the default serverCode
     * of showNoDataView, so a call with no arguments gives CODE_NET_ERROR when offline and
     * otherwise resolves to -888 and hides the view.
     */
    companion object {
        const val CODE_NOT_INITIALIZED = -888 //未初始化
        const val CODE_NET_ERROR = -1 //网络错误
        const val CODE_EMPTY_RESPONSE = -2 //无数据
        const val CODE_REQUEST_EXCEPTION = -5 //请求异常
        const val CODE_LOGIN_EXPIRED = -6
        const val CODE_LOGIN_FIRST = 4097
        const val CODE_LOGIN_SECOND = 4057
        const val CODE_PROXY_AUTH_REQUIRED = 407
    }

    /**
     * Cached result of showCustomLayout or attachNoDataView; once set, both return this same view
     * and ignore the layout passed on later calls.
     */
    private var contentView: View? = null

    private fun isNetworkConnected(context: Context): Boolean {
        val mConnectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        // A null active network counts as offline.
        val mNetworkInfo: NetworkInfo = mConnectivityManager.activeNetworkInfo ?: return false
        return mNetworkInfo.isConnected && mNetworkInfo.state == NetworkInfo.State.CONNECTED
    }

    /**
     * @param serverCode 服务端返回的code
     * @param serverNotData 是否没有数据
     * @return 网络不通时为 CODE_NET_ERROR，没有数据时为 CODE_EMPTY_RESPONSE，否则为 serverCode
     */
    private fun resolveServerCode(serverCode: Int, serverNotData: Boolean?): Int {
        // The network check runs first, so while offline every serverCode, even a successful one,
        // becomes CODE_NET_ERROR.
        if (!isNetworkConnected(activity)) {
            return CODE_NET_ERROR
        }
        // The request-error, login-expired and 407 codes are always kept, the two login codes only
        // with needCheckLoginCode, and any code whose serverNotData is false or null is kept too.
        // For example (200, true) gives -2, (200, false) gives 200, and (4097, true) gives 4097
        // only when needCheckLoginCode is true.
        return if ((needCheckLoginCode && (serverCode == CODE_LOGIN_FIRST || serverCode == CODE_LOGIN_SECOND))
                || serverCode == CODE_REQUEST_EXCEPTION || serverCode == CODE_LOGIN_EXPIRED || serverCode == CODE_PROXY_AUTH_REQUIRED
                || serverNotData != true) {
            serverCode
        } else {
            CODE_EMPTY_RESPONSE
        }
    }

    /**
     * 展示自定义布局
     *
     * @param layoutId 自定义布局id
     * @param xFragmentation 绑定该布局的页面
     */
    fun showCustomLayout(layoutId: Int, xFragmentation: PSProfileViewModel<*>): View? {
        // The view is built only on the first call with a positive layoutId. A cached view is
        // removed from its parent so the caller can add it again, since Android throws when adding
        // a view that already has a parent; with no cache and layoutId 0 or less, null is
        // returned.
        return if (contentView == null && layoutId > 0) {
            val noDataView = CommonNoDataView(activity)
            this.noDataView = noDataView
            noDataView.setBgColor(ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null))
            noDataView.setContainerBgColor(ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null))

            val hint = activity.getString(R.string.no_data_hint)
            noDataView.setHintText(hint, arrayOf(13), 25, 25, 120, Color.WHITE)
            noDataView.setHintTextStyle(14, Color.parseColor("#FF757575"), true)

            // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
            val loginEmptyLayout = LayoutInflater.from(activity).inflate(layoutId, null)
            contentView = noDataView.wrapView(loginEmptyLayout)
            // bindUI receives the wrapped view, not the inflated layout.
            xFragmentation.bindUI(contentView)
            contentView
        } else {
            (contentView?.parent as ViewGroup?)?.removeView(contentView)
            contentView
        }
    }

    fun dismiss() {
        noDataView?.hide()
    }

    /**
     * 按处理后的code展示对应提示，返回处理后的code
     */
    @JvmOverloads
    fun showNoDataView(
            serverCode: Int = -888,
            serverNotData: Boolean? = false,
            hintMsg: String? = null,
            hintPicId: Int? = R.drawable.icon_not_have_game,
            isEmptyResponseClick: Boolean? = false,
            isBeforeRemoveBottomBtn: Boolean? = true,
            bottomBtnClickListener: View.OnClickListener? = null
    ): Int {
        // Without a noDataView from the constructor or a setup method, nothing is shown and no
        // network check runs.
        if (this@NoDataViewHelper.noDataView == null) {
            return CODE_NOT_INITIALIZED
        }
        val noDataCode = resolveServerCode(serverCode, serverNotData)

        // isBeforeRemoveBottomBtn and isEmptyResponseClick are read with !! and must not be null.
        // The removal runs before any branch calls setBottomBtn, so it never undoes a button set
        // by this same call.
        if (isBeforeRemoveBottomBtn!!) {
            noDataView?.removeBottomBtn(-1)
        }
        // Any other resolved code, such as 200, CODE_LOGIN_EXPIRED or 407, hides the view; the
        // returned code is how the caller learns of these cases.
        when (noDataCode) {
            // This branch ignores hintMsg and hintPicId and always uses its own text and icon; a
            // reload button is added only when bottomBtnClickListener is given.
            CODE_NET_ERROR -> noDataView?.apply {
                show(isEmptyResponseClick!!, activity.getString(R.string.net_work_connect_fail))
                setHintPic(ResourcesCompat.getDrawable(activity.resources, R.drawable.icon_not_have_game, null), 252, 142, 35)
                bottomBtnClickListener?.let { onClickListener ->
                    setBottomBtn(activity.getString(R.string.re_load_data), ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null), ResourcesCompat.getDrawable(activity.resources, R.drawable.no_data_reload_btn_selector, null), 100, 34, 15) { onNetErrorClick(onClickListener, it) }
                }
            } ?: Unit
            // The hint is hintMsg if not blank, else the view's current hint if not blank, else
            // the default string; with isEmptyResponseClick true, a space and the reload text are
            // appended, so "Timeout" becomes "Timeout " plus that text.
            CODE_REQUEST_EXCEPTION -> noDataView?.apply {
                show(isEmptyResponseClick!!, (hintMsg?.takeIf { it.isNotBlank() }
                        ?: getHintMsg()?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.request_data_exception)) + if (isEmptyResponseClick) " " + activity.getString(R.string.re_load_data) else "")
                hintPicId?.let { setHintPic(ResourcesCompat.getDrawable(activity.resources, it, null), 252, 142, 35) }
                bottomBtnClickListener?.let { onClickListener ->
                    setBottomBtn(activity.getString(R.string.re_load_data), ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null), ResourcesCompat.getDrawable(activity.resources, R.drawable.no_data_reload_btn_selector, null), 100, 34, 15) { onRequestErrorClick(onClickListener, it) }
                }
            } ?: Unit
            // Same text rules as the request-error branch, falling back to the no-data string.
            CODE_EMPTY_RESPONSE -> noDataView?.apply {
                show(isEmptyResponseClick!!, (hintMsg?.takeIf { it.isNotBlank() }
                        ?: getHintMsg()?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.no_data_hint)) + if (isEmptyResponseClick) " " + activity.getString(R.string.re_load_data) else "")
                hintPicId?.let { setHintPic(ResourcesCompat.getDrawable(activity.resources, it, null), 252, 142, 35) }
                bottomBtnClickListener?.let { onClickListener ->
                    setBottomBtn(activity.getString(R.string.re_load_data), ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null), ResourcesCompat.getDrawable(activity.resources, R.drawable.no_data_reload_btn_selector, null), 100, 34, 15) { onEmptyClick(onClickListener, it) }
                }
            } ?: Unit
            else -> dismiss()
        }
        return noDataCode
    }

    /**
     * 用无数据视图替换布局中的一部分
     *
     * @param replaceView                替换部分
     * @param replaceParentView          替换部分的父布局
     * @param coordinatorAppBarLy         需要同步展开或收起的AppBarLayout
     */
    fun replaceViewWithNoData(
            activity: AppCompatActivity,
            replaceView: View,
            replaceParentView: View,
            replaceLp: ViewGroup.LayoutParams? = null,
            coordinatorAppBarLy: AppBarLayout? = null,
            onNoDataViewShowListener: ((Boolean) -> Unit)? = null,
            bottomBtnClickListener: View.OnClickListener? = null) {

        // Builds a new comment-area view on each call, replacing noDataView, and uses the activity
        // parameter rather than the constructor's. Its bottom button is always set; with a null
        // listener a click does nothing.
        val noDataView = CommonNoDataView(activity)
        this.noDataView = noDataView
        noDataView.setBgColor(ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null))
        noDataView.setContainerBgColor(ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null))
        noDataView.setHintPicRes(R.drawable.pic_no_data_sofa, 100, 100, 19)
        noDataView.setHintText("还没有人评论~", arrayOf(14, 10), 25, 25, 80, Color.WHITE)
        noDataView.setHintTextStyle(12, Color.parseColor("#B2B2B2"), false)

        noDataView.setBottomBtn("抢沙发", Color.parseColor("#0089FF"), ResourcesCompat.getDrawable(activity.resources, R.drawable.no_data_sofa_btn_selector, null), 120, 30, 16) { onSofaClick(bottomBtnClickListener, it) }
        noDataView.setOnShowListener(ExpandSyncListener(coordinatorAppBarLy, onNoDataViewShowListener))
        // replaceLp defaults to MATCH_PARENT in both directions.
        this.noDataView?.replaceView(activity.window.decorView, replaceView, replaceParentView, replaceLp ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * 用评论区样式的无数据视图替换 replaceParentView 中的 replaceView（同 [replaceViewWithNoData]）
     */
    fun bindContentView(activity: AppCompatActivity, replaceView: View, replaceParentView: View) =
        replaceViewWithNoData(activity, replaceView, replaceParentView)

    /**
     * Shares contentView with showCustomLayout, so whichever runs first fixes the cached view;
     * this one has no layoutId check and no bindUI call.
     */
    fun attachNoDataView(layoutView: View): View? {
        return if (contentView == null) {
            val noDataView = CommonNoDataView(activity)
            this.noDataView = noDataView
            noDataView.setBgColor(ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null))
            noDataView.setContainerBgColor(ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null))

            val hint = activity.getString(R.string.no_data_hint)
            noDataView.setHintText(hint, arrayOf(13), 25, 25, 120, Color.WHITE)
            noDataView.setHintTextStyle(14, Color.parseColor("#FF757575"), true)

            contentView = noDataView.wrapView(layoutView)
            contentView
        } else {
            (contentView?.parent as ViewGroup?)?.removeView(contentView)
            contentView
        }
    }

    /**
     * With an AppCompatActivity argument Kotlin picks the more specific overload above, so this
     * one runs only when the argument's static type is a plain Activity; it sets the default hint
     * but no picture or button, and installs ShowSyncListener.
     */
    fun replaceViewWithNoData(
            activity: Activity,
            replaceView: View,
            replaceParentView: View,
            replaceLp: ViewGroup.LayoutParams? = null,
            coordinatorAppBarLy: AppBarLayout? = null,
            onNoDataViewShowListener: ((Boolean) -> Unit)? = null) {

        val noDataView = CommonNoDataView(activity)
        this.noDataView = noDataView
        noDataView.setBgColor(ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null))
        noDataView.setContainerBgColor(ResourcesCompat.getColor(activity.resources, com.puy.updateapp.R.color.white, null))

        val hint = activity.getString(R.string.no_data_hint)
        noDataView.setHintText(hint, arrayOf(13), 25, 25, 120, Color.WHITE)
        noDataView.setHintTextStyle(14, Color.parseColor("#FF757575"), true)

        noDataView.setOnShowListener(ShowSyncListener(coordinatorAppBarLy, onNoDataViewShowListener))
        this.noDataView?.replaceView(activity.window.decorView, replaceView, replaceParentView, replaceLp ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * 提示视图显示时收起AppBarLayout，隐藏时展开
     */
    class ExpandSyncListener constructor(private val layout: AppBarLayout?, private val function: ((Boolean) -> Unit)?) : CommonNoDataView.OnShowListener {

        override fun onShow(isShow: Boolean) {
            layout?.setExpanded(!isShow)
            function?.invoke(isShow)
        }
    }


    /**
     * Same behavior as ExpandSyncListener; each replaceViewWithNoData overload installs a
     * different one of the two.
     */
    class ShowSyncListener constructor(private val layout: AppBarLayout?, private val function: ((Boolean) -> Unit)?) : CommonNoDataView.OnShowListener {

        override fun onShow(isShow: Boolean) {
            layout?.setExpanded(!isShow)
            function?.invoke(isShow)
        }
    }

    /**
     * These forwarders run inside the click lambdas given to setBottomBtn; only onSofaClick
     * accepts a null listener, which lets the comment-area button exist without one.
     */
    private fun onEmptyClick(listener: View.OnClickListener, v: View?) {
        listener.onClick(v)
    }

    private fun onNetErrorClick(listener: View.OnClickListener, v: View?) {
        listener.onClick(v)
    }

    private fun onRequestErrorClick(listener: View.OnClickListener, v: View?) {
        listener.onClick(v)
    }

    private fun onSofaClick(listener: View.OnClickListener?, v: View?) {
        listener?.onClick(v)
    }
}
