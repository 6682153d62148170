package ui.hotSpotGuide.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 配置引导页底部的步骤指示点：当前步骤画成加长的彩色圆角条，其余为灰点。setCurrentStep() 的步骤号从 1 起算。
 */
class StepIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = 6f * density
    private val activeLength = 16f * density
    private val gap = 6f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** 步骤总数（配置引导为三步）。 */
    var stepCount: Int = 3
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private var currentStep = 1

    fun setCurrentStep(step: Int) {
        currentStep = step
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantedWidth = (paddingLeft + paddingRight + activeLength + (stepCount - 1) * (dotSize + gap)).toInt()
        val wantedHeight = (paddingTop + paddingBottom + dotSize).toInt()
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = activeLength + (stepCount - 1) * (dotSize + gap)
        var left = paddingLeft + (width - paddingLeft - paddingRight - total) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - dotSize) / 2
        for (i in 1..stepCount) {
            val active = i == currentStep
            val length = if (active) activeLength else dotSize
            paint.color = if (active) Color.parseColor("#FF2E6BFF") else Color.parseColor("#FFD8DCE6")
            rect.set(left, top, left + length, top + dotSize)
            canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint)
            left += length + gap
        }
    }
}
