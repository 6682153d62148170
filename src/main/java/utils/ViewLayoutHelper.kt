package utils

import android.content.Context
import android.view.View

/**
 * 按 dp 设置视图宽高与外边距（为空的项不改）
 */
class ViewLayoutHelper private constructor() {

    fun setViewSize(context: Context?, view: View?, width: Float? = null, height: Float? = null, isDp: Boolean = true) =
        ViewUtils.setViewSize(context, view, width, height, isDp)

    fun setViewMargins(
        context: Context?, view: View?, left: Float? = null, top: Float? = null,
        right: Float? = null, bottom: Float? = null, isDp: Boolean = true,
    ) = ViewUtils.setViewMargins(context, view, left, top, right, bottom, isDp)

    companion object {
        val instance: ViewLayoutHelper by lazy { ViewLayoutHelper() }
    }
}
