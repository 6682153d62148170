package ui.hotSpotGuide.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 配置引导的步骤线：每一步一个带序号的圆点和标题，圆点之间以线相连；已到达的步骤（含当前步）高亮。
 * steps() 给出各步标题，setCurrentStep() 以 1 起算的步骤号标出进度。
 */
class GuideLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 10f * density
    private val lineWidth = 2f * density
    private val titleGap = 8f * density
    private val activeColor = Color.parseColor("#FF2E6BFF")
    private val inactiveColor = Color.parseColor("#FFD8DCE6")
    private val titleColor = Color.parseColor("#FF1A1A1A")
    private val titleInactiveColor = Color.parseColor("#FF8A919F")

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = lineWidth }
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 12f * density
        isFakeBoldText = true
    }
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12f * density
    }

    private var stepTitles: Array<String> = emptyArray()
    private var currentStep = 1

    fun steps(titles: Array<String>) {
        stepTitles = titles
        requestLayout()
        invalidate()
    }

    fun setCurrentStep(step: Int) {
        currentStep = step
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = titlePaint.fontMetrics
        val wantedHeight = (paddingTop + radius * 2 + titleGap + (fm.descent - fm.ascent) + paddingBottom).toInt()
        val wantedWidth = (paddingLeft + paddingRight + radius * 2 * maxOf(stepTitles.size, 1) * 3).toInt()
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = stepTitles.size
        if (count == 0) return
        // Each step owns an equal slice of the width; its circle sits in the middle of the slice.
        val slice = (width - paddingLeft - paddingRight).toFloat() / count
        val cy = paddingTop + radius
        for (i in 0 until count - 1) {
            val startX = paddingLeft + slice * i + slice / 2 + radius
            val endX = paddingLeft + slice * (i + 1) + slice / 2 - radius
            linePaint.color = if (i + 2 <= currentStep) activeColor else inactiveColor
            canvas.drawLine(startX, cy, endX, cy, linePaint)
        }
        val numberBaseline = cy - (numberPaint.descent() + numberPaint.ascent()) / 2
        val titleBaseline = cy + radius + titleGap - titlePaint.ascent()
        for (i in 0 until count) {
            val cx = paddingLeft + slice * i + slice / 2
            val reached = i + 1 <= currentStep
            circlePaint.color = if (reached) activeColor else inactiveColor
            canvas.drawCircle(cx, cy, radius, circlePaint)
            canvas.drawText((i + 1).toString(), cx, numberBaseline, numberPaint)
            titlePaint.color = if (i + 1 == currentStep) titleColor else titleInactiveColor
            titlePaint.isFakeBoldText = i + 1 == currentStep
            canvas.drawText(stepTitles[i], cx, titleBaseline, titlePaint)
        }
    }
}
