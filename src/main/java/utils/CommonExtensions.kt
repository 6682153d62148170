/*
 * Extension helpers shared across the app: device-mode and string-list utilities, string
 * truncation and formatting, view visibility and animation helpers, Java-serialization round
 * trips, and Glide image loading. Several functions depend on each other. formatDuration pads with
 * padTwoDigits, truncateToByteLength measures with getByteLength, and animateVisibleOrGone drives
 * the two private height setters. serializeToString and deserializeFromString must stay symmetric:
 * ISO-8859-1 bytes, then URL encoding with UTF-8. Most failures are caught and written to
 * AppUtils.log through logException instead of being thrown. The CommonExtensions object at the
 * end forwards to the same extensions for callers that cannot use receiver syntax.
 */
package utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.Px
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.github.promeg.pinyinhelper.Pinyin
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import entity.HostDeviceEntity
import mqtt.DeviceBean
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.LinkedList

// 将 qy-vpn 拆分为 tcp/udp 两种模式，并排除 deduplicationModeStr 中已包含的模式
fun String.mapModeToLjbMode(deduplicationModeStr: String?=null):ArrayList<String>?{
    AppUtils.log("mapModeToLjbMode:mode=$this,deduplicationModeStr=$deduplicationModeStr")
    // Only "qy-vpn" is split. Any other mode comes back as a one-element list. Matching uses
    // substring contains, so "x,qy-vpn-tcp" gives ["qy-vpn-udp"]. When both variants are already
    // present the result is null, so callers must handle null.
    return if(this=="qy-vpn"){
        if(deduplicationModeStr.isNullOrBlank()){
            arrayListOf("qy-vpn-tcp","qy-vpn-udp")
        }else if (!deduplicationModeStr.contains("qy-vpn-tcp") && !deduplicationModeStr.contains("qy-vpn-udp")){
            arrayListOf("qy-vpn-tcp","qy-vpn-udp")
        }else if (deduplicationModeStr.contains("qy-vpn-tcp") && !deduplicationModeStr.contains("qy-vpn-udp")){
            arrayListOf("qy-vpn-udp")
        }else if (!deduplicationModeStr.contains("qy-vpn-tcp") && deduplicationModeStr.contains("qy-vpn-udp")){
            arrayListOf("qy-vpn-tcp")
        }else null
    }else arrayListOf(this)
}

// 求两个集合的交集，resultCallback 回调是否存在交集
fun List<String>?.intersectCollections(smallArrayList: List<String>?, resultCallback: ((Boolean)->Unit)? = null
): ArrayList<String> {
    // A null or empty receiver returns a new empty list. An empty or null second list returns a
    // copy of the receiver unchanged. In both cases resultCallback is not invoked. The receiver's
    // order and duplicates are kept, so ["a","b","a"] with ["a"] gives ["a","a"] and reports true.
    AppUtils.log("mixedCollectionList:集合本身=${this?.joinToString(",")},欲合并集合=${smallArrayList?.joinToString(",")}")
    return if (!this.isNullOrEmpty()) {
        // A LinkedList makes removal through the iterator cheap, and the HashSet below gives
        // constant-time membership checks.
        val list1 = LinkedList<String>(this)
        if (!smallArrayList.isNullOrEmpty()) {
            val list2Set = HashSet(smallArrayList)
            var hasEq = false
            val llt = list1.iterator()
            while (llt.hasNext()){
                val tv = llt.next()
                if (!list2Set.contains(tv)) {
                    llt.remove()
                }else hasEq = true
            }
            // This is the only path that reports; hasEq is true if at least one element survived.
            resultCallback?.invoke(hasEq)
            val list1LinkedList = ArrayList(list1)
            AppUtils.log("mixedCollectionList:结果=${list1LinkedList.joinToString(",")}")
            list1LinkedList
        } else ArrayList(list1)
    } else arrayListOf()
}

/**
 * limitLen counts UTF-16 chars, and the ellipsis is added after the cut, so "abcdef" with 3 gives
 * "abc..." (6 chars). A null ellipsisStr is rendered by the template as the text "null". A
 * negative limitLen makes substring throw.
 */
