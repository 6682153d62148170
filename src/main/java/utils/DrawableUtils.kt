package utils

import android.content.Context
import android.widget.TextView

/**
 * 文字旁的图标
 */
object DrawableUtils {
    /** 在文字的 direction 方向（Gravity）放置图标，宽高与间距为 dp */
    fun setCompoundDrawableFromRes(
        context: Context?, textView: TextView?, imgResId: Int, imgWidthDp: Int, imgHeightDp: Int,
        imgPaddingDp: Int, direction: Int,
    ) = ViewUtils.setCompoundDrawableFromRes(context, textView, imgResId, imgWidthDp, imgHeightDp, imgPaddingDp, direction)

    /** 清除文字旁的图标 */
    fun setCompoundDrawables(context: Context?, textView: TextView?) {
        textView?.setCompoundDrawablesRelative(null, null, null, null)
    }
}
