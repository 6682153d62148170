/*
 * Builds a two-option switch from an inflated layout, where a focus view slides sideways while one
 * content layer fades in and the other fades out. Each of the two tap targets passes the
 * callback's onChangeTypeStart to the imported selector, and calls switchType only when the
 * selector returns true. switchType either animates over 300 ms or applies the final state at
 * once. A one-shot pre-draw listener adds a hidden gray mask sized to the measured container.
 */
package widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.qeeyou.apps.android.onlinetreasure.R
import branch.BranchSelector.select as OnClick
import utils.AppUtils
import utils.ViewClickUtils
import utils.ViewUtils2

class TrophyGetTypeBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    // 类型点击区域
    var changeTypeBtnAreaV: ViewGroup? = null
        private set
    /**
     * These views are looked up from the inflated layout in init, and switchType reaches them
     * through safe calls.
     */
    private var focusView: View? = null
    private var plainShowLayer: View? = null
    private var trophyShowLayer: View? = null
    /**
     * Tapping this target asks switchType for isLeftType false, and tapping the next one asks for
     * true.
     */
    private var leftShowTrophyShowAnimation: View? = null
    private var rightShowTrophyShowAnimation: View? = null

    // 主类型点击区域
    var mainTypeMaskV: View? = null
        private set

    // 类型切换回调
    private var trophyGetTypeCallBack: TrophyGetTypeCallBack? = null

    /** The trophy screen sets the callback under this name. */
    var trophyGetTypeCallBackCallBack: TrophyGetTypeCallBack?
        get() = trophyGetTypeCallBack
        set(value) {
            trophyGetTypeCallBack = value
        }

    // 选中标志位 = true : 左边选中  false : 右边选中
    var isLeftType = true
            private set

    init {
        val changeTypeBtn = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_trophy_get_type,
                this,
                true
            ) as ViewGroup
        // Inflating with attachToRoot true returns this FrameLayout itself, so changeTypeBtnAreaV
        // is the widget and the mask below is added to it.
        changeTypeBtnAreaV = changeTypeBtn

        focusView = changeTypeBtn.findViewById(R.id.typeFocusSy)
        plainShowLayer = changeTypeBtn.findViewById(R.id.typeAppShowLy)
        trophyShowLayer = changeTypeBtn.findViewById(R.id.typeGameShowLy)
        leftShowTrophyShowAnimation = changeTypeBtn.findViewById(R.id.typeGameBlurV)
        rightShowTrophyShowAnimation = changeTypeBtn.findViewById(R.id.typeAppBlurV)


        ViewUtils2.expandTouchArea(leftShowTrophyShowAnimation, 100)
        ViewUtils2.expandTouchArea(rightShowTrophyShowAnimation, 100)

        // The selector gets a null check on the callback, a constant true and the call
        // onChangeTypeStart(false); a target missing from the layout throws here through !!.
        ViewClickUtils.bindSingleClick(leftShowTrophyShowAnimation!!) {
            if (OnClick(
                    { trophyGetTypeCallBack == null },
                    { true },
                    { trophyGetTypeCallBack!!.onChangeTypeStart(false) })
            ) switchType(
                isClick = true,
                isLeftType = false
            )
        }
        // This mirrors the handler above, but asks for the left side with true.
        ViewClickUtils.bindSingleClick(rightShowTrophyShowAnimation!!) {
            if (OnClick(
                    { trophyGetTypeCallBack == null },
                    { true },
                    { trophyGetTypeCallBack!!.onChangeTypeStart(true) })
            ) switchType(
                isClick = true,
                isLeftType = true
            )
        }

        val viewTreeObserver = changeTypeBtn.viewTreeObserver
        // The listener runs before the next draw, when the container has normally been measured,
        // and it removes itself on that first call.
        val listener: ViewTreeObserver.OnPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The observer captured above can be replaced once the view is attached, and
                // removing from a dead observer throws, so the current one is fetched and checked
                // with isAlive.
                val currentObserver = changeTypeBtn.viewTreeObserver
                if (currentObserver.isAlive) {
                    currentObserver.removeOnPreDrawListener(this)
                }

                // The mask is created only once, and only when the container has a non-zero
                // measured size; its layout size is fixed to that measurement.
                if (mainTypeMaskV == null) {
                    changeTypeBtnAreaV?.apply {
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            mainTypeMaskV =
                                View(context).apply {
                                    background =
                                        ResourcesCompat.getDrawable(
                                            context.resources,
                                            R.drawable.button_circle_gray_bg,
                                            null
                                        )
                                }

                            // 添加遮罩到容器中，默认隐藏
                            addView(
                                mainTypeMaskV,
                                this.measuredWidth,
                                this.measuredHeight
                            )
                            // The mask is added hidden, and nothing in this class makes it
                            // visible.
                            mainTypeMaskV!!.visibility = GONE
                        }
                    }
                }

                // Returning true lets the current draw proceed.
                return true
            }
        }
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    /**
     * 切换样式
     * @param isClick 是否是点击
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun switchType(isClick: Boolean, isLeftType: Boolean) {
        // The side is stored before animating, so isLeftType already reports the new side while
        // the animation runs.
        this.isLeftType = isLeftType
        // The left side puts the focus view at translationX 0, and the right side puts it at
        // translationX shiftWidth.
        val shiftWidth = AppUtils.helpers.dp2px(48f, context).toFloat()
        if (isClick) {
            // Both targets are disabled so a second tap cannot start an overlapping animation;
            // onAnimationEnd enables them again.
            leftShowTrophyShowAnimation?.isEnabled = false
            rightShowTrophyShowAnimation?.isEnabled = false
            val focusXAnim = AnimatorSet()
            focusXAnim.addListener(object : Animator.AnimatorListener {
                // The incoming layer is shown before its alpha rises from 0.3 to 1, and the
                // outgoing layer is hidden only at the end, after fading to 0.
                override fun onAnimationStart(animation: Animator) {
                    if (isLeftType) {
                        plainShowLayer?.visibility = VISIBLE
                    } else {
                        trophyShowLayer?.visibility = VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The callback hears of the finish before the outgoing layer is hidden and the
                    // targets are re-enabled.
                    trophyGetTypeCallBack?.onChangeTypeFinish(isLeftType)
                    if (isLeftType) {
                        trophyShowLayer?.visibility = GONE
                    } else {
                        plainShowLayer?.visibility = GONE
                    }
                    leftShowTrophyShowAnimation?.isEnabled = true
                    rightShowTrophyShowAnimation?.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // For example, with isLeftType false the focus moves from 0 to shiftWidth,
            // trophyShowLayer fades from 0.3 to 1 and plainShowLayer from 1 to 0, all within the
            // same 300 ms.
            focusXAnim.playTogether(
                ObjectAnimator.ofFloat(
                    focusView,
                    "translationX",
                    if (isLeftType) shiftWidth else 0f,
                    if (isLeftType) 0f else shiftWidth
                ),
                ObjectAnimator.ofFloat(
                    if (isLeftType) plainShowLayer else trophyShowLayer,
                    "alpha",
                    0.3f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    if (isLeftType) trophyShowLayer else plainShowLayer,
                    "alpha",
                    1f,
                    0f
                )
            )
            focusXAnim.duration = 300
            focusXAnim.start()
        } else {
            // Without a click the final state is applied at once, with no callbacks and no change
            // to whether the targets are enabled.
            plainShowLayer?.visibility = if (isLeftType) VISIBLE else GONE
            trophyShowLayer?.visibility = if (isLeftType) GONE else VISIBLE
            // A zero-length animator sets translationX straight to its end value, which matches
            // the end state of the animated path.
            ObjectAnimator.ofFloat(
                focusView,
                "translationX",
                if (isLeftType) shiftWidth else 0f,
                if (isLeftType) 0f else shiftWidth
            ).setDuration(0)
                .start()
            // Alpha is reset as well, because an earlier animated switch leaves the outgoing layer
            // at alpha 0.
            plainShowLayer?.alpha = if (isLeftType) 1f else 0f
            trophyShowLayer?.alpha = if (isLeftType) 0f else 1f
        }
    }

    /**
     * onChangeTypeStart receives the requested side, and its Boolean result goes to the selector
     * in the tap handlers; onChangeTypeFinish runs only at the end of an animated switch.
     */
    interface TrophyGetTypeCallBack {
        fun onChangeTypeStart(isLeftType: Boolean): Boolean
        fun onChangeTypeFinish(isLeftType: Boolean)
    }

    /**
     * The property trophyGetTypeCallBackCallBack already has a JVM setter with this name and
     * parameter type, so JvmName renames this function to avoid a signature clash; unlike the
     * property, it takes only a non-null callback.
     */
    @JvmName("setTrophyGetTypeCallBackCallBackFn") fun setTrophyGetTypeCallBackCallBack(onHotSpotTypeCallBack: TrophyGetTypeCallBack) {
        trophyGetTypeCallBack = onHotSpotTypeCallBack
    }
}
