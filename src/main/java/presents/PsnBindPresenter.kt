package presents

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import models.UserIsBindInfoBean
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.JsonUtil
import views.ActivityView

/**
 * State of the in-app web page (its WebView, address, title, back behaviour) and the PSN account
 * bind done on it: after the user signs in to Sony on the page, the sign-in cookie (npsso) is read
 * from the WebView and sent to the server, which binds the PSN account to the member.
 */
class PsnBindPresenter : BasePresenter<ActivityView>() {

    var activity: Activity? = null

    var webView: WebView? = null

    /** Back goes back in the page's history first (intent "webBack"). */
    var isEnabled: Boolean = false

    /** Address the page opens with. */
    var psnUrl: String? = ""
        get() = field ?: ""

    /** Fixed title; empty means the page's own title is shown. */
    var pageUrl: String? = null

    /** The page is fully loaded; until then touches on it are ignored. */
    var isVisible: Boolean = false

    private val handler = Handler(Looper.getMainLooper())
    private var timerRunning = false
    private var bindingInProgress = false
    private var boundNpsso: String? = null

    private val timerTask = object : Runnable {
        override fun run() {
            if (!timerRunning) return
            checkCookieAsync(webView?.url)
            handler.postDelayed(this, TIMER_PERIOD_MS)
        }
    }

    /**
     * Checks the page's cookies every 2 seconds for a finished Sony sign-in.
     */
    fun startTimer() {
        if (timerRunning) return
        timerRunning = true
        handler.postDelayed(timerTask, TIMER_PERIOD_MS)
    }

    fun cancelTimer() {
        timerRunning = false
        handler.removeCallbacks(timerTask)
    }

    /**
     * Reads the cookies of url (and of Sony's sign-in host) off the main thread; once an npsso
     * value shows up it is sent to the server to bind the account (once per value).
     */
    fun checkCookieAsync(url: String?) {
        Thread {
            val npsso = findNpsso(url) ?: findNpsso(SONY_ACCOUNT_HOST)
            if (npsso.isNullOrEmpty() || npsso == boundNpsso) return@Thread
            handler.post { bindPsnAccount(npsso) }
        }.start()
    }

    private fun findNpsso(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val cookies = try {
            CookieManager.getInstance().getCookie(url)
        } catch (e: Exception) {
            null
        } ?: return null
        return cookies.split(";").map { it.trim() }
            .firstOrNull { it.startsWith("$NPSSO_COOKIE=") }
            ?.substringAfter("=")
            ?.takeIf { it.isNotEmpty() }
    }

    private fun bindPsnAccount(npsso: String) {
        if (bindingInProgress) return
        bindingInProgress = true
        cancelTimer()
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postForm("/api/common_bll/v1/game_store/psn/bind_user", mapOf("npsso" to npsso))
                }
            },
            "认证中...", true, true, false, null, null,
            object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    bindingInProgress = false
                    boundNpsso = npsso
                    EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgPlatformDataInfoRefresh, JsonUtil.fromJson(data, UserIsBindInfoBean.Data::class.java)))
                    EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgPlatformBindCallback, true, 1))
                    AppUtils.showToast("绑定成功", true)
                    handler.postDelayed({ activity?.finish() }, 2000L)
                }

                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    bindingInProgress = false
                    EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgPlatformBindCallback, false, 1))
                    AppUtils.showToast("认证失败,请重试", true)
                    // The user may sign in again on the same page.
                    startTimer()
                    return false
                }
            }
        )
    }

    /**
     * Coupon list filter: 0 unused, 1 used, 2 expired. The chosen item is highlighted and the page
     * is asked to show that list.
     */
    fun filterCoupons(
        type: Int,
        couponUnUseT: TextView,
        couponUsedT: TextView,
        couponExpiredT: TextView,
        topArrowImgV: ImageView,
        oneLineV: View,
        twoLineV: View
    ) {
        val items = listOf(couponUnUseT, couponUsedT, couponExpiredT)
        items.forEachIndexed { index, textView ->
            textView.setTextColor(if (index == type) COLOR_SELECTED else COLOR_NORMAL)
        }
        topArrowImgV.visibility = View.VISIBLE
        oneLineV.visibility = View.VISIBLE
        twoLineV.visibility = View.VISIBLE
        AppUtils.execJavascript(webView, "couponFilter($type)", activity)
    }

    override fun detachV() {
        cancelTimer()
        handler.removeCallbacksAndMessages(null)
        super.detachV()
    }

    companion object {
        private const val TIMER_PERIOD_MS = 2000L
        private const val NPSSO_COOKIE = "npsso"
        private const val SONY_ACCOUNT_HOST = "https://ca.account.sony.com"
        private val COLOR_SELECTED = Color.parseColor("#FF6B45")
        private val COLOR_NORMAL = Color.parseColor("#333333")
    }
}