fun String.truncateWithEllipsis(limitLen: Int, ellipsisStr: String? = "..."): String {
    var contentStr = this
    if (length > limitLen) {
        val sub = substring(0, limitLen)
        contentStr = "$sub$ellipsisStr"
    }
    return contentStr
}


/**
 * 为控件添加点击动画效果
 *  @param scale 缩放大小（0.0-1.0 之间）
 *  @param duration 动画时长
 *  @param onClick 点击回调
 */
fun View.animateClickScale(scale: Float = 0.94f, duration: Int = 150, onClick: ()->Unit) {
    // 缩小动画
    bindSingleClick {
        // The view scales 1 → scale → 1 on both axes. onClick is attached only to the scaleX
        // animator, so it runs when that animation ends, about duration ms (150 by default) after
        // the tap. scaleY shares the same duration and is not awaited.
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, scale, 1f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, scale, 1f)
        scaleX.duration = duration.toLong()
        scaleY.duration = duration.toLong()
        scaleX.interpolator = DecelerateInterpolator()
        scaleY.interpolator = DecelerateInterpolator()

        scaleX.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束时执行点击回调
                onClick()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleX.start()
        scaleY.start()
    }
}

// 将对象序列化为 URL 编码的字符串
fun Any?.serializeToString(): String? {
    // A null receiver yields "" rather than null. A non-Serializable object makes writeObject
    // throw, and nothing here catches it. ISO-8859-1 maps each byte to exactly one char, so the
    // bytes can be restored by deserializeFromString, which undoes URL decoding first and then the
    // charset step.
    var strReal = ""
    if(this!=null){
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(this)
        strReal = URLEncoder.encode(byteArrayOutputStream.toString("ISO-8859-1"), "UTF-8")
        objectOutputStream.close()
        byteArrayOutputStream.close()
    }
    return strReal;
}

/**
 * Visibility is compared before it is assigned, which skips setVisibility calls that would change
 * nothing.
 */
fun View.setVisibleOrGone(isShow: Boolean) {
    if (isShow) {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    } else {
        if (visibility != View.GONE) visibility = View.GONE
    }
}


/**
 * 骨架屏
 */
fun View.showOrHideSkeletonLoading(isShow: Boolean, loadingSkeletonViewId: Int? = null, @ColorRes colorRes: Int = R.color.color_55EFEFEF,
                                    backSkeletonViewId: Int? = null, backActivity: Activity? = null) {
    // The view's tag stores the skeleton screen between calls, so the tag must not carry anything
    // else. A tag of another type is treated as absent and is replaced when showing.
    val sketch = tag as? ViewSkeletonScreen
    // Showing needs loadingSkeletonViewId. isShow=true with a null id falls into the hide branch.
    if (isShow && loadingSkeletonViewId != null) {
        if (sketch == null) {
            tag = Skeleton.bind(this)//父布局
                .j(loadingSkeletonViewId)//子布局
                .k(true)
                .h(colorRes)// 骨架色
                .g(5)
                .i(1500).l()
            // The back view is bound only when the skeleton is first created, not on later show()
            // calls.
            backSkeletonViewId?.let {
                try {
                    // The activity is taken from backActivity first, then the view's context if it
                    // is an Activity, then the top activity. Any exception while binding is
                    // logged, not thrown.
                    val context = backActivity ?: (context as? Activity) ?: (ActivityUtils.getTopActivity())
                    context.findViewById<View>(it)?.bindSingleClick { context.finish() }
                } catch (e: Exception){
                    e.logException("showOrHideSkeletonLoading")
                }
            }
        } else {
            sketch.show()
        }
    } else {
        // The hide path clears the tag, so the next show builds a fresh skeleton and rebinds the
        // back view.
        sketch?.a()
        tag = null
    }
}

/**
 * 首字母排序
 */
