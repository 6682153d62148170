/*
 * Draws a spinning ring: a countdown timer sweeps an angle through one full turn every 1500 ms and
 * invalidates the view, and onDraw paints a 330° grey arc starting at that angle, with a short red
 * arc inside it turning the other way. The timer starts in the constructor and loops by restarting
 * itself in onFinish. Detaching stops it and records that, so the next attach restarts it.
 * onMeasure forces a square of the smaller measured side and stores it for onDraw.
 */
package com.qy.log.recorder.tools

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import androidx.annotation.RequiresApi
import kotlin.math.min

class QyLogCustomLoadingView(context: Context?) : View(context) {

    // 总持续时间
    private val durationMs = 1500

    /**
     * 背景圆环颜色
     */
    private val trackColor = Color.LTGRAY

    /**
     * 进度圆环颜色
     */
    private val progressColor: Int = Color.RED

    /**
     * 背景圆环宽度
     */
    private val trackStrokeWidth = 15f

    /**
     * 进度圆环宽度
     */
    private val progressStrokeWidth = 15f

    /**
     * 圆弧角度范围
     */
    private val sweepAngle = 330f

    /**
     * 底部空缺部分的角度
     */
    private val gapAngle = 60f

    // 圆弧起始角度，构造的圆形为圆心右边为起始位置(0度),顺时针方向渐大（360度）
    // 90度表示在圆心的正下方，270度表示在圆心的最上方
    private val startAngle = 105f

    // 当前角度值
    private var currentAngle = startAngle

    /**
     * Null while stopped; stopTimer and onDetachedFromWindow test it to decide whether there is
     * anything to stop.
     */
    private var timer: CountDownTimer? = null

    private var paint: Paint? = null

    private val defaultWidth = 200

    private val defaultHeight = 300

    /**
     * Written by onMeasure and read by onDraw as the arc bounds; until the first measure they hold
     * the 200×300 defaults.
     */
    private var viewWidth = defaultWidth

    private var viewHeight = defaultHeight

    /**
     * Set only when detaching actually stopped a running timer, so only those timers are restarted
     * on attach.
     */
    private var stoppedOnDetach = false

    init {
        // 启动定时器
        restartTimer()
    }

    /**
     * Resolves one axis from its spec: EXACTLY takes the given size, AT_MOST caps the default at
     * the limit (AT_MOST 150 with default 200 gives 150), and UNSPECIFIED takes the default.
     */
    private fun measureDimension(measureSpec: Int, defaultSize: Int): Int {
        // 获取宽或高的测量模式
        val mode: Int = MeasureSpec.getMode(measureSpec)
        // 获取宽或高的测量大小
        val size: Int = MeasureSpec.getSize(measureSpec)
        var result = 0
        when (mode) {
            MeasureSpec.AT_MOST -> result = min(defaultSize, size)
            MeasureSpec.UNSPECIFIED -> result = defaultSize
            MeasureSpec.EXACTLY -> result = size
        }
        return result
    }

    private fun restartTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.onFinish()
            timer = null
        }
        timer = object : CountDownTimer(durationMs.toLong(), 10) {
            override fun onTick(millisUntilFinished: Long) {
                // Maps remaining time to progress through a turn: with 750 ms left the percentage
                // is 0.5, angle is 180 and currentAngle becomes 105 + 180 = 285.
                val percentage =
                    (millisUntilFinished.toFloat()) / durationMs // millisUntilFinished  总时间减去运行的时间
                val totalSweepAngle = 360f
                val angle: Float = totalSweepAngle - percentage * totalSweepAngle
                currentAngle = startAngle + angle
                invalidate()
            }

            override fun onFinish() {
                // 当计时结束时重启动画
                timer?.start()
            }
        }
        timer!!.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The constructor has already started the timer, so the first attach skips this branch.
        if (stoppedOnDetach) {
            stoppedOnDetach = false
            restartTimer()
        }
    }

    override fun onDetachedFromWindow() {
        if (timer != null) {
            stopTimer()
            stoppedOnDetach = true
        }
        super.onDetachedFromWindow()
    }

    fun stopTimer() {
        if (timer != null) {
            timer!!.onFinish()
            timer!!.cancel()
            timer = null
        }
    }

    @SuppressLint("DrawAllocation")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 创建绘制需要的画笔基本属性
        paint = Paint()
        val paint = paint
        paint!!.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = trackStrokeWidth
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        //1.绘制底部的进度
        paint.color = trackColor
        val p1 = Path()
        // 绘制边界
        val padding = 10f
        // The oval is inset by padding on every side, so the 15 px stroke, centred on the path,
        // stays inside the view.
        p1.addArc(padding, padding, viewWidth - padding, viewHeight - padding, currentAngle, sweepAngle)
        canvas.drawPath(p1, paint)

        //2.绘制进度条缺口
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = progressStrokeWidth
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = progressColor

        // The red arc is inset 45 px, against 10 px for the grey one. It starts at 360 -
        // currentAngle and sweeps 60° counter-clockwise, so as currentAngle grows it turns
        // opposite to the grey arc.
        val leftTop = 30f + trackStrokeWidth
        canvas.drawArc(leftTop, leftTop,
            viewWidth - leftTop, viewHeight - leftTop,
            360 - currentAngle, -gapAngle, false, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 测量并确定组件的宽和高的值
        viewWidth = measureDimension(widthMeasureSpec, defaultWidth)
        viewHeight = measureDimension(heightMeasureSpec, defaultHeight)

        // 取宽高中较小的值，保持为正方形
        if (viewHeight > viewWidth) {
            viewHeight = viewWidth
        } else {
            viewWidth = viewHeight
        }

        // Squaring example: AT_MOST 500 wide with UNSPECIFIED height gives 200 and 300, which
        // become 200×200.
        setMeasuredDimension(this.viewWidth, this.viewHeight)
    }
}
