package utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester
import dbflow.GameDataBase
import events.MsgOperationEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import models.BeanAppPackageData
import models.ClientAdvertisementsModel
import models.ScanInstallAppResult
import models.SkinBean
import navigation.ActivityNavigator
import net.NetService
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import ui.MainActivity
import ui.WebViewActivity
import java.io.File
import java.io.FileOutputStream
import java.net.NetworkInterface
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 通用工具：日志、提示、视图显示、尺寸换算、图片加载、配置读取、统计打点、页面跳转等。
 * 以 AppUtils.xxx 或 AppUtils.helpers.xxx 调用（两处为同一实现）。
 */
object AppUtils {

    private const val TAG = "AppUtils"

    /** Logcat 单条日志的最大长度，超长的分段输出 */
    private const val LOG_CHUNK = 3800

    private const val KEY_SYSTEM_CONFIG = "KeySystemConfig"
    private const val KEY_CHANGE_THEME_CONFIG = "KeyChangeThemeConfig"
    private const val KEY_ADVERTISE_DATA = "KeyFlashScreenAdvertiseData"
    private const val KEY_NOTIFY_MSG_READ = "KeyNotifyMsgReadIds"
    private const val KEY_NOTIFY_MSG_DELETED = "KeyNotifyMsgDeletedIds"
    private const val KEY_NOTIFY_NEWS_READ = "KeyNotifyNewsReadIds"
    private const val KEY_NOTIFY_NEWS_DELETED = "KeyNotifyNewsDeletedIds"
    private const val KEY_SAVED_TOOL_IDS = "KeySavedToolIds"
    private const val KEY_HOT_VIDEO_READ = "KeyHotVideoReadIds"
    private const val KEY_VIDEO_MUTE = "KeyVideoNeedMute"
    private const val KEY_EXCLUSIVE_IP_GAME = "KeyExclusiveIpGameInfo"

    /** 接口请求最小间隔（同一标识在此间隔内只请求一次） */
    private const val REQUEST_INTERVAL_MILLS = 3000L

    private val mainHandler = Handler(Looper.getMainLooper())

    private val lastRequestTimeMap = ConcurrentHashMap<String, Long>()

    /** 服务端游戏列表（用于匹配本机已安装的应用） */
    private var serviceAppPackage = ServiceAppPackage()

    /** 本机已安装且在游戏列表中的应用 */
    private var localAppPackage = LocalAppPackage()

    /** 当前显示中的加载框 */
    private var loadingPopup: BasePopupView? = null

    /** 当前显示中的普通弹窗 */
    private var currentPopup: BasePopupView? = null

    /** 是否有登录检查正在进行（进行中时忽略重复点击） */
    @Volatile
    private var loginChecking = false

    /** 服务端游戏列表 */
    class ServiceAppPackage(val datas: MutableList<GameDataBase> = mutableListOf())

    /** 本机已安装的游戏应用 */
    class LocalAppPackage(val datas: MutableList<BeanAppPackageData> = mutableListOf())

    /**
     * 客户端类型（接口参数 client_type）
     */
    enum class ClientType(val value: Int) {
        Pc(BindConstants.ClientType.Pc.value),
        Mac(BindConstants.ClientType.Mac.value),
        Mobile(BindConstants.ClientType.Mobile.value)
    }

    // ------------------------------------------------------------------------------------------
    // 日志
    // ------------------------------------------------------------------------------------------

    @JvmStatic
    fun logLongMessage(msg: String?) {
        printLong(Log.DEBUG, msg)
    }

    @JvmStatic
    fun logLongMessageE(msg: String?) {
        printLong(Log.ERROR, msg)
    }

    @JvmStatic
    fun V(msg: String?) = printLong(Log.VERBOSE, msg)

    fun v(msg: String?) = printLong(Log.VERBOSE, msg)

    fun log(msg: String?) = printLong(Log.DEBUG, msg)

    fun logMessage(msg: String?) = printLong(Log.INFO, msg)

    fun logAppMessage(msg: String?) = printLong(Log.INFO, msg)

    fun logDebug(msg: String?) = printLong(Log.DEBUG, msg)

    fun printLog(msg: String?) = printLong(Log.DEBUG, msg)

    fun write(msg: String?) = printLong(Log.DEBUG, msg)

    fun logBindError() = printLong(Log.ERROR, "bind device failed")

    fun logBackPressed(context: Context?) = printLong(Log.DEBUG, "${context?.javaClass?.simpleName} onBackPressed")

    /**
     * 记录本机已匹配到的游戏应用
     */
    fun writeLog(context: Context? = null) {
        printLong(Log.DEBUG, "${context?.javaClass?.simpleName ?: ""} local game apps: ${localAppPackage.datas}")
    }

    private fun printLong(priority: Int, msg: String?) {
        val text = msg ?: "null"
        var start = 0
        while (start < text.length) {
            val end = minOf(text.length, start + LOG_CHUNK)
            Log.println(priority, TAG, text.substring(start, end))
            start = end
        }
        if (text.isEmpty()) Log.println(priority, TAG, "")
    }

    // ------------------------------------------------------------------------------------------
    // 提示
    // ------------------------------------------------------------------------------------------