fun List<HostDeviceEntity>.sortHostDevicesByFirstWord(curLjbDevBean: DeviceBean?): List<HostDeviceEntity> {
    // firstWord is written in place on the receiver's elements. Only the first character of the
    // name is converted with Pinyin.toPinyin. Entries with a blank name keep whatever firstWord
    // they had.
    forEach {
        val name = it?.originDev?.getDeviceName(curLjbDevBean)
        if(!name.isNullOrBlank()){
            it!!.firstWord = Pinyin.toPinyin(it.originDev!!.getDeviceName(curLjbDevBean)[0])
        }
    }
    // Returns a new sorted list and leaves the receiver's order unchanged. compareValues places
    // null firstWord values first.
    return sortedWith { c1, c2 -> compareValues(c1?.firstWord, c2?.firstWord) }
}

/**
 * The string is returned unchanged when it is null or blank, when it already fits, or on any
 * exception. A null charset makes getByteLength report 0, so the string also comes back unchanged.
 * The cut is byte-exact and can split a multi-byte char. For example, "你好" is 6 UTF-8 bytes; a
 * limit of 4 keeps "你" plus one stray byte, which decodes as a replacement char.
 */
fun String?.truncateToByteLength(subByteLength: Int, charset: Charset? = Charsets.UTF_8): String? {
    try {
        if (!this.isNullOrBlank()) {
            val byteLength = getByteLength(charset)
            if (byteLength <= subByteLength) return this
            val bytes = this.toByteArray(charset!!)
            val truncatedBytes = bytes.copyOf(subByteLength) // 或使用Arrays.copyOf()
            return String(truncatedBytes, charset)
        }
    } catch (e: Exception) {
    }
    return this
}

/**
 * Whitespace, decimals and values outside Int range fail parsing, are logged, and give null.
 */
fun String.stringToInteger(): Int? {
    return try {
        toInt()
    } catch (e: Exception) {
        e.logException("stringToInteger")
        null
    }
}

/**
 * No unit is appended; callers add it. 5 → "5", 1536 → "1.5", 3145728 → "3.0". "%.1f" follows the
 * default locale, so the decimal separator can be a comma.
 */
fun Int.formatByteSize(): String {
    return when {
        this < 1024 -> {
            "$this"
        }
        this < 1024 * 1024 -> {
            "%.1f".format(this / 1024.0)
        }
        else -> {
            "%.1f".format(this / 1024.0 / 1024.0)
        }
    }
}

/**
 * Same thresholds as formatByteSize, with null rendered as "?". getSpeedUnit uses matching
 * thresholds to supply the unit.
 */
fun Long?.formatLongByteSize(): String = this?.run {
    when {
        this < 1024 -> {
            "$this"
        }

        this < 1024 * 1024 -> {
            "%.1f".format(this / 1024.0)
        }
        else -> {
            "%.1f".format(this / 1024.0 / 1024.0)
        }
    }
} ?: "?"

/**
 * Returns a string whose value is this string, with any leading and trailing
 * whitespace removed.
 */
fun String.trimWhitespace(): String {
    // Every char with a code ≤ ' ' counts as whitespace, including control chars, matching
    // String.trim. The same instance is returned when nothing is removed.
    var start = 0
    if (isEmpty()) return this
    var end = length

    val value = toCharArray()
    while (start < end && value[start] <= ' ') {
        start++
    }
    while (start < end && value[end - 1] <= ' ') {
        end--
    }
    return if (start > 0 || end < length) substring(
        start,
        end
    ) else this
}

/**
 * Only the optional tag line and the stack frames are logged. The exception's type and message are
 * not included.
 */
fun Exception.logException(flagStr: String? = null) {
    AppUtils.log("${if (flagStr.isNullOrBlank()) "" else "$flagStr\n"}${this.stackTrace.joinToString("\n")}")
}

/**
 * 显示/隐藏动画函数
 */
