/*
 * A two-tab selector whose highlight layout slides horizontally by animating its translationX
 * between 0 and slideDistance. Tapping a tab that is not current asks the callback's start hook
 * for permission, then updates selectedIndex and the text colors. It also animates the highlight
 * and reports the finish hook when the slide ends. selectType moves the selection programmatically
 * without calling the callback, while performTypeClick goes through the tap path. slideDistance is
 * recomputed on every measure pass, so it is 0 before the first measure.
 */
package widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils

class MainHotSpotTypeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * This field shadows View.getContext and is assigned in initView; the click lambdas use the
     * constructor parameter instead.
     */
    private var context: Context? = null
    private var buttonBgLayout: LinearLayout? = null
    private var leftTypeLayout: LinearLayout? = null
    private var rightTypeLayout: LinearLayout? = null

    private var leftTypeText: TextView? = null
    private var rightTypeText: TextView? = null

    /**
     * Translation that places the highlight over the right tab. With a width of 300 px and 4 dp =
     * 12 px at density 3, this is (300 − 12) / 2 = 144.
     */
    private var slideDistance = 0 // 滑动距离
    /**
     * 0 means left and 1 means right. It starts at 0, and the initial text colors come only from
     * the inflated layout.
     */
    private var selectedIndex = 0
    private var translationProperty = "translationX"
    /**
     * This gates only the tap listeners and performTypeClick; selectType ignores it.
     */
    private var canClick = true
    private var callback: OnHotSpotTypeCardCallBack? = null

    interface OnHotSpotTypeCardCallBack {
        fun onChangeAccTypeStart(isNeedToLeftType: Boolean): Boolean

        fun onChangeAccTypeFinish(isLeftType: Boolean)
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        this.context = context
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_select_tab, this, true)
        this.buttonBgLayout = view.findViewById<LinearLayout>(R.id.ll_button_bg)
        this.leftTypeLayout = view.findViewById<LinearLayout>(R.id.ll_left)
        this.rightTypeLayout = view.findViewById<LinearLayout>(R.id.ll_right)
        this.leftTypeText = view.findViewById<TextView>(R.id.typeHotSpotT)
        this.rightTypeText = view.findViewById<TextView>(R.id.typeWifiT)

        leftTypeLayout!!.setOnClickListener {
            if (!canClick) return@setOnClickListener
            // 如果当前未选中第一个选项，开始滑动动画
            if (selectedIndex != 0) {
                // With no callback the switch proceeds; a false return leaves the selection and
                // colors untouched.
                val ok = callback?.let { it.onChangeAccTypeStart(true) } ?: true
                if (!ok) return@setOnClickListener
                selectedIndex = 0
                leftTypeText!!.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                rightTypeText!!.setTextColor(Color.parseColor("#80FFFFFF"))
                // The slide always starts from the full right offset, not from the highlight's
                // current translation.
                val animator = ObjectAnimator.ofFloat(
                    buttonBgLayout,
                    translationProperty,
                    slideDistance.toFloat(),
                    0f
                )
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Only tap-driven switches report finish; selectType's animators carry no
                        // listener.
                        callback?.onChangeAccTypeFinish(true)
                    }
                })
                animator.setDuration(200).start()
            }
        }

        rightTypeLayout!!.setOnClickListener {
            if (!canClick) return@setOnClickListener
            if (selectedIndex != 1) {
                val ok = callback?.let { it.onChangeAccTypeStart(false) } ?: true
                if (!ok) return@setOnClickListener
                selectedIndex = 1
                rightTypeText!!.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                leftTypeText!!.setTextColor(Color.parseColor("#80FFFFFF"))
                val animator = ObjectAnimator.ofFloat(
                    buttonBgLayout, translationProperty, 0f,
                    slideDistance.toFloat()
                )
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        callback?.onChangeAccTypeFinish(false)
                    }
                })
                animator.setDuration(200).start()
            }
        }
    }

    /**
     * Goes through the tap listeners, so canClick, the same-tab check and the callback veto all
     * apply.
     */
    fun performTypeClick(isToLeftType: Boolean) {
        if (isToLeftType) {
            leftTypeLayout?.performClick()
        } else {
            rightTypeLayout?.performClick()
        }
    }

    fun selectType(isToLeftType: Boolean) {
        // Returns when the requested side is already selected; neither branch below calls the
        // callback.
        if (selectedIndex == if (isToLeftType) 0 else 1) return

        if (!isToLeftType) {
            selectedIndex = 1
            rightTypeText!!.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.color_white
                )
            )
            leftTypeText!!.setTextColor(Color.parseColor("#80FFFFFF"))
            val animator = ObjectAnimator.ofFloat(
                buttonBgLayout, translationProperty, 0f,
                slideDistance.toFloat()
            )
            animator.setDuration(200).start()
        } else {
            selectedIndex = 0
            leftTypeText!!.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white))
            rightTypeText!!.setTextColor(Color.parseColor("#80FFFFFF"))
            val animator = ObjectAnimator.ofFloat(
                buttonBgLayout,
                translationProperty,
                slideDistance.toFloat(),
                0f
            )
            animator.setDuration(200).start()
        }
    }

    fun setCanClick(isCanClick: Boolean) {
        canClick = isCanClick
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Taken from the width spec's size rather than the measured width, halving what remains
        // after a 4 dp gap.
        slideDistance =
            (View.MeasureSpec.getSize(widthMeasureSpec) - AppUtils.helpers.dp2px(4f, getContext())) / 2
    }

    fun setHotSpotTypeCallBack(onHotSpotTypeCallBack: OnHotSpotTypeCardCallBack) {
        this.callback = onHotSpotTypeCallBack
    }
}