    fun showToast(msg: CharSequence?, isLong: Boolean = false, context: Context? = null) {
        if (msg.isNullOrEmpty()) return
        val run = Runnable {
            Toast.makeText(
                (context ?: App.getContext()).applicationContext, msg,
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            ).show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else mainHandler.post(run)
    }

    fun showMessage(msg: CharSequence?, isLong: Boolean = false) = showToast(msg, isLong)

    /**
     * 显示加载框；返回加载框以便调用方自行关闭
     */
    fun showLoadingPopup(message: CharSequence? = null, activity: Activity? = null): LoadingPopupView? {
        val act = activity ?: topActivity() ?: return null
        if (act.isFinishing || act.isDestroyed) return null
        dismissLoadingPopup()
        val popup = XPopup.Builder(act).asLoading(message)
        popup.show()
        loadingPopup = popup
        return popup
    }

    fun showLoadingDialog(message: CharSequence? = null, activity: Activity? = null): LoadingPopupView? =
        showLoadingPopup(message, activity)

    fun showLoading(context: Context? = null, message: CharSequence? = null) {
        showLoadingPopup(message, findActivity(context))
    }

    fun showLoadingMessage(message: CharSequence?) {
        showLoadingPopup(message, null)
    }

    fun dismissLoadingPopup() {
        val popup = loadingPopup ?: return
        loadingPopup = null
        val run = Runnable { popup.dismiss() }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else mainHandler.post(run)
    }

    /**
     * 加载中标志：关闭时同时关闭加载框
     */
    fun setLoadingFlag(isLoading: Boolean) {
        if (!isLoading) dismissLoadingPopup()
    }

    fun dismissCurrentPopup() {
        currentPopup?.dismiss()
        currentPopup = null
        dismissLoadingPopup()
    }

    /**
     * 版本升级弹窗处理后：关闭排队中的其它提示弹窗
     */
    fun dismissUpgradeDialog(activity: Activity?) {
        activity ?: return
        dismissCurrentPopup()
    }

    /**
     * 按提示标识显示提示框（文案取自系统配置中的同名项）
     */
    fun showTipDialog(context: Context?, tipKey: String) {
        val activity = findActivity(context) ?: return
        val message = getSystemConfig(tipKey).ifBlank { return }
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton("我知道了", null)
            .show()
    }

    /**
     * 协议确认弹窗：同意回调 true，取消回调 false
     */
    fun showAgreementDialog(activity: Activity?, callback: (Boolean) -> Unit) {
        showAgreementPopup(activity, "请阅读并同意《用户协议》和《隐私政策》", callback)
    }

    fun showAgreementPopup(activity: Activity?, text: CharSequence? = null, callback: (Boolean) -> Unit) {
        if (activity == null || activity.isFinishing) {
            callback(false)
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("服务协议及隐私保护")
            .setMessage(text ?: "请阅读并同意《用户协议》和《隐私政策》")
            .setPositiveButton("同意") { _, _ -> callback(true) }
            .setNegativeButton("不同意") { _, _ -> callback(false) }
            .setOnCancelListener { callback(false) }
            .show()
    }

    // ------------------------------------------------------------------------------------------
    // 延时执行
    // ------------------------------------------------------------------------------------------

    fun runDelayedAfterLoading(delayMills: Long?, callback: () -> Unit) {
        mainHandler.postDelayed({ callback() }, delayMills ?: 0L)
    }

    fun runDelayed(delayMills: Long?, block: () -> Unit) = runDelayedAfterLoading(delayMills, block)

    fun postDelayed(delayMills: Long, block: () -> Unit) = runDelayedAfterLoading(delayMills, block)

    fun runOnUiThread(delayMills: Long = 0L, block: () -> Unit) = runDelayedAfterLoading(delayMills, block)

    /**
     * 延时执行，可通过返回值取消
     */
    @SuppressLint("CheckResult")
    fun delayRun(delayMills: Long, block: () -> Unit): Disposable =
        Observable.timer(delayMills, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ block() }, { logLongMessage("delayRun err:${it.message}") })

    /**
     * 同一标识的请求是否已超过最小间隔（超过时记下本次时间）
     */
    fun isIntervalElapsed(requestKey: String): Boolean {
        val now = System.currentTimeMillis()
        val last = lastRequestTimeMap[requestKey] ?: 0L
        if (now - last < REQUEST_INTERVAL_MILLS) return false
        lastRequestTimeMap[requestKey] = now
        return true
    }

    // ------------------------------------------------------------------------------------------
    // 视图
    // ------------------------------------------------------------------------------------------

    @JvmStatic
    fun setViewsShowOrGone(isShow: Boolean, vararg views: View?) {
        for (view in views) view?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setViewsShowOrInvisible(isShow: Boolean, vararg views: View?) {
        for (view in views) view?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    fun setShowState(isShow: Boolean, view: View?) = setViewsShowOrGone(isShow, view)

    /**
     * 单选标签：返回点击前是否已选中，并切换选中状态
     */
    fun checkViewState(view: View?): Boolean {
        view ?: return false
        val wasSelected = view.isSelected
        view.isSelected = !wasSelected
        return wasSelected
    }

    @JvmStatic
    fun findView(parent: View?, id: Int): View? = parent?.findViewById(id)

    /**
     * 网页能后退时显示关闭按钮
     */
    @JvmStatic
    fun setBackButtonVisible(webView: WebView?, closeView: View?) {
        setViewsShowOrGone(webView?.canGoBack() == true, closeView)
    }

    fun dpToPx(dp: Float, context: Context?): Int {
        val density = (context ?: App.getContext()).resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    fun dp2px(dp: Float, context: Context?): Int = dpToPx(dp, context)

    fun getScreenWidth(context: Context?): Int = (context ?: App.getContext()).resources.displayMetrics.widthPixels

    /**
     * 设置视图宽高（-1 表示不改）
     */
    fun setViewSize(context: Context?, view: View?, width: Float, height: Float, isDp: Boolean = true) {
        view ?: return
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (width >= 0) lp.width = if (isDp) dpToPx(width, context) else width.toInt()
        if (height >= 0) lp.height = if (isDp) dpToPx(height, context) else height.toInt()
        view.layoutParams = lp
    }

    /**
     * 设置标题外边距（为空的不改）
     */
    fun setTitleMargins(
        context: Context?, view: View?, startMargin: Number? = null, topMargin: Number? = null,
        endMargin: Number? = null, bottomMargin: Number? = null, isDp: Boolean = true
    ) {
        view ?: return
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        fun px(v: Number) = if (isDp) dpToPx(v.toFloat(), context) else v.toInt()
        startMargin?.let { lp.marginStart = px(it); lp.leftMargin = px(it) }
        topMargin?.let { lp.topMargin = px(it) }
        endMargin?.let { lp.marginEnd = px(it); lp.rightMargin = px(it) }
        bottomMargin?.let { lp.bottomMargin = px(it) }
        view.layoutParams = lp
    }

    fun setMarginStart(context: Context?, view: View?, marginDp: Float) {
        setTitleMargins(context, view, startMargin = marginDp)
    }

    /**
     * 沉浸式状态栏：标题栏顶部留出状态栏高度
     */
    fun adaptStatusBar(activity: Activity, titleView: View?, statusBarHeight: Float, darkFont: Boolean = true) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(darkFont).init()
        titleView?.let {
            it.setPadding(it.paddingLeft, statusBarHeight.toInt(), it.paddingRight, it.paddingBottom)
        }
    }

    fun setupTitleBar(activity: Activity, titleBar: View?, statusBarTopPadding: Float, isDarkFont: Boolean = true) =
        adaptStatusBar(activity, titleBar, statusBarTopPadding, isDarkFont)

    /**
     * 设置背景四角圆角（dp）
     */
    fun applyCornerRadius(
        context: Context?, view: View?, topLeft: Float = 0f, topRight: Float = 0f,
        bottomLeft: Float = 0f, bottomRight: Float = 0f
    ) {
        view ?: return
        val tl = dpToPx(topLeft, context).toFloat()
        val tr = dpToPx(topRight, context).toFloat()
        val bl = dpToPx(bottomLeft, context).toFloat()
        val br = dpToPx(bottomRight, context).toFloat()
        val radii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        when (val bg = view.background) {
            is GradientDrawable -> {
                val copy = bg.mutate() as GradientDrawable
                copy.cornerRadii = radii
                view.background = copy
            }
            is ColorDrawable -> view.background = GradientDrawable().apply {
                setColor(bg.color)
                cornerRadii = radii
            }
            else -> {
                if (bg == null) return
                view.clipToOutline = true
            }
        }
    }

    fun applyRadius(context: Context?, view: View?, radiusDp: Float) =
        applyCornerRadius(context, view, radiusDp, radiusDp, radiusDp, radiusDp)

    /**
     * 上/下两侧圆角（为空的一侧按 0）
     */
    fun setBorderRadius(context: Context?, view: View?, topRadius: Float?, bottomRadius: Float?) {
        val top = topRadius ?: 0f
        val bottom = bottomRadius ?: 0f
        applyCornerRadius(context, view, top, top, bottom, bottom)
    }

    // ------------------------------------------------------------------------------------------
    // 键盘
    // ------------------------------------------------------------------------------------------

    fun hideKeyboard(context: Context?) {
        val activity = findActivity(context) ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftKeyboard(activity: Activity?) = hideKeyboard(activity)

    fun hideKeyboardForView(context: Context?, view: View?) {
        view ?: return
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    fun showKeyboard(context: Context?, editText: EditText?) {
        editText ?: return
        editText.requestFocus()
        val imm = (context ?: editText.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        editText.post { imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun isTouchOutsideEditText(view: View?, event: MotionEvent?): Boolean {
        if (view == null || event == null) return false
        return CommonUtils.isTouchOutsideEditText(view, event)
    }

    // ------------------------------------------------------------------------------------------
    // 文本校验
    // ------------------------------------------------------------------------------------------

    fun isDigitsOnly(text: String?): Boolean = !text.isNullOrEmpty() && TextUtils.isDigitsOnly(text)

    fun isPhoneNumber(phone: String?): Boolean = phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)

    fun isValidPhone(phone: String?): Boolean = isPhoneNumber(phone)

    fun isValidEmail(email: String?): Boolean =
        email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** 密码长度 6~16 位 */
    fun isPasswordLengthValid(password: String?): Boolean = (password?.length ?: 0) in 6..16

    /** 只含字母、数字和减号（好友码 SW-1234-5678-9012） */
    fun isValidInput(input: String?): Boolean = input != null && Regex("^[A-Za-z0-9-]*$").matches(input)

    fun containsSpecialChar(text: String?): Boolean =
        text != null && Regex("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]").containsMatchIn(text)

    fun containsBackslashOrSpace(text: String?): Boolean = text != null && (text.contains("\\") || text.contains(" "))

    fun containsSpaceOrComma(text: String?): Boolean = text != null && (text.contains(" ") || text.contains(","))

    /** 按字节计长度（中文等非 ASCII 字符计 2） */
    fun getByteLength(text: String?): Int = text?.sumOf { if (it.code < 128) 1L else 2L }?.toInt() ?: 0

    fun getTextLength(text: String?): Int = text?.toByteArray(Charsets.UTF_8)?.size ?: 0

    /** 截取到不超过 maxByteLength 字节（按 [getByteLength] 计） */
    fun truncateByWidth(text: String?, maxByteLength: Int): String {
        text ?: return ""
        var count = 0
        val sb = StringBuilder()
        for (c in text) {
            count += if (c.code < 128) 1 else 2
            if (count > maxByteLength) break
            sb.append(c)
        }
        return sb.toString()
    }

    /** 超过 maxLength 个字符时截断并加省略号 */
    fun ellipsize(text: String?, maxLength: Int): String {
        text ?: return ""
        return if (text.length > maxLength) text.substring(0, maxLength) + "..." else text
    }

    fun maskPhone(phone: String?): String {
        phone ?: return ""
        return if (phone.length >= 11) phone.substring(0, 3) + "****" + phone.substring(phone.length - 4) else phone
    }

    /** 第一行能放下的字符数 */
    fun measureFirstLineEnd(text: String, paint: Paint, width: Int): Int {
        if (width <= 0) return text.length
        return paint.breakText(text, true, width.toFloat(), null)
    }

    fun formatDuration(seconds: Number?): String {
        val total = seconds?.toLong() ?: 0L
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.ROOT, "%02d:%02d", m, s)
    }

    fun isJsonEqual(json1: Any?, json2: Any?): Boolean {
        if (json1 == null || json2 == null) return json1 == json2
        return try {
            val gson = Gson()
            val a = gson.toJsonTree(if (json1 is String) gson.fromJson(json1, Any::class.java) else json1)
            val b = gson.toJsonTree(if (json2 is String) gson.fromJson(json2, Any::class.java) else json2)
            a == b
        } catch (e: Exception) {
            json1.toString() == json2.toString()
        }
    }

    fun parseJsonToMap(json: String?): HashMap<String, Any?>? {
        if (json.isNullOrBlank()) return null
        return try {
            Gson().fromJson<HashMap<String, Any?>>(json, object : TypeToken<HashMap<String, Any?>>() {}.type)
        } catch (e: Exception) {
            logLongMessage("parseJsonToMap err:${e.message}")
            null
        }
    }

    /**
     * 网关 433（流控/风控）错误：提示服务端返回的信息；带实名结果（biz_code）时弹实名认证（NOT_AUTH）或未成年弹窗
     */
    fun parseAliError(responseOrigin: String?) {
        val obj = JsonUtil.parseJsonObject(responseOrigin)
        val msg = obj?.optString("error_msg")?.takeIf { it.isNotBlank() }
            ?: obj?.optString("msg")?.takeIf { it.isNotBlank() }
            ?: "当前访问人数过多，请稍后重试"
        val bizCode = obj?.optString("biz_code")
        if (bizCode.isNullOrBlank()) return showToast(msg)
        AuthDialogHelper.getInstance().showAuthDialog(if ("NOT_AUTH" == bizCode) 1 else 2, "SHOW" == obj?.optString("win_close"), 0L, msg, obj?.optString("reward_desc"))
    }

    // ------------------------------------------------------------------------------------------
    // 图片
    // ------------------------------------------------------------------------------------------

    /**
     * 加载网络图片（宽高为 dp，小于等于 0 表示不限定）
     */
    fun loadImage(context: Context?, imageView: ImageView?, url: String?, widthDp: Float = -1f, heightDp: Float = -1f, placeholderRes: Int = 0) {
        imageView ?: return
        val ctx = context ?: imageView.context
        if (!canLoad(ctx)) return
        var request = Glide.with(ctx).load(url)
        if (placeholderRes != 0) request = request.placeholder(placeholderRes).error(placeholderRes)
        if (widthDp > 0 && heightDp > 0) request = request.override(dpToPx(widthDp, ctx), dpToPx(heightDp, ctx))
        request.into(imageView)
    }

    /**
     * 为图片容器设置上/下圆角
     */
    fun loadImage(context: Context?, view: View?, topRadius: Float, bottomRadius: Float = 0f) {
        view ?: return
        applyCornerRadius(context, view, topRadius, topRadius, bottomRadius, bottomRadius)
        view.clipToOutline = true
    }

    fun loadImageWithSize(context: Context?, imageView: ImageView?, url: String?, widthDp: Float, heightDp: Float) =
        loadImage(context, imageView, url, widthDp, heightDp)

    /**
     * 加载图片并回调结果：drawable 为空表示失败；isLocalRes 为 true 表示显示的是本地占位图
     */
    fun loadImageWithCallback(
        context: Context?, imageView: ImageView?, url: String?, widthDp: Float, heightDp: Float,
        callback: (drawable: Drawable?, isLocalRes: Boolean) -> Unit
    ) {
        imageView ?: return
        val ctx = context ?: imageView.context
        if (!canLoad(ctx)) return
        var request = Glide.with(ctx).load(url)
        if (widthDp > 0 && heightDp > 0) request = request.override(dpToPx(widthDp, ctx), dpToPx(heightDp, ctx))
        request.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                imageView.setImageDrawable(resource)
                callback(resource, false)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                errorDrawable?.let { imageView.setImageDrawable(it) }
                callback(errorDrawable, true)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * 图片路径可为网络地址、本地文件或 drawable 资源名
     */
    fun loadPicture(imageView: ImageView?, path: String?, context: Context?) {
        imageView ?: return
        val ctx = context ?: imageView.context
        if (path.isNullOrBlank() || !canLoad(ctx)) return
        val resId = ctx.resources.getIdentifier(path, "drawable", ctx.packageName)
        when {
            resId != 0 -> imageView.setImageResource(resId)
            path.startsWith("http") || File(path).exists() -> Glide.with(ctx).load(path).into(imageView)
            else -> logLongMessage("loadPicture: unknown picture $path")
        }
    }

    fun loadSkinImage(imageView: ImageView?, url: String?) = loadImage(imageView?.context, imageView, url)

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    /** 取视频第一帧（耗时，需在子线程调用） */
    fun getVideoFrame(url: String?): Bitmap? {
        if (url.isNullOrBlank()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            if (url.startsWith("http")) retriever.setDataSource(url, HashMap()) else retriever.setDataSource(url)
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            logLongMessage("getVideoFrame err:${e.message}")
            null
        } finally {
            try {
                retriever.release()
            } catch (_: Exception) {
            }
        }
    }

    private fun canLoad(context: Context?): Boolean {
        val activity = findActivity(context)
        return context != null && (activity == null || (!activity.isFinishing && !activity.isDestroyed))
    }

    // ------------------------------------------------------------------------------------------
    // 文件
    // ------------------------------------------------------------------------------------------

    /**
     * 保存文件到相册/下载目录（应用专属外部目录）
     */
    @JvmStatic
    fun saveFile(context: Context?, file: File?, fileName: String?) {
        val ctx = context ?: App.getContext()
        if (file == null || !file.exists()) {
            showToast("保存失败")
            return
        }
        try {
            val target = File(saveDir(ctx), fileName ?: file.name)
            file.copyTo(target, overwrite = true)
            showToast("已保存到 ${target.absolutePath}")
        } catch (e: Exception) {
            logLongMessage("saveFile err:${e.message}")
            showToast("保存失败")
        }
    }

    @JvmStatic
    fun saveBase64Image(context: Context?, base64: String?, fileName: String?) {
        val ctx = context ?: App.getContext()
        try {
            val bytes = Base64.decode(base64 ?: "", Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (bitmap == null) {
                showToast("保存失败")
                return
            }
            val target = File(saveDir(ctx), fileName ?: "image_${System.currentTimeMillis()}.png")
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            showToast("已保存到 ${target.absolutePath}")
        } catch (e: Exception) {
            logLongMessage("saveBase64Image err:${e.message}")
            showToast("保存失败")
        }
    }

    private fun saveDir(context: Context): File =
        (context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) ?: context.filesDir).apply { mkdirs() }

    // ------------------------------------------------------------------------------------------
    // 应用/设备信息
    // ------------------------------------------------------------------------------------------

    /**
     * 应用版本名；传包名时取该应用的版本名
     */
    fun getAppVersionName(packageName: String? = null): String {
        val ctx = App.getContext()
        return try {
            ctx.packageManager.getPackageInfo(packageName ?: ctx.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getVersionName(context: Context?): String {
        val ctx = context ?: App.getContext()
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 应用名；传包名时取该应用的名称
     */
    fun getAppName(packageName: String? = null): String {
        val ctx = App.getContext()
        return try {
            val pm = ctx.packageManager
            val info = pm.getApplicationInfo(packageName ?: ctx.packageName, 0)
            pm.getApplicationLabel(info).toString()
        } catch (e: Exception) {
            ""
        }
    }

    fun isDebugBuild(): Boolean =
        (App.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * 系统版本低于 Android 7（N）
     */
    fun isLegacyAndroid(showHint: Boolean = false, isShowToast: Boolean = false): Boolean {
        val legacy = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        if (legacy && showHint && isShowToast) showToast("当前系统版本过低，部分功能可能无法使用")
        return legacy
    }

    @JvmStatic
    fun fetchMacAddress(): String {
        return try {
            val nif = NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name.equals("wlan0", true) }
            val bytes = nif?.hardwareAddress ?: return ""
            bytes.joinToString(":") { String.format("%02X", it) }
        } catch (e: Exception) {
            ""
        }
    }

    @SuppressLint("MissingPermission")
    fun getWifiSsid(context: Context?): String {
        val ctx = (context ?: App.getContext()).applicationContext
        return try {
            val wm = ctx.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val ssid = wm?.connectionInfo?.ssid ?: ""
            if (ssid == "<unknown ssid>") "" else ssid.removePrefix("\"").removeSuffix("\"")
        } catch (e: Exception) {
            ""
        }
    }

    fun isNotificationEnabled(context: Context?): Boolean =
        NotificationManagerCompat.from(context ?: App.getContext()).areNotificationsEnabled()

    fun openNotificationSettings(activity: Activity?) {
        val ctx = activity ?: App.getContext()
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CommonUtils.openAppSettings(ctx)
        }
    }

    /**
     * 重启应用（回到启动页）
     */
    fun relaunchApp(isKillProcess: Boolean = false) {
        val ctx = App.getContext()
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ctx.startActivity(intent)
        if (isKillProcess) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    /** 视频静音设置（跨会话保存） */
    fun setRemindEnabledValue(isNeedMute: Boolean) {
        Hawk.put(KEY_VIDEO_MUTE, isNeedMute)
    }

    // ------------------------------------------------------------------------------------------
    // 已安装应用
    // ------------------------------------------------------------------------------------------

    fun getServiceAppPackage(): ServiceAppPackage = serviceAppPackage

    fun setServiceAppPackage(list: List<GameDataBase>?) {
        serviceAppPackage = ServiceAppPackage((list ?: emptyList()).toMutableList())
    }

    fun getLocalAppPackage(): LocalAppPackage = localAppPackage

    fun setLocalAppPackage(list: List<BeanAppPackageData>?) {
        localAppPackage = LocalAppPackage((list ?: emptyList()).toMutableList())
    }

    fun isPackageInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrBlank()) return false
        return try {
            App.getContext().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** 包名相同（忽略大小写与首尾空白） */
    fun isPackageMatch(packageName: String?, targetName: String?): Boolean {
        if (packageName.isNullOrBlank() || targetName.isNullOrBlank()) return false
        return packageName.trim().equals(targetName.trim(), ignoreCase = true)
    }

    /**
     * 扫描本机已安装应用中属于服务端游戏列表的应用
     */
    fun scanInstalledApps(packageManager: PackageManager, result: ScanInstallAppResult) {
        val installed = try {
            packageManager.getInstalledPackages(0).map { it.packageName }.toHashSet()
        } catch (e: Exception) {
            logLongMessage("scanInstalledApps err:${e.message}")
            hashSetOf()
        }
        val list = mutableListOf<BeanAppPackageData>()
        for (game in serviceAppPackage.datas) {
            val names = mutableListOf<String>()
            game.app_name?.takeIf { it.isNotBlank() }?.let { names.add(it) }
            game.other_package_name_list?.let { names.addAll(it) }
            for (name in names) {
                if (installed.any { isPackageMatch(it, name) }) {
                    val bean = BeanAppPackageData("", name, "")
                    bean.version = getAppVersionName(name)
                    bean.appName = getAppName(name)
                    list.add(bean)
                }
            }
        }
        setLocalAppPackage(list)
        result.onScanInstallAppResult(list)
    }

    /**
     * 无应用列表权限时：确保服务端游戏列表已加载，再逐个检查是否安装
     */
    fun ensureServiceAppLoaded(result: ScanInstallAppResult) {
        val next = { ScanInstallAppTask(result).invoke() }
        if (serviceAppPackage.datas.isNotEmpty()) {
            next()
            return
        }
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any =
                    retrofitService.get("/api/common_bll/v1/game/special_group/ANDROID_CONSOLE_PLATFORM_APP/game_list", mapOf())
            },
            loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false,
            curNetRequesterResultCallback = GamesResponseCallback(next)
        )
    }

    // ------------------------------------------------------------------------------------------
    // 配置（系统配置、换肤、广告）
    // ------------------------------------------------------------------------------------------

    /**
     * 启动时拉取系统配置与换肤配置
     */
    fun requestAppConfig() {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, ClientConfigRequest(),
            loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false,
            curNetRequesterResultCallback = SystemConfigCallback()
        )
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, SkinConfigRequest(),
            loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false,
            curNetRequesterResultCallback = ThemeConfigCallback()
        )
    }

    /**
     * 保存系统配置（配置项名 → 值），并通知配置已更新
     */
    fun parseSystemConfig(data: String?) {
        val config = HashMap<String, String>()
        val root = JsonUtil.parseJsonObject(data)
        if (root != null) {
            collectConfig(root, config)
            Hawk.put(KEY_SYSTEM_CONFIG, config)
        }
        logLongMessage("========initGetSystemConfigParam=====>$config")
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgGetSystemConfigFinish, root != null))
    }

    private fun collectConfig(root: JSONObject, out: HashMap<String, String>) {
        // Either a list of {param_name|config_key|key, param_content|config_value|value} items or
        // a plain key/value object.
        val list: JSONArray? = root.optJSONArray("config_list") ?: root.optJSONArray("configs")
            ?: root.optJSONArray("list")
        if (list != null) {
            for (i in 0 until list.length()) {
                val item = list.optJSONObject(i) ?: continue
                val key = item.optString("param_name").ifBlank { item.optString("config_key") }.ifBlank { item.optString("key") }
                if (key.isBlank()) continue
                val value = when {
                    item.has("param_content") -> item.opt("param_content")
                    item.has("config_value") -> item.opt("config_value")
                    else -> item.opt("value")
                }
                out[key] = value?.toString() ?: ""
            }
            return
        }
        val source = root.optJSONObject("config") ?: root
        for (key in source.keys()) {
            out[key] = source.opt(key)?.toString() ?: ""
        }
    }

    private fun systemConfigMap(): Map<String, String> = try {
        Hawk.get<HashMap<String, String>>(KEY_SYSTEM_CONFIG) ?: emptyMap()
    } catch (e: Exception) {
        emptyMap()
    }

    @JvmStatic
    fun getSystemConfig(key: String): String = systemConfigMap()[key] ?: ""

    fun systemConfig(key: String): String = getSystemConfig(key)

    fun getConfigString(key: String): String = getSystemConfig(key)

    fun getConfigValue(key: String): String = getSystemConfig(key)

    /**
     * 系统配置中保存的值（按服务端下发的原值返回）
     */
    fun decryptAES(key: String): String = getSystemConfig(key)

    /**
     * 换肤配置项：有后台配置时取后台值，否则返回默认值
     */
    fun getThemeConfig(key: String, defaultValue: String? = null): SkinBean.ThemeConfigBean? {
        val configured = findSkinConfig(key)
        if (configured != null && !configured.skin_item_value.isNullOrBlank()) return configured
        return defaultValue?.let { SkinBean.ThemeConfigBean(skin_item_key = key, skin_item_value = it) }
    }

    fun getSkinThemeConfig(key: String): SkinBean.ThemeConfigBean? =
        findSkinConfig(key)?.takeIf { !it.skin_item_value.isNullOrBlank() }

    private fun findSkinConfig(key: String): SkinBean.ThemeConfigBean? {
        if (!Hawk.contains(KEY_CHANGE_THEME_CONFIG)) return null
        return try {
            val raw: Any = Hawk.get(KEY_CHANGE_THEME_CONFIG) ?: return null
            val gson = Gson()
            val list: List<SkinBean.ThemeConfigBean?> = gson.fromJson(
                gson.toJson(raw), object : TypeToken<List<SkinBean.ThemeConfigBean?>>() {}.type
            ) ?: return null
            list.firstOrNull { it?.skin_item_key == key }
        } catch (e: Exception) {
            logLongMessage("findSkinConfig err:${e.message}")
            null
        }
    }

    /**
     * 刷新游戏相关配置（系统配置）
     */
    fun refreshGameConfig() {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, ClientConfigRequest(),
            loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false,
            curNetRequesterResultCallback = SystemConfigCallback()
        )
    }

    /**
     * “我的”页配置：刷新系统配置
     */
    fun checkMinePageConfig() {
        if (isIntervalElapsed("/client/config")) refreshGameConfig()
    }

    /** 灰度升级检查开关（系统配置 GRAY_UPDATE_SWITCH 为 1 时开启） */
    fun canCheckGrayUpdate(): Boolean = getSystemConfig("GRAY_UPDATE_SWITCH") == "1"

    /** 是否显示用户头像（系统配置 HIDE_USER_HEAD 为 1 时不显示） */
    fun canShowUserHead(): Boolean = getSystemConfig("HIDE_USER_HEAD") != "1"

    /** 闪屏广告数据（跨启动保存） */
    @get:JvmName("advertiseDataValue")
    @set:JvmName("advertiseDataValue")
    var advertiseData: ClientAdvertisementsModel.AdList.AdvertiseData?
        get() = try {
            Hawk.get<ClientAdvertisementsModel.AdList.AdvertiseData>(KEY_ADVERTISE_DATA)
        } catch (e: Exception) {
            null
        }
        set(value) {
            if (value == null) Hawk.delete(KEY_ADVERTISE_DATA) else Hawk.put(KEY_ADVERTISE_DATA, value)
        }

    fun getAdvertiseData(): ClientAdvertisementsModel.AdList.AdvertiseData? = advertiseData

    fun setAdvertiseData(data: ClientAdvertisementsModel.AdList.AdvertiseData?) {
        advertiseData = data
    }

    // ------------------------------------------------------------------------------------------
    // 用户私有参数
    // ------------------------------------------------------------------------------------------

    fun queryParamConfig(paramNames: String?, callback: (HashMap<String, JSONObject>?) -> Unit) {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, utils.GetPrivateParamsProvider(paramNames),
            loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false,
            curNetRequesterResultCallback = PrivateParamListCallback(callback)
        )
    }

    fun updateSysParam(paramName: String?, paramContent: String?, paramExtra: String? = null, callback: (JSONObject?) -> Unit) {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, PatchPrivateParamsProvider(paramName, paramContent, paramExtra),
            loadingMsgStr = "设置中...", isSelfLoadingShow = true, isToastErrMsg = false,
            curNetRequesterResultCallback = NewPrivateParamCallback(callback, null)
        )
    }

    // ------------------------------------------------------------------------------------------
    // 本地记录（消息已读/删除、工具、视频）
    // ------------------------------------------------------------------------------------------

    private fun idSet(key: String): MutableSet<String> = try {
        HashSet(Hawk.get<List<String>>(key) ?: emptyList())
    } catch (e: Exception) {
        HashSet()
    }

    private fun addId(key: String, id: Any?) {
        id ?: return
        val set = idSet(key)
        if (set.add(id.toString())) Hawk.put(key, ArrayList(set))
    }

    private fun hasId(key: String, id: Any?): Boolean = id != null && idSet(key).contains(id.toString())

    fun addNotifyMsgReadId(id: Any?) = addId(KEY_NOTIFY_MSG_READ, id)

    fun addNotifyNewsReadId(id: Any?) = addId(KEY_NOTIFY_NEWS_READ, id)

    fun isNotifyMsgRead(id: Any?): Boolean = hasId(KEY_NOTIFY_MSG_READ, id)

    fun isNotifyNewsRead(id: Any?): Boolean = hasId(KEY_NOTIFY_NEWS_READ, id)

    fun isNotifyMsgDeleted(id: Any?): Boolean = hasId(KEY_NOTIFY_MSG_DELETED, id)

    fun isNotifyNewsDeleted(id: Any?): Boolean = hasId(KEY_NOTIFY_NEWS_DELETED, id)

    fun addToolId(id: Any?) = addId(KEY_SAVED_TOOL_IDS, id)

    fun isToolSaved(id: Any?): Boolean = hasId(KEY_SAVED_TOOL_IDS, id)

    fun hasReadHotVideo(id: Any?): Boolean = hasId(KEY_HOT_VIDEO_READ, id)

    /**
     * 重新统计未读消息数（结果以 MsgOperationEvent(24) 通知）
     */
    fun refreshNotifyList() {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, ClientNotificationsProvider(),
            loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false,
            curNetRequesterResultCallback = NotificationCountCallback()
        )
    }

    // ------------------------------------------------------------------------------------------
    // 登录
    // ------------------------------------------------------------------------------------------

    /**
     * 是否已登录；未登录且 showLogin 为 true 时打开登录页，showHint 决定是否提示“请先登录”
     * （加速入口传 (true, true)：提示并打开登录页；我的页传 (false, true)：只打开登录页）
     */
    fun checkLoginState(showHint: Boolean = true, showLogin: Boolean = true): Boolean {
        if (MemberManager.isLoggedIn()) return true
        if (showLogin) {
            loginChecking = true
            MemberManager.promptLogin(if (showHint) "请先登录" else null)
            runDelayedAfterLoading(1500L) { loginChecking = false }
        } else if (showHint) {
            showToast("请先登录")
        }
        return false
    }

    fun checkLogin(showLogin: Boolean = true, showVip: Boolean = true): Boolean =
        checkLoginState(showHint = showVip, showLogin = showLogin)

    fun isLoggedIn(showLogin: Boolean = false, showHint: Boolean = false): Boolean =
        if (!showLogin && !showHint) MemberManager.isLoggedIn() else checkLoginState(showHint = showHint, showLogin = showLogin)

    fun isLoginValid(showLogin: Boolean = false, showHint: Boolean = false): Boolean = isLoggedIn(showLogin, showHint)

    /** 登录后是否可继续（未登录时打开登录页） */
    fun isReady(showLogin: Boolean = true, showHint: Boolean = true): Boolean = checkLoginState(showHint, showLogin)

    /**
     * 登录后要继续的操作（4：打开绑定设备页），登录成功后由 [handleJumpType] 执行
     */
    @Volatile
    private var jumpTypeValue: Int = 0

    fun setJumpTypeValue(type: Int) {
        jumpTypeValue = type
    }

    /** 登录检查进行中（刚打开登录页的短时间内） */
    fun isLoginCheckedState(): Boolean = loginChecking

    /**
     * 加速前置条件：需要登录时检查登录；需要支持加速时检查系统版本
     */
    fun checkPrecondition(needAppLogin: Boolean = false, needSupportAcc: Boolean = false): Boolean {
        if (needAppLogin && !checkLoginState(true, true)) return false
        if (needSupportAcc && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showToast("当前系统版本不支持加速")
            return false
        }
        return true
    }

    // ------------------------------------------------------------------------------------------
    // 统计打点（统计服务在此环境不可用：只写日志）
    // ------------------------------------------------------------------------------------------

    private fun recordEvent(eventId: String?, params: Map<String, Any?>? = null) {
        if (eventId.isNullOrBlank()) return
        logLongMessage("AnalyticsEvent:$eventId ${params ?: ""}")
    }

    fun reportEvent(context: Context?, eventId: String?, params: Map<String, Any?>? = null) = recordEvent(eventId, params)

    fun trackEvent(context: Context?, eventId: String?) = recordEvent(eventId)

    fun trackEventWithParams(context: Context?, eventId: String?, params: Map<String, Any?>?) = recordEvent(eventId, params)

    fun logEvent(context: Context?, eventId: String?) = recordEvent(eventId)

    fun onEvent(context: Context?, eventId: String?, params: Map<String, Any?>? = null) = recordEvent(eventId, params)

    fun onEventMap(context: Context?, eventId: String?, params: Map<String, Any?>? = null) = recordEvent(eventId, params)

    fun trackClick(context: Context?, eventId: String?) = recordEvent(eventId)

    fun trackPage(context: Context?, eventId: String?) = recordEvent(eventId)

    fun trackPageView() = recordEvent("page_view")

    fun reportClick() = recordEvent("click")

    fun reportUv(context: Context?, eventId: String?) = recordEvent(eventId)

    fun reportPageView(context: Context?, eventId: String?) = recordEvent(eventId)

    @JvmStatic
    fun reportUmengEvent(context: Context?, eventId: String?, params: Map<String, Any?>? = null) = recordEvent(eventId, params)

    fun reportClickEvent(context: Context?, eventId: String?) = recordEvent(eventId)

    fun GetPrivateParamsProvider(context: Context?, eventId: String?) = recordEvent(eventId)

    fun getPrivateParams(context: Context?, eventId: String?) = recordEvent(eventId)

    fun openHelpPage(context: Context?, eventId: String?) = recordEvent(eventId)

    /** 加速按钮的入口来源打点 */
    fun openPage(context: Context?, entryName: String?) = recordEvent(entryName)

    // ------------------------------------------------------------------------------------------
    // 网页 / JS
    // ------------------------------------------------------------------------------------------

    @JvmStatic
    fun execJavascript(webView: WebView?, js: String, activity: Activity? = null) {
        webView ?: return
        val run = Runnable { webView.evaluateJavascript(js, null) }
        // On the main thread, as the page's own calls run: a WebView that is never attached to a
        // window (the router page's) never runs what webView.post queues.
        when {
            activity != null -> activity.runOnUiThread(run)
            Looper.myLooper() == Looper.getMainLooper() -> run.run()
            else -> mainHandler.post(run)
        }
    }

    fun runJavaScript(webView: WebView?, js: String) = execJavascript(webView, js, null)

    // ------------------------------------------------------------------------------------------
    // 页面跳转
    // ------------------------------------------------------------------------------------------

    /** 站内链接：qeeyou 跳转协议走推送跳转，其余用网页打开 */
    fun openDeepLink(context: Context?, url: String?) {
        val activity = findActivity(context) ?: topActivity() ?: return
        if (url.isNullOrBlank()) return
        if (url.startsWith("qeeyou")) handlePushJump(activity, url) else CommonUtils.openUrl(activity, url, "")
    }

    fun openWebPage(context: Context?, url: String?) = openDeepLink(context, url)

    /**
     * 按跳转类型打开：1 网页，2 带登录凭证的网页，3 站内跳转
     */
    fun redirectByTypeSwapped(context: Context?, redirectType: Int?, redirectUrl: String?, title: String?) {
        val activity = findActivity(context) ?: topActivity() ?: return
        when (redirectType) {
            1 -> CommonUtils.openUrl(activity, redirectUrl, title)
            2 -> CommonUtils.openLinkWithToken(activity, redirectUrl)
            3 -> openDeepLink(activity, redirectUrl)
            else -> logLongMessage("redirectByTypeSwapped: unknown type $redirectType")
        }
    }

    /**
     * 固件/插件升级说明：1 应用内网页，2 系统浏览器
     */
    fun browserOpenUrlLink(activity: Activity?, openType: Int, url: String?) {
        activity ?: return
        if (url.isNullOrBlank()) return
        if (openType == 2) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                CommonUtils.openWebPage(activity, url, "")
            }
        } else {
            CommonUtils.openWebPage(activity, url, "")
        }
    }

    fun openJumpPage(activity: Activity?, openType: Int, url: String?) = browserOpenUrlLink(activity, openType, url)

    /**
     * 推送/广告跳转：qeeyouljb://com.xg.push/main?type=qeeyou://xxx&...
     */
    fun handlePushJump(activity: Activity?, jumpUrl: String?) {
        if (jumpUrl.isNullOrBlank()) return
        Hawk.delete("KeyPushJumpInfo")
        val act = activity ?: topActivity() ?: return
        // A URL that is not hierarchical (qeeyouljb:main?type=…) has its query read as one that is.
        val uri = try {
            Uri.parse(jumpUrl).takeIf { it.isHierarchical } ?: Uri.parse("qeeyouljb://main?" + jumpUrl.substringAfter('?', ""))
        } catch (e: Exception) {
            null
        }
        val type = uri?.getQueryParameter("type") ?: jumpUrl
        logLongMessage("handlePushJump: $jumpUrl type:$type")
        when {
            type.startsWith("http") -> CommonUtils.openUrl(act, type, "")
            uri?.getQueryParameter("url")?.startsWith("http") == true -> CommonUtils.openUrl(act, uri.getQueryParameter("url"), "")
            type.contains("tool_tip") -> {
                // 打开该游戏的小工具加速页（页内展示游戏的工具提示）
                AccManager.getInstance().execSmallToolStartAccByGameId(uri?.getQueryParameter("android_tool_game_id")?.toIntOrNull(), act)
            }
            else -> openMainActivity(act)
        }
    }

    /**
     * 登录成功后：处理保存的推送跳转
     */
    fun handleJumpType(activity: Activity?) {
        val type = jumpTypeValue
        jumpTypeValue = 0
        when (type) {
            4 -> AppHelper.openBindPage(activity ?: topActivity())
        }
        val jump: String? = PushJumpInfoProvider.invoke()
        if (!jump.isNullOrBlank()) handlePushJump(activity, jump)
    }

    fun openMainActivity(activity: Activity?) {
        val ctx = activity ?: App.getContext()
        ActivityNavigator.from(ctx).to(MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).start()
    }

    @JvmStatic
    fun openNotifyDetail(activity: Activity?, notifyId: Int, webBack: Boolean) {
        activity ?: return
        addNotifyMsgReadId(notifyId)
        ActivityNavigator.with(activity).target(WebViewActivity::class.java)
            .putString("url", "https://www.vendor.example/specials/LjbAppMsg-v2")
            .putInt("notifyId", notifyId)
            .putBoolean("webBack", webBack)
            .start()
    }

    /** 开通会员 */
    fun openVipPage() {
        MemberManager.showBottomWebPopup()
    }

    fun openCustomerService(context: Context?, initMessage: String? = null, isShowHint: Boolean = false) {
        context ?: return
        logLongMessage("openCustomerService initMessage:$initMessage")
        // The Sobot chat, opened for the member by id and nickname.
        val info = com.sobot.chat.api.model.Information()
        info.partnerid = MemberManager.getUserUid()
        info.user_nick = MemberManager.getNickName()
        if (!initMessage.isNullOrBlank()) {
            info.autoSendMsgMode = com.sobot.chat.api.enumtype.SobotAutoSendMsgMode.SendToAll.setContent(initMessage)
        }
        com.sobot.chat.ZCSobotApi.openZCChat(context, info)
    }

    fun sendServiceMessage(context: Context?, message: String?) = openCustomerService(context, message)

    /** 添加愿望单成功提示 */
    fun notifyWishAdded(activity: Activity?) {
        showToast("已加入愿望单", context = activity)
    }

    fun showAddWishTip(activity: Activity?) = notifyWishAdded(activity)

    /** 加速成功后：关闭加载框并通知刷新 */
    fun onAccStarted(activity: Activity?) {
        dismissLoadingPopup()
        logLongMessage("onAccStarted ${activity?.javaClass?.simpleName}")
    }

    fun playVideoExternally(activity: Activity?, url: String?) {
        activity ?: return
        if (url.isNullOrBlank()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"))
        } catch (e: ActivityNotFoundException) {
            CommonUtils.openWebPage(activity, url, "")
        }
    }


    /**
     * 打开系统配置中给出地址的网页（未配置时提示暂不可用）
     */
    private fun openConfiguredPage(context: Context?, configKey: String, title: String) {
        val activity = findActivity(context) ?: topActivity() ?: return
        val url = getSystemConfig(configKey)
        if (url.isBlank()) {
            logLongMessage("openConfiguredPage: $configKey not configured")
            showToast("页面暂不可用", context = activity)
            return
        }
        CommonUtils.openWebPage(activity, url, title)
    }

    /** 绑定帮助 */
    fun openBindHelp(activity: Activity?) = openConfiguredPage(activity, "LJB_BIND_HELP_URL", "绑定帮助")

    /** 联机宝使用指引 */
    fun openLjbGuide(activity: Activity?) = openConfiguredPage(activity, "LJB_GUIDE_URL", "")

    /** 举报 */
    fun openReportPage(activity: Activity?) = openConfiguredPage(activity, "REPORT_PAGE_URL", "举报")

    /** 购买加速硬件 */
    fun openBuyMachinePage(activity: Activity?) = openConfiguredPage(activity, "LJB_BUY_MACHINE_URL", "")

    fun openProShopping(activity: Activity?) = openConfiguredPage(activity, "LJB_PRO_SHOPPING_URL", "")

    fun openX1ProShopping(activity: Activity?) = openConfiguredPage(activity, "LJB_X1PRO_SHOPPING_URL", "")

    /** 意见反馈 */
    fun openFeedbackPage(activity: Activity?) {
        val act = activity ?: topActivity() ?: return
        ActivityNavigator.from(act).to(ui.FeedbackActivity::class.java).start()
    }

    /**
     * 记住要开通独享IP的游戏（独享IP网页读取）
     */
    fun setExclusiveIpGameInfo(gameId: Any?, zoneId: Any?, gameName: String?, zoneName: String?, gamePlatform: Any?) {
        val info = JSONObject()
        info.put("game_id", gameId?.toString() ?: "")
        info.put("zone_id", zoneId?.toString() ?: "")
        info.put("game_name", gameName ?: "")
        info.put("zone_name", zoneName ?: "")
        info.put("game_platform", gamePlatform?.toString() ?: "")
        Hawk.put(KEY_EXCLUSIVE_IP_GAME, info.toString())
    }

    /**
     * 打开独享IP网页（地址取自系统配置 EXCLUSIVE_IP_URL，附带游戏与区服参数）
     */
    fun openExclusiveIpPage(gameId: Any?, zoneId: Any?, gameName: String?, zoneName: String?, gamePlatform: Any?) {
        setExclusiveIpGameInfo(gameId, zoneId, gameName, zoneName, gamePlatform)
        val activity = topActivity() ?: return
        val base = getSystemConfig("EXCLUSIVE_IP_URL")
        if (base.isBlank()) {
            showToast("独享IP暂不可用", context = activity)
            return
        }
        val url = Uri.parse(base).buildUpon()
            .appendQueryParameter("game_id", gameId?.toString() ?: "")
            .appendQueryParameter("zone_id", zoneId?.toString() ?: "")
            .appendQueryParameter("game_platform", gamePlatform?.toString() ?: "")
            .build().toString()
        CommonUtils.openWebPage(activity, url, "独享IP")
    }

    /**
     * 加速前取游戏信息：回调 (不能加速的原因, 是否为开服/开放中游戏)；原因为空表示可以继续
     */
    fun requestGameInfo(gameId: Any?, isLoading: Boolean, callback: (String?, Boolean) -> Unit) {
        // The game-info request behind this check is not named anywhere in the code, so the
        // check lets acceleration continue.
        logLongMessage("requestGameInfo gameId:$gameId isLoading:$isLoading")
        callback(null, false)
    }

    /**
     * 唤起微信小程序
     */
    fun launchWxMiniProgram(activity: Activity?, appId: String, path: String, data: Map<String, String>? = null) {
        val ctx = activity ?: App.getContext()
        val query = data?.entries?.joinToString("&") { "${Uri.encode(it.key)}=${Uri.encode(it.value)}" }
        val api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(ctx, null)
        val req = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req()
        req.userName = appId
        req.path = if (query.isNullOrBlank()) path else "$path?$query"
        req.miniprogramType = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        if (!api.sendReq(req)) showToast("微信小程序打开失败，请重试", context = ctx)
    }

    // ------------------------------------------------------------------------------------------
    // 内部
    // ------------------------------------------------------------------------------------------

    private fun topActivity(): Activity? =
        App.globals.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?: com.blankj.utilcode.util.ActivityUtils.getTopActivity()

    private fun findActivity(context: Context?): Activity? {
        var cur = context
        var depth = 0
        while (cur != null && depth < 10) {
            if (cur is Activity) return cur
            cur = (cur as? ContextWrapper)?.baseContext
            depth++
        }
        return null
    }

    /**
     * 评论点赞/取消点赞（结果以 MsgOperationEvent(34) 通知）
     */
    fun submitCommentStar(isStar: Boolean, commentId: Int?, commentText: String?) {
        commentId ?: return
        // The like endpoint is not named anywhere in the code; this path follows the game_store
        // comment paths.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            PutOrDeleteRequest(isStar, "/api/common_bll/v1/game_store/user_comment/$commentId/star"),
            loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = true,
            curNetRequesterResultCallback = PostOperationEventCallback(isStar, commentId)
        )
    }

    /**
     * 同 [AppUtils] 的成员（以 AppUtils.helpers.xxx 调用）
     */
    object helpers {
        /** dp 转 px（在 AppUtils.helpers.apply { } 中使用） */
        @JvmName("floatDpToPx")
        fun Float.dpToPx(context: Context?): Int = AppUtils.dpToPx(this, context)

        @JvmStatic fun V(msg: String?) = AppUtils.V(msg)
        @JvmStatic fun logLongMessage(msg: String?) = AppUtils.logLongMessage(msg)
        fun log(msg: String?) = AppUtils.log(msg)
        fun logAppMessage(msg: String?) = AppUtils.logAppMessage(msg)
        fun logDebug(msg: String?) = AppUtils.logDebug(msg)
        fun printLog(msg: String?) = AppUtils.printLog(msg)
        fun write(msg: String?) = AppUtils.write(msg)
        fun logBindError() = AppUtils.logBindError()

        @JvmStatic @JvmOverloads
        fun showToast(msg: CharSequence?, isLong: Boolean = false, context: Context? = null) = AppUtils.showToast(msg, isLong, context)
        fun showMessage(msg: CharSequence?, isLong: Boolean = false) = AppUtils.showMessage(msg, isLong)
        fun showLoading(context: Context? = null, message: CharSequence? = null) = AppUtils.showLoading(context, message)
        fun showLoadingMessage(message: CharSequence?) = AppUtils.showLoadingMessage(message)
        fun showLoadingPopup(message: CharSequence? = null, activity: Activity? = null): LoadingPopupView? = AppUtils.showLoadingPopup(message, activity)
        fun dismissLoadingPopup() = AppUtils.dismissLoadingPopup()
        fun setLoadingFlag(isLoading: Boolean) = AppUtils.setLoadingFlag(isLoading)
        fun dismissCurrentPopup() = AppUtils.dismissCurrentPopup()
        fun showTipDialog(context: Context?, tipKey: String) = AppUtils.showTipDialog(context, tipKey)
        fun showAgreementDialog(activity: Activity?, callback: (Boolean) -> Unit) = AppUtils.showAgreementDialog(activity, callback)
        fun showAgreementPopup(activity: Activity?, text: CharSequence? = null, callback: (Boolean) -> Unit) = AppUtils.showAgreementPopup(activity, text, callback)

        fun runDelayedAfterLoading(delayMills: Long, callback: () -> Unit) = AppUtils.runDelayedAfterLoading(delayMills, callback)
        fun runDelayed(delayMills: Long, block: () -> Unit) = AppUtils.runDelayed(delayMills, block)
        fun postDelayed(delayMills: Long, block: () -> Unit) = AppUtils.postDelayed(delayMills, block)
        fun isIntervalElapsed(requestKey: String): Boolean = AppUtils.isIntervalElapsed(requestKey)

        @JvmStatic fun setViewsShowOrGone(isShow: Boolean, vararg views: View?) = AppUtils.setViewsShowOrGone(isShow, *views)
        fun setViewsShowOrInvisible(isShow: Boolean, vararg views: View?) = AppUtils.setViewsShowOrInvisible(isShow, *views)
        fun checkViewState(view: View?): Boolean = AppUtils.checkViewState(view)
        @JvmStatic fun findView(parent: View?, id: Int): View? = AppUtils.findView(parent, id)
        @JvmStatic fun setBackButtonVisible(webView: WebView?, closeView: View?) = AppUtils.setBackButtonVisible(webView, closeView)
        fun dpToPx(dp: Float, context: Context?): Int = AppUtils.dpToPx(dp, context)
        fun dp2px(dp: Float, context: Context?): Int = AppUtils.dp2px(dp, context)
        fun getScreenWidth(context: Context?): Int = AppUtils.getScreenWidth(context)
        fun setViewSize(context: Context?, view: View?, width: Float, height: Float, isDp: Boolean = true) = AppUtils.setViewSize(context, view, width, height, isDp)
        fun applyCornerRadius(
            context: Context?, view: View?, topLeft: Float = 0f, topRight: Float = 0f,
            bottomLeft: Float = 0f, bottomRight: Float = 0f
        ) = AppUtils.applyCornerRadius(context, view, topLeft, topRight, bottomLeft, bottomRight)
        fun setBorderRadius(context: Context?, view: View?, topRadius: Float?, bottomRadius: Float?) = AppUtils.setBorderRadius(context, view, topRadius, bottomRadius)

        fun hideKeyboard(context: Context?) = AppUtils.hideKeyboard(context)
        fun hideSoftKeyboard(activity: Activity?) = AppUtils.hideSoftKeyboard(activity)
        fun isTouchOutsideEditText(view: View?, event: MotionEvent?): Boolean = AppUtils.isTouchOutsideEditText(view, event)

        fun isPhoneNumber(phone: String?): Boolean = AppUtils.isPhoneNumber(phone)
        fun isValidPhone(phone: String?): Boolean = AppUtils.isValidPhone(phone)
        fun isValidEmail(email: String?): Boolean = AppUtils.isValidEmail(email)
        fun isPasswordLengthValid(password: String?): Boolean = AppUtils.isPasswordLengthValid(password)
        fun isValidInput(input: String?): Boolean = AppUtils.isValidInput(input)
        fun containsSpecialChar(text: String?): Boolean = AppUtils.containsSpecialChar(text)
        fun getByteLength(text: String?): Int = AppUtils.getByteLength(text)
        fun truncateByWidth(text: String?, maxByteLength: Int): String = AppUtils.truncateByWidth(text, maxByteLength)
        fun ellipsize(text: String?, maxLength: Int): String = AppUtils.ellipsize(text, maxLength)
        fun parseJsonToMap(json: String?): HashMap<String, Any?>? = AppUtils.parseJsonToMap(json)
        fun parseAliError(responseOrigin: String?) = AppUtils.parseAliError(responseOrigin)

        fun loadImage(context: Context?, imageView: ImageView?, url: String?, widthDp: Float = -1f, heightDp: Float = -1f, placeholderRes: Int = 0) =
            AppUtils.loadImage(context, imageView, url, widthDp, heightDp, placeholderRes)
        fun loadImage(context: Context?, view: View?, topRadius: Float, bottomRadius: Float = 0f) = AppUtils.loadImage(context, view, topRadius, bottomRadius)
        fun loadImageWithCallback(
            context: Context?, imageView: ImageView?, url: String?, widthDp: Float, heightDp: Float,
            callback: (drawable: Drawable?, isLocalRes: Boolean) -> Unit
        ) = AppUtils.loadImageWithCallback(context, imageView, url, widthDp, heightDp, callback)
        fun loadPicture(imageView: ImageView?, path: String?, context: Context?) = AppUtils.loadPicture(imageView, path, context)
        fun getVideoFrame(url: String?): Bitmap? = AppUtils.getVideoFrame(url)

        @JvmStatic fun saveFile(context: Context?, file: File?, fileName: String?) = AppUtils.saveFile(context, file, fileName)
        @JvmStatic fun saveBase64Image(context: Context?, base64: String?, fileName: String?) = AppUtils.saveBase64Image(context, base64, fileName)

        fun getVersionName(context: Context?): String = AppUtils.getVersionName(context)
        fun isLegacyAndroid(showHint: Boolean = false, isShowToast: Boolean = false): Boolean = AppUtils.isLegacyAndroid(showHint, isShowToast)
        fun isNotificationEnabled(context: Context?): Boolean = AppUtils.isNotificationEnabled(context)

        fun getServiceAppPackage(): ServiceAppPackage = AppUtils.getServiceAppPackage()
        fun setServiceAppPackage(list: List<GameDataBase>?) = AppUtils.setServiceAppPackage(list)
        fun getLocalAppPackage(): LocalAppPackage = AppUtils.getLocalAppPackage()
        fun setLocalAppPackage(list: List<BeanAppPackageData>?) = AppUtils.setLocalAppPackage(list)
        fun isPackageInstalled(packageName: String?): Boolean = AppUtils.isPackageInstalled(packageName)
        fun isPackageMatch(packageName: String?, targetName: String?): Boolean = AppUtils.isPackageMatch(packageName, targetName)
        fun scanInstalledApps(packageManager: PackageManager, result: ScanInstallAppResult) = AppUtils.scanInstalledApps(packageManager, result)
        fun ensureServiceAppLoaded(result: ScanInstallAppResult) = AppUtils.ensureServiceAppLoaded(result)

        @JvmStatic fun getSystemConfig(key: String): String = AppUtils.getSystemConfig(key)
        fun systemConfig(key: String): String = AppUtils.systemConfig(key)
        fun getThemeConfig(key: String, defaultValue: String? = null): SkinBean.ThemeConfigBean? = AppUtils.getThemeConfig(key, defaultValue)
        fun refreshGameConfig() = AppUtils.refreshGameConfig()
        fun getAdvertiseData(): ClientAdvertisementsModel.AdList.AdvertiseData? = AppUtils.getAdvertiseData()
        fun setAdvertiseData(data: ClientAdvertisementsModel.AdList.AdvertiseData?) = AppUtils.setAdvertiseData(data)
        fun updateSysParam(paramName: String?, paramContent: String?, paramExtra: String? = null, callback: (JSONObject?) -> Unit) =
            AppUtils.updateSysParam(paramName, paramContent, paramExtra, callback)

        fun addNotifyMsgReadId(id: Any?) = AppUtils.addNotifyMsgReadId(id)
        fun addNotifyNewsReadId(id: Any?) = AppUtils.addNotifyNewsReadId(id)
        fun isNotifyMsgRead(id: Any?): Boolean = AppUtils.isNotifyMsgRead(id)
        fun isNotifyNewsRead(id: Any?): Boolean = AppUtils.isNotifyNewsRead(id)
        fun isNotifyMsgDeleted(id: Any?): Boolean = AppUtils.isNotifyMsgDeleted(id)
        fun isNotifyNewsDeleted(id: Any?): Boolean = AppUtils.isNotifyNewsDeleted(id)
        fun refreshNotifyList() = AppUtils.refreshNotifyList()

        fun checkLogin(showLogin: Boolean = true, showVip: Boolean = true): Boolean = AppUtils.checkLogin(showLogin, showVip)
        fun checkLoginState(showHint: Boolean = true, showLogin: Boolean = true): Boolean = AppUtils.checkLoginState(showHint, showLogin)
        @JvmStatic @JvmOverloads
        fun isLoggedIn(showLogin: Boolean = false, showHint: Boolean = false): Boolean = AppUtils.isLoggedIn(showLogin, showHint)

        fun reportEvent(context: Context?, eventId: String?, params: Map<String, Any?>? = null) = AppUtils.reportEvent(context, eventId, params)
        fun trackEvent(context: Context?, eventId: String?) = AppUtils.trackEvent(context, eventId)
        fun trackEventWithParams(context: Context?, eventId: String?, params: Map<String, Any?>?) = AppUtils.trackEventWithParams(context, eventId, params)
        fun logEvent(context: Context?, eventId: String?) = AppUtils.logEvent(context, eventId)
        fun onEvent(context: Context?, eventId: String?, params: Map<String, Any?>? = null) = AppUtils.onEvent(context, eventId, params)
        fun trackClick(context: Context?, eventId: String?) = AppUtils.trackClick(context, eventId)
        fun trackPage(context: Context?, eventId: String?) = AppUtils.trackPage(context, eventId)
        fun trackPageView() = AppUtils.trackPageView()
        fun reportUv(context: Context?, eventId: String?) = AppUtils.reportUv(context, eventId)
        fun reportPageView(context: Context?, eventId: String?) = AppUtils.reportPageView(context, eventId)
        @JvmStatic @JvmOverloads
        fun reportUmengEvent(context: Context?, eventId: String?, params: Map<String, Any?>? = null) = AppUtils.reportUmengEvent(context, eventId, params)
        fun reportClickEvent(context: Context?, eventId: String?) = AppUtils.reportClickEvent(context, eventId)
        fun GetPrivateParamsProvider(context: Context?, eventId: String?) = AppUtils.GetPrivateParamsProvider(context, eventId)
        fun openHelpPage(context: Context?, eventId: String?) = AppUtils.openHelpPage(context, eventId)

        @JvmStatic @JvmOverloads
        fun execJavascript(webView: WebView?, js: String, activity: Activity? = null) = AppUtils.execJavascript(webView, js, activity)
        fun runJavaScript(webView: WebView?, js: String) = AppUtils.runJavaScript(webView, js)

        /** 站内跳转链接 */
        fun openPage(context: Context?, url: String?) = AppUtils.openDeepLink(context, url)
        fun openDeepLink(context: Context?, url: String?) = AppUtils.openDeepLink(context, url)
        fun openWebPage(context: Context?, url: String?) = AppUtils.openWebPage(context, url)
        fun openJumpPage(activity: Activity?, openType: Int, url: String?) = AppUtils.openJumpPage(activity, openType, url)
        fun handlePushJump(activity: Activity?, jumpUrl: String?) = AppUtils.handlePushJump(activity, jumpUrl)
        fun openMainActivity(activity: Activity?) = AppUtils.openMainActivity(activity)
        @JvmStatic fun openNotifyDetail(activity: Activity?, notifyId: Int, webBack: Boolean) = AppUtils.openNotifyDetail(activity, notifyId, webBack)
        fun openBindHelp(activity: Activity?) = AppUtils.openBindHelp(activity)
        fun openX1ProShopping(activity: Activity?) = AppUtils.openX1ProShopping(activity)
        fun openFeedbackPage(activity: Activity?) = AppUtils.openFeedbackPage(activity)
        fun openCustomerService(context: Context?, initMessage: String? = null, isShowHint: Boolean = false) = AppUtils.openCustomerService(context, initMessage, isShowHint)
        fun notifyWishAdded(activity: Activity?) = AppUtils.notifyWishAdded(activity)
        fun showAddWishTip(activity: Activity?) = AppUtils.showAddWishTip(activity)
        fun playVideoExternally(activity: Activity?, url: String?) = AppUtils.playVideoExternally(activity, url)
        fun setExclusiveIpGameInfo(gameId: Any?, zoneId: Any?, gameName: String?, zoneName: String?, gamePlatform: Any?) =
            AppUtils.setExclusiveIpGameInfo(gameId, zoneId, gameName, zoneName, gamePlatform)
        fun requestGameInfo(gameId: Any?, isLoading: Boolean, callback: (String?, Boolean) -> Unit) = AppUtils.requestGameInfo(gameId, isLoading, callback)
        fun launchWxMiniProgram(activity: Activity?, appId: String, path: String, data: Map<String, String>? = null) =
            AppUtils.launchWxMiniProgram(activity, appId, path, data)
    }

    /**
     * 弹窗回调与键盘
     */
    object Helpers {
        /** 协议/通知提示弹窗回调 */
        interface AgreementCallback {
            fun onResult(isSkip: Boolean) {}
            fun onCancel() {}
        }

        /** 安装/升级提示弹窗回调 */
        interface PopupCallback {
            fun onConfirm() {}
            fun onSkip() {}
            fun onReject() {}
            fun onCancel() {}
        }

        fun showKeyboard(context: Context?, editText: EditText?) = AppUtils.showKeyboard(context, editText)
    }

    /**
     * 评论详情页使用的成员
     */
    object LogWriter {
        fun loadImage(context: Context?, imageView: ImageView?, url: String?, widthDp: Float = -1f, heightDp: Float = -1f, placeholderRes: Int = 0) =
            AppUtils.loadImage(context, imageView, url, widthDp, heightDp, placeholderRes)
        fun setViewsShowOrGone(isShow: Boolean, vararg views: View?) = AppUtils.setViewsShowOrGone(isShow, *views)
        fun submitCommentStar(isStar: Boolean, commentId: Int?, commentText: String?) = AppUtils.submitCommentStar(isStar, commentId, commentText)
    }
}

/** 同 [AppUtils.helpers]（utils 包内以 helpers.xxx 调用） */
val helpers: AppUtils.helpers
    get() = AppUtils.helpers

/** 同 [AppUtils.helpers]（以 Helpers.xxx 调用） */
@get:JvmName("getHelpersAlias")
val Helpers: AppUtils.helpers
    get() = AppUtils.helpers