fun View.animateVisibleOrGone(show: Boolean,  duration: Long = 300L) {
    // The show path fades in and grows the height from 0 to the measured natural height. The
    // view's layoutParams must be non-null, since both paths write layoutParams.height.
    if (show) {

        // 1. 立即设置Alpha动画并显示View.
        AlphaAnimation(0f, 1f).apply {
            this.duration = duration
            startAnimation(this)
        }
        visibility = View.VISIBLE

        // 2. 测量目标高度
        val parentView = parent as? View
        val marginLp = layoutParams as? ViewGroup.MarginLayoutParams
        // With a laid-out parent, the width is constrained to the parent's width minus its padding
        // and this view's horizontal margins, according to layoutParams.width. Otherwise the width
        // is unconstrained.
        val widthSpec = if (parentView != null && parentView.width > 0) ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY),
            parentView.paddingLeft + parentView.paddingRight + (marginLp?.leftMargin ?: 0) + (marginLp?.rightMargin ?: 0),
            layoutParams.width
        ) else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // The width is limited by the parent when it is laid out; the height is the natural size.
        measure(widthSpec, heightSpec)
        val targetHeight = measuredHeight

        // 如果测量高度为0，则直接返回，避免无效动画
        if (targetHeight == 0) return

        // 3. 设置起始高度为0
        layoutParams.height = 0

        // 4. 创建高度动画
        ValueAnimator.ofInt(0, targetHeight).apply {
            addUpdateListener { setAnimatedHeight(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Restoring WRAP_CONTENT at the end lets later content changes resize the view
                    // instead of keeping a fixed pixel height.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
            })
            this.duration = duration
            start()
        }
    } else {
        // 1. 隐藏动画
        AlphaAnimation(1f, 0f).apply {
            this.duration = duration
            startAnimation(this)
        }

        // 2. 高度收缩动画
        val initialHeight = measuredHeight

        // 如果初始高度为0，则直接隐藏
        if (initialHeight == 0) {
            visibility = View.GONE
            return
        }

        ValueAnimator.ofInt(initialHeight, 0).apply {
            // There is no end listener. Hiding happens inside the update callback when the
            // animated value reaches 0.
            addUpdateListener { setAnimatedHeightAndHide(initialHeight, it) }
            this.duration = duration
            start()
        }
    }
}

/**
 * 设置动画中的高度值
 */
private fun View.setAnimatedHeight(animation: ValueAnimator) {
    val height = animation.animatedValue as Int
    layoutParams.height = height
    requestLayout()
}

/**
 * 设置动画中的高度值并在收缩到0时隐藏View
 */
private fun View.setAnimatedHeightAndHide(initialHeight: Int, animation: ValueAnimator) {
    val height = animation.animatedValue as Int
    layoutParams.height = height
    requestLayout()
    if (height == 0) {
        visibility = View.GONE
        // 收缩动画结束后，恢复原始高度
        layoutParams.height = initialHeight
    }
}

fun View.setVisibleOrInvisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

fun List<HostDeviceEntity>.hasSameDeviceFlags(waitCheckDevList:List<HostDeviceEntity>?):Boolean{
    // The result is false when the other list is null or empty, or when the sizes differ.
    if(waitCheckDevList.isNullOrEmpty()) return false
    if(this.size != waitCheckDevList.size) return false
    val flagList = ArrayList<String>().apply {
        waitCheckDevList.forEach {
            it?.originDev?.curDevFlag?.let { add(it) }
        }
    }
    var isHasSame = true
    // The result is true when every non-null flag in the receiver appears among the other list's
    // non-null flags. Nulls are ignored and duplicates are not counted, so flags ["a","a"] against
    // ["a","b"] give true.
    forEach {
        if(it?.originDev?.curDevFlag!=null && !flagList.contains(it.originDev?.curDevFlag)){
            isHasSame = false
        }
    }
    return isHasSame
}

/**
 * Checks run in order and the first match wins; every match ignores case. compatMsgStr overrides
 * the first three categories but not the HTML case. The 401 check needs the exact text
 * "\"error_code\": 401" with one space. A message such as "SocketTimeoutException: timeout" maps
 * to the network-failure string.
 */
