package utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils

/**
 * A tip bar at the bottom of the top activity: [contentText] followed by [hyperText] in [hyperColor].
 * A tap removes the bar and runs [hyperClick]; unless tapped, the bar goes away after [minCountDown]
 * seconds.
 */
fun makeBottomTip(
    backColor: Int,
    contentText: String?,
    hyperColor: String?,
    minCountDown: Int,
    hyperText: String?,
    hyperClick: (() -> Unit)? = null
) {
    val activity = ActivityUtils.getTopActivity() ?: return
    if (activity.isFinishing || activity.isDestroyed) return
    val content = activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT) ?: return
    val text = (contentText ?: "") + (hyperText ?: "")
    val span = SpannableString(text)
    if (!hyperText.isNullOrEmpty() && !hyperColor.isNullOrBlank()) {
        span.setSpan(
            ForegroundColorSpan(Color.parseColor(hyperColor)),
            text.length - hyperText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    val pad = (12 * activity.resources.displayMetrics.density).toInt()
    val tip = TextView(activity).apply {
        setBackgroundColor(backColor)
        setTextColor(Color.parseColor("#333333"))
        this.text = span
        gravity = Gravity.CENTER
        setPadding(pad, pad, pad, pad)
    }
    tip.setOnClickListener {
        content.removeView(tip)
        hyperClick?.invoke()
    }
    content.addView(
        tip,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    )
    tip.postDelayed({ content.removeView(tip) }, minCountDown * 1000L)
}
