package utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * 纯色圆角背景
 */
object ShapeUtils {
    /** cornerRadius 为 dp，shapeSolid 为填充色 */
    fun setShapeBackground(context: Context?, view: View?, cornerRadius: Float = 0f, shapeSolid: Int = 0) {
        view ?: return
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(shapeSolid)
            this.cornerRadius = AppUtils.dpToPx(cornerRadius, context ?: view.context).toFloat()
        }
    }
}