fun String.toUserFriendlyError(compatMsgStr: String? = null): String {
    return if (isBlank() || this.contains("404 Not Found", true) || this.contains("invalid signature", true)) compatMsgStr
        ?: StringUtils.getString(R.string.request_data_exception)
    else if (this.contains("\"error_code\": 401", true)) compatMsgStr
        ?: StringUtils.getString(R.string.hint_login_expired)
    else if (this.contains("failed to connect to", true) ||
        this.contains("unable to resolve host", true) ||
        this.contains("SocketTimeoutException", true)
        || this.contains("closed", true)
        || this.contains("connection reset", true)
        || this.contains("connection refused", true)
        || this.contains("unexpected end of stream", true)
        || this.contains("com.android.okhttp", true)
    ) compatMsgStr ?: StringUtils.getString(R.string.net_work_connect_fail)
    else if (this.contains("<html>", true) || this.contains("</html>", true)) {
        StringUtils.getString(R.string.request_data_exception)
    } else (if (this.contains("error_msg", true)) JsonUtil.parseJsonObject(this)
        ?.optString("error_msg") else this)
        ?: compatMsgStr ?: StringUtils.getString(R.string.request_data_exception)
}

/**
 * The input is milliseconds and is truncated to whole seconds. Hours are not capped at 24 and may
 * exceed two digits. 3723000 → 3723 s → "01:02:03".
 */
fun Long.formatDuration():String{
    var millis = this/1000
    var seconds = millis%60
    millis /= 60
    var minutes = millis%60
    millis /= 60
    var hours = millis
    return hours.toInt().padTwoDigits()+":"+minutes.toInt().padTwoDigits()+":"+seconds.toInt().padTwoDigits()
}

/**
 * Any decoding, stream or class-resolution failure is logged and yields null.
 */
fun String?.deserializeFromString(): Any? {
    var objReal:Any? = null
    try {
        if(!this.isNullOrBlank()){
            val decodeStr = URLDecoder.decode(this, "UTF-8")
            val byteArrayInputStream = ByteArrayInputStream(decodeStr.toByteArray(Charset.forName("ISO-8859-1")))
            val objectInputStream = ObjectInputStream(byteArrayInputStream)
            objReal = objectInputStream.readObject()
            objectInputStream.close()
            byteArrayInputStream.close()
        }
    } catch (e: Exception) {
        e.logException("deSerializationObject")
    }
    return objReal
}

/**
 * The copy is a round trip through Java serialization, so the whole object graph must be
 * Serializable. On failure the original instance is returned, and callers cannot tell that no copy
 * was made.
 */
fun <T> T?.deepCopy():T? {
    if(this == null) return null
    try {
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(this)

        val bais = ByteArrayInputStream(baos.toByteArray())
        val ois = ObjectInputStream(bais)
        return ois.readObject() as T
    } catch (e: Exception) {
        e.logException("deepCopy")
    }
    return this
}
// 缩放动画
fun View.animateScaleUp(startZoneFactor:Float = 0.7f,duration:Long = 500L) {
    // The view jumps to startZoneFactor on both axes and grows back to 1 over duration, about the
    // view's pivot.
    val scaleUp = AnimatorSet().apply {
        playTogether(ObjectAnimator.ofFloat(this@animateScaleUp, "scaleX",startZoneFactor, 1f),
            ObjectAnimator.ofFloat(this@animateScaleUp, "scaleY", startZoneFactor, 1f)
        )
        this.duration = duration
    }
    scaleUp.start()
}

// 扩展函数：接受一个返回Boolean的函数
// 注意：参数 trueTerm 和 falseTerm 的类型，我们直接用 (()-> R).
fun <R> (() -> Boolean).conditional(trueTerm: () -> R, falseTerm: () -> R): R {
    // 2. 调用函数，获取布尔值，然后用if表达式判断
    // 3. 执行对应的代码块。这里我们可以直接调用传入的Lambda表达式
    return if(this.invoke()) trueTerm.invoke() else falseTerm.invoke()
}

