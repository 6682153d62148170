package utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * 视图、文本、系统设置相关的小工具（扩展函数）
 */

/** 以默认占位图/错误图加载网络图片（参数名对应各调用处的写法） */
fun ImageView?.loadImageWithDefaults(
    url: String?,
    placeholder: Int? = null,
    error: Int? = null,
    loadResource: Int? = null,
    loadErrorResource: Int? = null,
    defaultResId: Int? = null,
    defDrawableRes: Int? = null,
    errDrawableRes: Int? = null,
    centerCrop: Boolean = false,
    cornerRadiusPx: Int = 0,
    scaleTypeDefault: ImageView.ScaleType? = null,
    scaleTypePlaceholder: ImageView.ScaleType? = null,
    scaleTypeError: ImageView.ScaleType? = null,
) {
    val view = this ?: return
    @DrawableRes val holderRes = placeholder ?: loadResource ?: defaultResId ?: defDrawableRes
        ?: com.luck.picture.lib.R.drawable.picture_icon_placeholder
    @DrawableRes val errorRes = error ?: loadErrorResource ?: errDrawableRes ?: defaultResId
        ?: R.drawable.picture_icon_data_error
    view.loadImage(
        url,
        placeholder = holderRes,
        errResId = errorRes,
        isCenterCrop = centerCrop,
        cornerRadius = cornerRadiusPx,
        normalScaleType = scaleTypeDefault ?: view.scaleType,
        loadingScaleType = scaleTypePlaceholder ?: view.scaleType,
        errorScaleType = scaleTypeError ?: view.scaleType,
    )
}

/** 底部外边距（dp） */
fun View?.setBottomMargin(marginDp: Int) {
    val view = this ?: return
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    lp.bottomMargin = AppUtils.dpToPx(marginDp.toFloat(), view.context)
    view.layoutParams = lp
}

/** 复制文字到剪贴板并提示 */
fun copyToClipboard(context: Context?, text: CharSequence?) {
    val ctx = context ?: return
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    AppUtils.showToast("已复制", context = ctx)
}

fun Context.dip2px(dp: Float): Int = AppUtils.dpToPx(dp, this)

/** 指定的界面是否在最上层 */
fun Context.isActivityTop(className: String): Boolean = CommonUtils.isActivityTop(this, className)

/** 手机热点是否已开启 */
fun Context.isHotspotOn(): Boolean = CommonUtils.isHotspotOn(this)

/** 打开系统热点设置页 */
fun Context.openHotspotSettings() = CommonUtils.openHotspotSettings(this)

@JvmName("openHotspotSettingsOf")
fun openHotspotSettings(context: Context?) {
    context?.let { CommonUtils.openHotspotSettings(it) }
}

/** 应用内网页打开 */
fun openWebPage(activity: Activity?, url: String?, title: String? = "") = CommonUtils.openWebPage(activity, url, title)

/** 去掉搜索词中的非法字符 */
fun String.filterIllegalChars(): String = CommonUtils.filterIllegalChars(this) ?: ""

/** 触摸点是否在输入框之外 */
fun View.isTouchOutsideEditText(event: MotionEvent): Boolean = CommonUtils.isTouchOutsideEditText(this, event)

/** 绑定防重复点击 */
fun <T : View> T?.bind(action: (T) -> Unit) = this.bindSingleClick(action)

/**
 * 按下时降低透明度（按下透明度为 pressedAlphaPercent%），松开恢复
 */
@android.annotation.SuppressLint("ClickableViewAccessibility")
fun View?.setOnClickableChangeListener(pressedAlphaPercent: Int) {
    val view = this ?: return
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = pressedAlphaPercent / 100f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}
