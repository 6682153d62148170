package utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * 点击区域、外边距、对齐方式与进出场动画
 */
object ViewUtils2 {

    /** 动画方向 */
    enum class AnimDirection { BOTTOM_TO_TOP, TOP_TO_BOTTOM, LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    /** 四周各扩大 sizePx 像素的点击区域 */
    fun expandTouchArea(view: View?, sizePx: Int) {
        view?.expandTouchArea(sizePx)
    }

    fun expandClickArea(view: View?, sizePx: Int) = expandTouchArea(view, sizePx)

    /** 四周外边距（dp） */
    fun setMargin(view: View?, marginDp: Int) {
        view ?: return
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val px = AppUtils.dpToPx(marginDp.toFloat(), view.context)
        lp.setMargins(px, px, px, px)
        view.layoutParams = lp
    }

    /** 在父布局中的对齐方式（Gravity） */
    fun setGravity(view: View?, gravity: Int) {
        view ?: return
        when (val lp = view.layoutParams) {
            is FrameLayout.LayoutParams -> lp.gravity = gravity
            is LinearLayout.LayoutParams -> lp.gravity = gravity
            is RelativeLayout.LayoutParams -> {
                if (gravity and android.view.Gravity.BOTTOM == android.view.Gravity.BOTTOM) lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                if (gravity and android.view.Gravity.TOP == android.view.Gravity.TOP) lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            else -> return
        }
        view.requestLayout()
    }

    /**
     * 平移进场（isShow）或出场动画
     */
    fun showWithUp(view: View?, duration: Long, listener: Animation.AnimationListener?, isShow: Boolean, direction: AnimDirection) {
        view ?: return
        val (fromX, toX, fromY, toY) = when (direction) {
            AnimDirection.BOTTOM_TO_TOP -> listOf(0f, 0f, 1f, 0f)
            AnimDirection.TOP_TO_BOTTOM -> listOf(0f, 0f, -1f, 0f)
            AnimDirection.LEFT_TO_RIGHT -> listOf(-1f, 0f, 0f, 0f)
            AnimDirection.RIGHT_TO_LEFT -> listOf(1f, 0f, 0f, 0f)
        }
        val anim = if (isShow) {
            TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY)
        } else {
            TranslateAnimation(Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toY, Animation.RELATIVE_TO_SELF, fromY)
        }
        anim.duration = duration
        anim.setAnimationListener(listener)
        view.visibility = View.VISIBLE
        view.startAnimation(anim)
    }
}