// 扩大控件点击区域的扩展函数
fun View.expandTouchArea(expendSize: Int) {
    // A view without a View parent is left unchanged.
    val parentView = parent as View? ?: return

    // post()确保在布局完成后再执行
    parentView.post {
        val rect = Rect()
        // The hit rect is in parent coordinates. With expendSize 10, a 40×40 px view gets a 60×60
        // touch area. A parent holds one TouchDelegate, so a later call for a sibling replaces
        // this one.
        getHitRect(rect)
        rect.left -= expendSize
        rect.top -= expendSize
        rect.right += expendSize
        rect.bottom += expendSize

        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/*
* 格式化字节大小
*/
@SuppressLint("DefaultLocale")
fun Long?.formatByteSizeWithPattern(format:String = "%.1f"): String {
    // A null value gives "-1KB". Anything below 1 MiB is shown in KB, so 512 → "0.5KB" and 1572864
    // → "1.5MB".
    val bytes = this ?: return "-1KB"
    return if (bytes < 1024 * 1024) {// 小于1MB按KB显示
        format.format(bytes/1024f)+"KB"
    }else format.format(bytes/1024f/1024f)+"MB"
}

/**
 * 7 → "07" and 12 → "12". A non-blank suffix is appended, so 7 with "s" gives "07s".
 */
fun Int.padTwoDigits(suffix: String?=null): String = (if (this < 10) "0$this" else "$this")+(if (suffix.isNullOrBlank()) "" else suffix)

/**
 * Blank strings count as 0 bytes even though whitespace has bytes. A null charset throws inside
 * the try and also yields 0.
 */
fun String?.getByteLength(charset: Charset? = Charsets.UTF_8): Int {
    return if (this.isNullOrBlank()) 0 else {
        var length = 0
        try {
            length = this.toByteArray(charset!!).size
        } catch (e: Exception) {
        }
        length
    }
}

/**
 * Adding 0.5 before truncation rounds to the nearest pixel for positive values. At density 2.75,
 * 10 dp → 27.5 + 0.5 → 28.
 */
fun Int.dpToPx(): Int {
    return (this * App.getContext().getResources().getDisplayMetrics()
        .density + 0.5).toInt()
}

/**
 * Only the unit is returned, using the same 1024 thresholds as formatLongByteSize. For example,
 * 1536 pairs "1.5" with "KB/s".
 */
fun Long?.getSpeedUnit(): String {
    val speed = this ?: return "?"

    val kbSpeed = speed / 1024.0
    if (kbSpeed < 1)
        return "B/s"
    else if (kbSpeed < 1024)
        return "KB/s"
    else
        return "MB/s"
}

fun ImageView.loadImage(
    imgUrl: String?,
    activity: Context? = null,
    flagStr: String? = null,
    placeholder: Int = com.luck.picture.lib.R.drawable.picture_icon_placeholder,
    errResId: Int = R.drawable.picture_icon_data_error,
    isCenterCrop: Boolean = false,
    @Px cornerRadius: Int = 0,
    normalScaleType: ImageView.ScaleType = scaleType,
    loadingScaleType: ImageView.ScaleType = scaleType,
    errorScaleType: ImageView.ScaleType = scaleType,
    extraOptions: (RequestOptions) -> RequestOptions = { it }
) {
    try {
        // A blank URL shows the error drawable directly with errorScaleType and starts no Glide
        // request.
        if(imgUrl.isNullOrBlank()) this.run { scaleType = errorScaleType;setImageResource(errResId) }
        else {
            // The request is tied to the activity only while it is alive. Otherwise it uses the
            // application context, outside any activity lifecycle.
            val requestManager = if (activity is Activity && !activity.isFinishing && !activity.isDestroyed) Glide.with(activity) else Glide.with(App.getContext())
            var requestOptions = RequestOptions()
            if (cornerRadius > 0) {
                // With corners and centerCrop, CenterCrop is applied before RoundedCorners, so the
                // rounding follows the cropped bounds. extraOptions is applied afterwards and can
                // override both.
                requestOptions = if (isCenterCrop) requestOptions.transform(CenterCrop(), RoundedCorners(cornerRadius))
                else requestOptions.transform(RoundedCorners(cornerRadius))
            } else if (isCenterCrop) requestOptions = requestOptions.centerCrop()

            // 最后应用外部选项覆盖
            requestOptions = extraOptions(requestOptions)
            val jRequest = requestManager.load(imgUrl).placeholder(placeholder).error(errResId).apply(requestOptions)
            // The scale-type defaults equal the current scaleType, so the custom target is used
            // only when a caller asks for a different one.
            if (normalScaleType != scaleType || loadingScaleType != scaleType || errorScaleType != scaleType) {
                jRequest.into(ScaleTypeImageViewTarget(this@loadImage, loadingScaleType, errorScaleType, normalScaleType))
            } else {
                jRequest.into(this@loadImage)
            }
        }
    } catch (e: Exception) {
        e.logException(flagStr)
    }
}

/**
 * A separator is added after every second char except at the end: "abcdef" → "ab:cd:ef", "abcde" →
 * "ab:cd:e". Null or empty input is returned as is.
 */
fun String?.insertSeparatorEveryTwoChars(charToInsert:Char): String? {
    return if(!this.isNullOrEmpty()){
        val charArrM = StringBuilder()
        this.forEachIndexed { index, char ->
            charArrM.append(char)
            if((index+1) % 2 == 0){
                if(index!= length-1){
                    charArrM.append(charToInsert)
                }
            }
        }
        charArrM.toString()
    }else this
}

fun EditText.moveCursorToEnd() {
    try {
        val text = this.text
        val length = text?.toString()?.length ?: 0
        // The cursor goes to the text length, which is 0 for null text. Any failure, such as a
        // length past an input filter, is logged.
        this.setSelection(length)
    } catch (e: Exception) {
        e.logException("jumpEditTextSelectionToEnd")
    }
}

/**
 * 供以 `CommonExtensions.xxx(接收者, 参数)` 形式调用的入口，均转给上面的同名扩展函数
 */
object CommonExtensions {
    fun formatSpeed(speed: Long?): String = speed.formatLongByteSize()
    fun getSpeedUnit(speed: Long?): String = speed.getSpeedUnit()
    fun getByteLengthWithDefaults(str: String?): Int = str.getByteLength()
    fun moveCursorToEnd(editText: EditText) = editText.moveCursorToEnd()
    fun logException(e: Exception, flagStr: String? = null) = e.logException(flagStr)
    fun formatByteSizeWithPattern(size: Long?, format: String = "%.1f"): String = size.formatByteSizeWithPattern(format)
    fun formatDuration(millis: Long): String = millis.formatDuration()
    /**
     * Like deepCopy, this returns the same dev instance when serialization fails.
     */
    fun copyDev(dev: models.Dev): models.Dev? = dev.deepCopy()
    fun stringToInteger(str: String): Int? = str.stringToInteger()
    fun toUserFriendlyError(str: String, compatMsgStr: String? = null): String = str.toUserFriendlyError(compatMsgStr)
    fun toUserFriendlyErrorWithDefaults(str: String): String = str.toUserFriendlyError()
    /**
     * The WithDefaults variants pass no optional arguments, so the extension defaults apply.
     */
    fun mapModeToLjbModeWithDefaults(mode: String): ArrayList<String>? = mode.mapModeToLjbMode()
    fun intersectCollections(list: List<String>?, smallArrayList: List<String>?, resultCallback: ((Boolean) -> Unit)? = null): ArrayList<String> =
        list.intersectCollections(smallArrayList, resultCallback)
    fun intersectCollectionsWithDefaults(list: List<String>?, smallArrayList: List<String>?): ArrayList<String> = list.intersectCollections(smallArrayList)
    /**
     * No activity is passed, so these loads always use the application context.
     */
    fun loadImageWithDefaults(
        imageView: ImageView, imgUrl: String?,
        defDrawableRes: Int = com.luck.picture.lib.R.drawable.picture_icon_placeholder,
        errDrawableRes: Int = R.drawable.picture_icon_data_error
    ) = imageView.loadImage(imgUrl, placeholder = defDrawableRes, errResId = errDrawableRes)
    fun animateScaleUp(view: View) = view.animateScaleUp()
    fun expandTouchArea(view: View, expendSize: Int) = view.expandTouchArea(expendSize)
    fun sortHostDevicesByFirstWord(list: List<HostDeviceEntity>, curLjbDevBean: DeviceBean?): List<HostDeviceEntity> =
        list.sortHostDevicesByFirstWord(curLjbDevBean)
    fun padTwoDigits(value: Int, suffix: String? = null): String = value.padTwoDigits(suffix)
}
